/*
 * Alarm history for one device is shown here as a list, newest first, in pages of 10. loadLvData
 * packs the user id, role, token and paging values into an AppParam, serialises it with Gson and
 * sends a "WG_1_2_8" request to the service. The reply arrives through AlarmHistoryReceiver, which
 * is registered in onCreate and unregistered in onDestroy. It parses the JSON list, appends it to
 * lists and refreshes the adapter. Pulling down starts a short polling loop of reloads, and
 * scrolling to the end asks for the next page based on the server's offset and total.
 */
package com.wg.anionmarthome.ui.bindevice.alarm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tuesda.walker.circlerefresh.CircleRefreshLayout;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.handler.ServerAlarmHistoryHandler;
import com.wg.anionmarthome.handler.ServerUserHandler;
import com.wg.anionmarthome.po.IotAlarmHistoryView;
import com.wg.anionmarthome.service.AppParam;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.ui.bindevice.alarm.adapter.AlarmHistoryAdapter;
import com.wg.anionmarthome.util.MainAcUtils;
import com.wg.anionmarthome.views.LoadListView;
import com.wg.util.Ln;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zackratos.ultimatebar.UltimateBar;

/**
 * 设备告警历史列表
 */
public class AlarmHistoryFragment extends DialogFragment {

    /**
     * Argument key read in onCreate to pick the device whose alarms are listed.
     */
    public static final String DEVICEID = "DEVICEID";

    private Activity mActivity;
    private View layout;
    private AlarmHistoryAdapter mAdapter;
    private LoadListView alarmLv;

    private CircleRefreshLayout alarmListRefreshLy;

    private String deviceId;
    private static AlarmHistoryFragment instance;


    /**
     * Lazily creates one shared fragment and returns the same object on every later call.
     */
    public static AlarmHistoryFragment getInstance() {

        if (instance == null) {
            instance = new AlarmHistoryFragment();

        }
        return instance;
    }

    private boolean isRefreshing = false;

    /**
     * Items accumulate here across replies. The polling step and onDestroy clear it.
     */
    private List<IotAlarmHistoryView> lists = new ArrayList<IotAlarmHistoryView>();
    private int lvSumData;

    /**
     * Grows by 5 on each polling step. It is not reset in this code, so only the first refresh
     * loops twice; after that it is already 10 or more, and each refresh loads once and stops.
     */
    private int count = 0;
    //正在循环查询
    private Handler mQueryListHandler = new Handler();
    private Runnable mQueryListThread = new Runnable() {
        @Override
        public void run() {
            int maxTime = 10;
            int durTime = 5;
            // Trace from zero: the first step sets count to 5, which is below 10, so it reposts
            // after 5 s. The second step reaches 10 and stops, and if a refresh is still active it
            // ends the animation 2 s later.
            count += durTime;
            loadLvData(0);
            // Cleared right after the request is sent, so a reply that arrives later is appended
            // to an empty list instead of duplicating items.
            lists.clear();
            if (count < maxTime) {
                mQueryListHandler.postDelayed(mQueryListThread, 5000);
            } else {
                if (isRefreshing) {
                    //加载动画结束
                    mLoadingHandler.postDelayed(mLoadingThread, 2000);
                }
            }
        }
    };

    //停止加载
    private Handler mLoadingHandler = new Handler();
    private Runnable mLoadingThread = new Runnable() {
        @Override
        public void run() {
            // Ends the pull-to-refresh animation. alarmListRefreshLy must already be bound by
            // initInfo.
            alarmListRefreshLy.finishRefreshing();
        }
    };

