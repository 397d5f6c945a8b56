/*
 * Shows the user's devices in a swipe list with pull-to-refresh, paged load-more and
 * swipe-to-delete. Rows come either from ServerDeviceListHandler's latest result or from
 * MyDeviceListCache. userView, the page counter count and that cache are reset together whenever
 * the list restarts from offset 0. query sends a paged request of ten rows to the service, and
 * receiverHandler turns the broadcast replies into a rebuilt list, an appended page or a delete
 * result. The list position is saved to preferences under two keys on scroll and reapplied after
 * updates. mAdapter and deviceLv are created in initViews, so the update methods depend on it
 * having run.
 */
package com.wg.anionmarthome.ui.devicemgr;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.tuesda.walker.circlerefresh.CircleRefreshLayout;
import com.belbezo.android.ProgressHUD;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.cache.MyDeviceListCache;
import com.wg.anionmarthome.cache.ResultCapture;
import com.wg.anionmarthome.detail.DeviceDetailActivity;
import com.wg.anionmarthome.devicemgr.MrgASeriesBaseFragment;
import com.wg.anionmarthome.devicemgr.MrgGasSeriesFragment;
import com.wg.anionmarthome.devicemrg.adapter.DeviceMrgListAdapter;
import com.wg.anionmarthome.handler.ServerDeviceListHandler;
import com.wg.anionmarthome.handler.ServerUserHandler;
import com.wg.anionmarthome.po.CoTerminalUserView;
import com.wg.anionmarthome.service.AppParam;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.ui.devicemgr.util.DeviceMrgUtils;
import com.wg.anionmarthome.ui.template.SmartHomeBaseFragment;
import com.wg.anionmarthome.util.Ln;
import com.wg.anionmarthome.util.MainAcUtils;
import com.wg.anionmarthome.util.PreferenceUtil;
import com.yanzhenjie.permission.AndPermission;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceUserMgrListFragment extends SmartHomeBaseFragment {

    /**
     * Index of the delete entry in the swipe menu; the creator adds a single item, so it is always
     * at index 0.
     */
    static final int LIST_ACTION_DELETE = 0;
    /**
     * Created lazily by getInstance and reused for every later call.
     */
    private static DeviceUserMgrListFragment instance = null;
    private DeviceMrgListAdapter mAdapter = null;
    private ProgressHUD progressHUD = null;
    private SwipeMenuListView deviceLv = null;
    private List<CoTerminalUserView> userView = new ArrayList<>();
    private CircleRefreshLayout deviceListRefreshLy;
    /**
     * Page counter for load-more: onLoad increments it and asks for offset count*10, so after two
     * loads the request is for offset 20. Refresh and delete reset it to 0.
     */
    public int count = 0;
    /**
     * Message 1 is sent one second after each load-more and closes the list's loading footer.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    deviceLv.loadComplete();
                    break;
                default:
                    break;
            }
        }
    };

    // handler相关，用于接收后台返回的设备信息
    private boolean isRefreshing = false;
    /**
     * Seconds of refresh polling so far, raised by durTime on each run of mQueryListThread.
     */
    private int countRef = 0;
    private Handler mQueryListHandler = new Handler();
    /**
     * Polls the list while pulling to refresh. The first run takes countRef to 5, which is below
     * 10, so it reruns after 4 s. The second run reaches 10 and stops; if a refresh is still
     * showing, the header is closed one second later.
     */
    private Runnable mQueryListThread = new Runnable() {
        int maxTime = 10;
        int durTime = 5;

        @Override
        public void run() {
            countRef = countRef + durTime;
            query(0);
            // The page counter and the cached list are emptied here, so that pages appended in
            // receiverHandler start from an empty list.
            count = 0;
            //清空缓存
            userView.clear();
            MyDeviceListCache.setMyDeviceList(userView);
            if (countRef < maxTime) {
                mQueryListHandler.postDelayed(mQueryListThread, 4000);
            } else {
                if (isRefreshing) {
                    mLoadingHandler.postDelayed(mLoadingThread, 1000);
                }
            }
        }
    };

    private Handler mLoadingHandler = new Handler();
    private Runnable mLoadingThread = new Runnable() {

        @Override
        public void run() {
            // Ends the refresh header animation; posted from the polling runnable.
            deviceListRefreshLy.finishRefreshing();
        }
    };

    /**
     * Returns the single shared fragment, building it on the first call.
     */
    public static DeviceUserMgrListFragment getInstance() {
        if (instance == null) {
            instance = new DeviceUserMgrListFragment();
        }
        return instance;
    }

    /**
     * Only stored and returned through the accessors below.
     */
    private String deleteId = "";

    private String poType = "";

    @Override
    public void initDatas() {
        // 停止header定时器
        try {
            // An exception from stopping the header is logged and ignored, so the rest of
            // initDatas still runs.
            deviceListRefreshLy.finishRefreshing();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //先调二维码
            String result = ResultCapture.getResultCapture();

            // A non-empty scan result is used as a terminal user id to open DeviceDetailActivity.
            // It is then set to an empty string, so one scan opens the screen only once.
            if (!(result == null || "".equals(result))) {
                String userId = result;
                Bundle bundle = new Bundle();
                bundle.putString("TERMINAL_USER_ID", userId);
                Intent intent = new Intent();
                intent.setClass(mContext, DeviceDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                ResultCapture.setResultCapture("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化资源
        updateDatasCache();
        // 将保存的坐标取出
        int firstPosition = PreferenceUtil.getParam(mContext, "userSCROLLSTATECHANGEDFIRSTPOSITION", 0);
        int top = PreferenceUtil.getParam(mContext, "userSCROLLSTATECHANGEDTOP", 0);

        // 定位 ListView
        // 0，0表示从listView的顶部开始
        if (firstPosition != 0 && top != 0) {
            deviceLv.setSelectionFromTop(firstPosition, top);
        }

    }

    @Override
    protected void receiverHandler(Intent intent, String actionName, int type, boolean result, String message) {
        // 设备列表
        if (actionName.equals("WG_1_2_2") || actionName.equals("WG_1_2_16")) {
            // 请求成功
            if (result) {
                //这里自动进行更新操作
                if (type == 0) {
                    // Type 0 rebuilds the list from the cache or from the handler's latest result.
                    updateDatas();
                } else if (type == 1) {
                    // A total that is not a number makes parseInt throw out of this method.
                    String total = ServerDeviceListHandler.getInstance(mContext).getTotal();
                    int totalInt = Integer.parseInt(total);
                    // Compares the row total with the page counter. With total 25 and count 1 the
                    // page is appended. With total 1 and count 1, count is set to 0 and the
                    // last-page toast is shown.
                    if (Integer.parseInt(total) > count) {
                        List<CoTerminalUserView> coTerminalUserView = ServerDeviceListHandler.getInstance(mContext)
                                .getCoTerminalUserViewCache();        //获取数据
                        if (coTerminalUserView != null) {
                            // The page is appended to userView, and that same list object is
                            // handed to the cache and to the adapter.
                            userView.addAll(coTerminalUserView);
                            MyDeviceListCache.setMyDeviceList(userView);
                            mAdapter.setObjects(userView);    //更新数据
                            mAdapter.notifyDataSetChanged();    //提示listview改变数据
                        }
                    } else {
                        count = totalInt - 1;
                        Toast.makeText(mContext, mContext.getString(R.string.toast_last_one_info), Toast.LENGTH_SHORT).show();
                    }
                }


            }
        } else if (actionName.equals("WG_1_2_17")) {
            //删除设备
            if (result) {
                // On success it closes the progress with a message, then reloads from offset 0
                // with the counter reset and the list emptied, as the refresh does.
                DeviceMrgUtils.closeProgressWithResult(
                        mContext.getString(R.string.deleteSuccess));
                query(0);
                count = 0;
                //清空缓存
                userView.clear();
                MyDeviceListCache.setMyDeviceList(userView);
            } else {
                DeviceMrgUtils.closeProgressWithResult(
                        mContext.getString(R.string.deleteFailure));
            }
        }
    }

    @Override
    protected View initContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.ui_device_mgr_fragment, null);
    }

    @Override
    public void viewClickListener(View view) {
        // No view ids are handled; every click falls through to default.
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void forward() {

    }

    /**
     * A non-empty MyDeviceListCache takes precedence. Otherwise userView is refilled from the
     * handler's latest result and stored as the cache. Nothing changes when that result is null.
     */
    public void updateDatas() {

        try {
            List<CoTerminalUserView> coTerminalUserView = ServerDeviceListHandler.getInstance(mContext)
                    .getCoTerminalUserViewCache();

            if (coTerminalUserView != null) {

                if (MyDeviceListCache.getMyDeviceList().size() > 0 && MyDeviceListCache.getMyDeviceList() != null) {
                    mAdapter.setObjects(MyDeviceListCache.getMyDeviceList());
                } else {
                    userView.clear();
                    userView.addAll(coTerminalUserView);
                    MyDeviceListCache.setMyDeviceList(userView);
                    mAdapter.setObjects(userView);
                }
                // Setting the adapter again brings the list back to the top, which is why the
                // saved position is reapplied after it.
                deviceLv.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                //更新数据源
                int firstPosition = PreferenceUtil.getParam(mContext, "userSCROLLSTATECHANGEDFIRSTPOSITION", 0);
                int top = PreferenceUtil.getParam(mContext, "userSCROLLSTATECHANGEDTOP", 0);
                // 定位 ListView
                // 0，0表示从listView的顶部开始
                if (firstPosition != 0 && top != 0) {
                    deviceLv.setSelectionFromTop(firstPosition, top);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the cached list without reading the handler's data, and falls back to updateDatas when
     * the cache is empty.
     */
    public void updateDatasCache() {
        try {
            if (MyDeviceListCache.getMyDeviceList().size() > 0 && MyDeviceListCache.getMyDeviceList() != null) {
                mAdapter.setObjects(MyDeviceListCache.getMyDeviceList());
                deviceLv.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            } else {
                updateDatas();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int setTitleRes() {
        return R.string.ui_devicemgr_title;
    }

    @Override
    protected void startThread() {
    }

    @Override
    protected void endThread() {
        // Removes pending polls and the header-finish task so they do not run after the fragment's
        // threads are stopped.
        if (mQueryListHandler != null)
            mQueryListHandler.removeCallbacks(mQueryListThread);

        if (mLoadingHandler != null)
            mLoadingHandler.removeCallbacks(mLoadingThread);
    }

    /**
     * The parameter is a row offset, not a page number, and it shadows the count field.
     */
    private void query(int count) {
        AppParam param = new AppParam();
        // Index 0 of the login user is the id and index 1 the token. When either is null or empty,
        // the value stored in ServerUserHandler is used instead.
        String userId = SmartHomeService.getLoginUser()[0];
        if (userId == null || "".equals(userId))
            userId = ServerUserHandler.getInstance(mContext).getAppUserPO().getAppUserId();
        param.setAppUserId(userId);
        // The role always comes from ServerUserHandler and selects the action below; a null role
        // would throw at equals.
        String role = ServerUserHandler.getInstance(mContext).getAppUserPO().getRole();
        param.setRole(role);
        String token = SmartHomeService.getLoginUser()[1];
        if (token == null || "".equals(token))
            token = ServerUserHandler.getInstance(mContext).getAppUserPO().getToken();
        param.setToken(token);
        Map<String, String> paramList = new HashMap<String, String>();
        // Offset and limit are sent as strings, so query(20) asks for ten rows starting at row 20.
        paramList.put("offset", count + "");
        paramList.put("limit", "10");
        param.setParamList(paramList);
        String json = new Gson().toJson(param);
        Bundle bundle = new Bundle();
        bundle.putString("param", json);
        if (role.equals("user")) {
            MainAcUtils.send2Service(mContext, bundle, "WG_1_2_16", 1);
        } else {
            MainAcUtils.send2Service(mContext, bundle, "WG_1_2_2", 1);
        }
    }

    // 列表项点击，按设备类型打开对应的详情页
    private class DeviceItemOnClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // The row is read from userView by position, so this depends on userView matching
                // the rows the adapter shows.
                CoTerminalUserView view1 = userView.get(position);
                // Types containing AIRRADIO.R2 or HANWEI.SMOKE, or equal to YTRB-C-L05, open the
                // gas-series page with the terminal user id. Every other type opens the A-series
                // page with only the device id and type.
                if (view1.getDeviceType().contains("AIRRADIO.R2") || view1.getDeviceType().contains("HANWEI.SMOKE") ||
                        view1.getDeviceType().equals("HANWEI.SMOKE.JIY-GF-YB010") ||
                        view1.getDeviceType().equals("HANWEI.SMOKE.JIY-GF-YB020") ||
                        view1.getDeviceType().equals("YTRB-C-L05")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("TERMINAL_USER_ID", view1.getTerminalUserId());
                    bundle.putString("DeviceType", view1.getDeviceType());
                    bundle.putString("DEVICE_ID", view1.getDeviceId());

                    MrgGasSeriesFragment gasSeriesFragment = MrgGasSeriesFragment.getInstance();
                    gasSeriesFragment.setArguments(bundle);
                    // The fragment is still held by the local variable, so get returns it when the
                    // weak reference is read right away.
                    WeakReference<MrgGasSeriesFragment> deviceDetailPagerRef = new WeakReference<MrgGasSeriesFragment>(
                            gasSeriesFragment);
                    MainAcUtils.changeFragmentWithBack(mFManager, deviceDetailPagerRef.get());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("DEVICE_ID", view1.getDeviceId());
                    bundle.putString("DeviceType", view1.getDeviceType());

                    MrgASeriesBaseFragment aSeriesBaseFragment = MrgASeriesBaseFragment.getInstance();
                    aSeriesBaseFragment.setArguments(bundle);
                    WeakReference<MrgASeriesBaseFragment> deviceDetailPagerRef = new WeakReference<MrgASeriesBaseFragment>(
                            aSeriesBaseFragment);
                    MainAcUtils.changeFragmentWithBack(mFManager, deviceDetailPagerRef.get());
                }
            } catch (Exception e) {
                // Any failure while opening the page is only logged.
                Ln.e(e, "点击事件异常了！");
            }
        }
    }

    // 监听是否是正在滑行状态（为了记住上次定位的ListView控件的位置）
    private class onScrollStateChanged implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Saves the position only once scrolling settles: the first visible row and its top
            // pixel offset, or 0 when no child is laid out.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                //获取点击的位置信息
                int firstPosition = deviceLv.getFirstVisiblePosition();
                View v = deviceLv.getChildAt(0);
                int top = (v == null) ? 0 : v.getTop();
                // 将获取到的信息保存到preference 中
                PreferenceUtil.putParam(mContext, "userSCROLLSTATECHANGEDFIRSTPOSITION", firstPosition);
                PreferenceUtil.putParam(mContext,
                        "userSCROLLSTATECHANGEDTOP", top);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {
        }
    }

    // 刷新监听事件处理类
    private class RefreshListener implements CircleRefreshLayout.OnCircleRefreshListener {
        @Override
        public void refreshing() {
            // Starts the polling runnable right away; the flag decides whether the header is
            // closed when polling ends.
            isRefreshing = true;
            mQueryListHandler.post(mQueryListThread);
        }

        @Override
        public void completeRefresh() {
            isRefreshing = false;
        }
    }

    // 列表滑动位置回调，保存当前定位
    private SwipeMenuListView.OnScrollStateChangedListener onScrollStateChangedListener = new SwipeMenuListView.OnScrollStateChangedListener() {
        // The list's own callback writes the same two keys as the AbsListView listener.
        @Override
        public void onScrollStateChangedListener(int firstPosition, int top) {
            // 将获取到的信息保存到preference 中
            PreferenceUtil.putParam(mContext, "userSCROLLSTATECHANGEDFIRSTPOSITION", firstPosition);
            PreferenceUtil.putParam(mContext, "userSCROLLSTATECHANGEDTOP", top);
        }
    };

    public String getPoType() {
        return poType;
    }

    public void setPoType(String poType) {
        this.poType = poType;
    }

    public String getDeleteId() {
        return deleteId;
    }

    public void setDeleteId(String deleteId) {
        this.deleteId = deleteId;
    }

    public ProgressHUD getProgressHUD() {
        return progressHUD;
    }

    public void setProgressHUD(ProgressHUD progressHUD) {
        this.progressHUD = progressHUD;
    }

    @Override
    public void onResume() {
        Log.e("sss", "onResume: " + MyDeviceListCache.getMyDeviceList().size());
        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zeroing the saved position means a new fragment starts at the top, since restoring skips
        // zeros.
        PreferenceUtil.putParam(mContext, "userSCROLLSTATECHANGEDFIRSTPOSITION", 0);
        PreferenceUtil.putParam(mContext, "userSCROLLSTATECHANGEDTOP", 0);
    }

    @Override
    protected void initViews(View parentView) {

        // Asks for the camera permission with request code 100 when it has not been granted.
        if (!AndPermission.hasPermission(getContext(), Manifest.permission.CAMERA)) {
            AndPermission.with(this).requestCode(100).permission(
                    Manifest.permission.CAMERA
            ).send();
        }
        // 获取设备列表控件实例
        deviceLv = (SwipeMenuListView) parentView.findViewById(R.id.deviceLv);
        deviceLv.setOnItemClickListener(new DeviceItemOnClick());
        deviceLv.setOnScrollStateChangedListener(onScrollStateChangedListener);
        // 设置刷新控件初始化
        deviceListRefreshLy = (CircleRefreshLayout) parentView
                .findViewById(R.id.devicerefreshLy);
        deviceListRefreshLy.setOnRefreshListener(new RefreshListener());

        //获取设备列表数据
        List<CoTerminalUserView> coTerminalUserView = ServerDeviceListHandler.getInstance(mContext)
                .getCoTerminalUserViewCache();
        //判断页数
        String offset = ServerDeviceListHandler.getInstance(mContext).getOffset();
        // Only when the handler's last offset is 0 is its result used to seed the adapter,
        // userView and the cache. An empty offset string skips parseInt because of the length
        // check. If the cache is non-empty, the result is null or the offset is not 0, the adapter
        // starts with null.
        if (offset.length() > 0 && Integer.parseInt(offset) == 0) {
            if (!(MyDeviceListCache.getMyDeviceList() == null) && !(MyDeviceListCache.getMyDeviceList().size() == 0)) {
                mAdapter = new DeviceMrgListAdapter(mContext, null, "user");

            } else if (!(coTerminalUserView == null)) {

                mAdapter = new DeviceMrgListAdapter(mContext, coTerminalUserView, "user");
                userView.clear();
                userView.addAll(coTerminalUserView);
                MyDeviceListCache.setMyDeviceList(userView);
            } else {
                mAdapter = new DeviceMrgListAdapter(mContext, null, "user");
            }
        } else {
            mAdapter = new DeviceMrgListAdapter(mContext, null, "user");
        }
        // Builds one white-titled delete item, 90 dp wide, for each swiped row.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {

                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        mContext);
                deleteItem.setBackground(R.color.ui_devicelist_list_item_btn_delete_color);
                deleteItem.setWidth(dp2px(90));
                deleteItem.setTitleColor(Color.rgb(0xFF, 0xFF, 0xFF));
                deleteItem.setTitle(mContext.getString(R.string.btn_delete));

                deleteItem.setTitleSize(18);
                menu.addMenuItem(deleteItem);
            }
        };
        deviceLv.setMenuCreator(creator);
        deviceLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case LIST_ACTION_DELETE:
                        // The row for deletion is taken from the adapter's list. The outcome comes
                        // back through receiverHandler as WG_1_2_17.
                        CoTerminalUserView itemObj = mAdapter.getmAllEquips().get(position);
                        DeviceMrgUtils.deleteDevice(mContext, itemObj);
                        break;
                }
            }
        });
        deviceLv.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        myOnclick();
    }

    /**
     * Converts dp to pixels with the screen density; on a density of 2.0, 90 dp gives 180 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * count is raised before the check. With a total of 25, the first load asks for offset 10 and
     * the second for offset 20. The third makes 30, which is over 25, so only the last-page toast
     * is shown.
     */
    private void myOnclick() {
        //listView监听器
        deviceLv.setInterface(new SwipeMenuListView.ILoadListener() {
            @Override
            public void onLoad() {
                count++;    //页数增加
                String total = ServerDeviceListHandler.getInstance(mContext).getTotal();
                if (Integer.parseInt(total) < count * 10) {

                    Toast.makeText(mContext, mContext.getString(R.string.toast_last_one_info),
                            Toast.LENGTH_SHORT).show();
                } else {
                    query(count * 10);    //获取后台的数据
                }
                // The loading footer is closed one second later whether or not a request was sent.
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        });

    }
}