    private static final int HTTP_RESULT_ERROR = -100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            deviceId = getArguments().getString(DEVICEID);
        }
        UltimateBar ultimateBar = new UltimateBar(getActivity());
        ultimateBar.setColorBar(ContextCompat.getColor(getActivity(), R.color.ui_home_alarm_history_bg));

        //注册广播
        IntentFilter filter = new IntentFilter();
        // Listens for broadcasts whose action is SmartHomeService's class name; each reply's
        // "name" is then checked inside onReceive.
        filter.addAction(SmartHomeService.class.getName());
        receiver = new AlarmHistoryReceiver();
        getActivity().registerReceiver(receiver, filter);
    }

    AlarmHistoryReceiver receiver;

    /**
     * 告警历史广播
     *
     */
    public class AlarmHistoryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getBundleExtra("action");
            String name = bundle.getString("name");
            // Only replies named "WG_1_2_8" are handled. The "result" flag decides whether the
            // stored JSON is parsed.
            if ("WG_1_2_8".equals(name)) {
                Message msg = new Message();
                boolean result = bundle.getBoolean("result");
                msg.arg1 = 2;
                if (result) {
                    //得到数据
                    String jsonData = ServerAlarmHistoryHandler.getInstance(getContext()).getIotDeviceHistory();
                    Gson mGson = new Gson();
                    // A TypeToken is needed so Gson builds a List of IotAlarmHistoryView rather
                    // than generic maps.
                    List<IotAlarmHistoryView> rList = mGson.fromJson(jsonData, new TypeToken<List<IotAlarmHistoryView>>() {
                    }.getType());
                    lists.addAll(rList);
                    // The adapter is updated only when there is something to show, so an empty
                    // reply leaves the current rows in place.
                    if (lists.size() != 0) {
                        mAdapter.setData(lists);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    msg.what = HTTP_RESULT_ERROR;
                }
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        layout = inflater.inflate(R.layout.ui_home_alarm_history, container, false);
        mActivity = getActivity();

        //背景不透明
        Fragment mf = getActivity().getSupportFragmentManager().findFragmentById(R.id.mainFragment);
        // Gives the main fragment container the alarm background colour. It requires a fragment to
        // be present in R.id.mainFragment.
        View view = mf.getActivity().findViewById(R.id.mainFragment);
        view.setBackgroundColor(getResources().getColor(R.color.ui_home_alarm_history_bg));

        //加载控件
        initInfo(layout);

        //初始化事件
        myOnclick();
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layout = view;
    }

    /**
     * @Function: initInfo
     * @Description:加载控件
     */
    private void initInfo(View v) {

        alarmLv = (LoadListView) v.findViewById(R.id.alarmLv);

        alarmListRefreshLy = (CircleRefreshLayout) v.findViewById(R.id.alarmrefreshLy);
        alarmListRefreshLy.setOnRefreshListener(new RefreshListener());

        mAdapter = new AlarmHistoryAdapter(mActivity);
        alarmLv.setAdapter(mAdapter);

        // Loads the first page (offset 0) as soon as the views are bound.
        loadLvData(0);
    }

    public void startThread() {

    }

    public void endThread() {
        // Removes both pending runnables so that no delayed step runs after this point.
        if (mQueryListHandler != null) {
            mQueryListHandler.removeCallbacks(mQueryListThread);
        }
        if (mLoadingHandler != null) {
            mLoadingHandler.removeCallbacks(mLoadingThread);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lists.clear();
        // Pairs with the registration in onCreate; getActivity() must still be attached at this
        // point.
        getActivity().unregisterReceiver(receiver);
        endThread();
    }

    /**
     * @Function: myOnclick
     * @Description: 列表上拉加载下一页
     */
    private void myOnclick() {
        alarmLv.setInterface(new LoadListView.ILoadListener() {
            @Override
            public void onLoad() {
                String offset = ServerAlarmHistoryHandler.getInstance(mActivity).getOffset();
                String total = ServerAlarmHistoryHandler.getInstance(mActivity).getTotal();
                // Integer.parseInt throws if the stored total or offset is null or not numeric.
                int totalInt = Integer.parseInt(total);
                int offsetInt = Integer.parseInt(offset);
                // Page arithmetic: the server offset is rounded down to a multiple of 10 and
                // advanced by one page. With offset 20 and total 35, 20/10 = 2 and +1 = 3, and 35
                // > 30, so offset 30 is loaded. With total 30 the "last one" toast is shown
                // instead.
                offsetInt = offsetInt / 10;
                offsetInt += 1;
                if (totalInt > offsetInt * 10) {
                    if (offsetInt >= 0) {
                        loadLvData(offsetInt * 10);
                    } else {
                        Toast.makeText(mActivity, mActivity.getString(R.string.toast_last_one_info), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mActivity, mActivity.getString(R.string.toast_last_one_info), Toast.LENGTH_SHORT).show();
                }
                // Clears the list's loading footer 2 s later whether or not a request was sent.
                handler.sendEmptyMessageDelayed(1, 2000);
            }
        });
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    alarmLv.loadComplete();
                    break;
            }
        }
    };

    private void loadLvData(int offset) {
        try {
            //重新封装用户
            AppParam param = new AppParam();
            // The user id and token come from the logged-in user array at indexes 0 and 1. Each
            // falls back to the stored user record when null or empty. The role is always taken
            // from the stored record.
            String  userId = SmartHomeService.getLoginUser()[0];
            if (userId == null || "".equals(userId)){
                userId = ServerUserHandler.getInstance(mActivity).getAppUserPO().getAppUserId();
            }
            param.setAppUserId(userId);//获取用户id

            String role = ServerUserHandler.getInstance(mActivity).getAppUserPO().getRole();
            param.setRole(role);
            String token =SmartHomeService.getLoginUser()[1];
            if (token==null || "".equals(token)){
           token  = ServerUserHandler.getInstance(mActivity).getAppUserPO().getToken();
            }
            param.setToken(token);//获取token
            //封装设备ID
            Map<String, String> paramList = new HashMap<String, String>();
            paramList.put("deviceId", deviceId);
            paramList.put("media", "01");
            paramList.put("offset", offset + "");
            // Fixed page size of 10, sorted by createTime descending; the paging math in myOnclick
            // relies on this 10.
            paramList.put("limit", "10");
            paramList.put("sort", "createTime");
            paramList.put("order", "desc");
            param.setParamList(paramList);
            Bundle mBundle = new Bundle();
            Gson gson = new Gson();
            String json = gson.toJson(param);
            mBundle.putString("param", json);
            //请求接口
            MainAcUtils.send2Service(getActivity(), mBundle, "WG_1_2_8", 0);
        } catch (Exception e) {
            // Failures while building or sending the request are only logged.
            Ln.e(e, R.string.ui_alarm_not_get);
        }
    }

    private class RefreshListener implements CircleRefreshLayout.OnCircleRefreshListener {
        @Override
        public void refreshing() {
            // While true, the last polling step schedules the end of the animation.
            isRefreshing = true;
            mQueryListHandler.post(mQueryListThread);
        }

        @Override
        public void completeRefresh() {
            isRefreshing = false;

        }
    }
}
