/*
 * Shows the corporate user's device list, which the server returns ten rows at a time through
 * action WG_1_2_5. Rows are accumulated in userViewList and mirrored into WorkDeviceListCache, and
 * the adapter is fed from that list. initViews seeds the adapter from the cache or from the
 * handler's last result. query sends a page request, and receiverHandler appends the reply. The
 * list's load-more callback requests the next page, while pull-to-refresh clears the list and
 * reloads from offset 0. The scroll position is saved to preferences on each scroll and restored
 * in onResume and updateDatas. Tapping a row, querying a typed id, or returning with a scan result
 * opens the detail page with ROLE_TYPE "corp".
 */
package com.wg.anionmarthome.devicemrg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tuesda.walker.circlerefresh.CircleRefreshLayout;
import com.belbezo.android.ProgressHUD;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.cache.ResultCapture;
import com.wg.anionmarthome.cache.WorkDeviceListCache;
import com.wg.anionmarthome.detail.DeviceDetailActivity;
import com.wg.anionmarthome.devicemrg.adapter.DeviceMrgListAdapter;
import com.wg.anionmarthome.handler.ServerDeviceMrgListlHandler;
import com.wg.anionmarthome.handler.ServerUserHandler;
import com.wg.anionmarthome.po.CoTerminalUserView;
import com.wg.anionmarthome.service.AppParam;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.ui.bindevice.DeviceRegFragment;
import com.wg.anionmarthome.ui.template.SmartHomeBaseFragment;
import com.wg.anionmarthome.util.Ln;
import com.wg.anionmarthome.util.MainAcUtils;
import com.wg.anionmarthome.util.PreferenceUtil;
import com.wg.anionmarthome.views.LoadListView;
import com.yanzhenjie.permission.AndPermission;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业用户 设备管理详情列表页面
 */
public class DeviceMrgListFragment extends SmartHomeBaseFragment {
    /**
     * 单例实例
     */
    private static DeviceMrgListFragment instance = null;

    /**
     * 列表Viewer实例
     */
    private LoadListView deviceLv;
    /**
     * 列表Adapter实例
     */
    private DeviceMrgListAdapter mAdapter = null;

    private ProgressHUD progressHUD = null;
    private int mType = 0;

    private int numberOfPages10 = 1;
    // 当前页数
    private int numberOfPages = 1;

    private EditText queryTv;
    private View previousBtn;
    private View confirmBtn;

    private List<CoTerminalUserView> mListSearch = new ArrayList<CoTerminalUserView>();
    /**
     * Page counter for load-more. onLoad increments it and requests offset count*10,
     * receiverHandler sets it to total-1 when there are no more rows, and refresh resets it to 0.
     */
    public int count = 0;
    // 工作设备列表缓存
    private List<CoTerminalUserView> userViewList = new ArrayList<CoTerminalUserView>();
    /**
     * 下拉刷新
     **/
    private CircleRefreshLayout deviceListRefreshLy;

    /**
     * Lazily created and stored statically, so every caller gets the same fragment, and its fields
     * (userViewList, count, adapter) carry over between uses.
     */
    public static DeviceMrgListFragment getInstance() {
        if (instance == null) {
            instance = new DeviceMrgListFragment();
        }
        return instance;
    }

    @Override
    protected void forward() {

    }

    @Override
    public void initDatas() {
        try {
            // Stops any running refresh animation when data is reinitialized. The exception is
            // caught separately so that the scan-result check below still runs.
            deviceListRefreshLy.finishRefreshing();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String result = ResultCapture.getResultCapture();
            // A non-empty value in ResultCapture is a pending scanned id. The detail page for that
            // id is opened, and the value is then reset to "" so the page opens only once.
            if (result != null && !"".equals(result)) {
                // 根据结果查找对应设备详情
                String userId = result;
                Bundle bundle = new Bundle();
                bundle.putString("ROLE_TYPE", "corp");
                bundle.putString("TERMINAL_USER_ID", userId);
                DeviceDetailActivity deviceDetailPage =
                        DeviceDetailActivity.getInstance();
                deviceDetailPage.setArguments(bundle);
                WeakReference<DeviceDetailActivity> deviceDetailPagerRef =
                        new WeakReference<DeviceDetailActivity>(deviceDetailPage);
                MainAcUtils.changeFragmentWithBack(mFManager, deviceDetailPagerRef.get());
                ResultCapture.setResultCapture("");
            }

            // The list is redrawn from WorkDeviceListCache whether or not navigation happened
            // above.
            updateDatasCache();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新数据.<br>
     */
    public void updateDatasCache() {
        try {
            // 更新列表
                if (WorkDeviceListCache.getWorkDeviceList().size() > 0
                        && WorkDeviceListCache
                        .getWorkDeviceList() != null) {
                    // The adapter is reattached and notified only when the cache already holds
                    // rows; an empty cache leaves the list as it is.
                    mAdapter
                            .setObjects(WorkDeviceListCache
                                    .getWorkDeviceList());
                    deviceLv.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void receiverHandler(Intent intent, String actionCode,
                                   int flow, boolean result, String str) {
        // Only successful WG_1_2_5 replies are handled. Flow 0 rebuilds the list through
        // updateDatas, while flow 1, which is what query sends, appends a page.
        if (actionCode.equals("WG_1_2_5")) {
            if (result) {
                if (flow == 0) {
                    updateDatas();
                } else if (flow == 1) {
                    String total = ServerDeviceMrgListlHandler.getInstance(
                            mContext).getTotal();// 查询设备列表总条数
                    // total must be a numeric string, because parseInt throws on anything else and
                    // this method does not catch it.
                    int totalInt = Integer.parseInt(total);
                    // Example: with total "25" and count 2, 25 > 2, so the page is appended. With
                    // total "3" and count 3, the else branch sets count to 2 and shows the
                    // last-page toast.
                    if (Integer.parseInt(total) > count) {

                        List<CoTerminalUserView> coTerminalUserView = ServerDeviceMrgListlHandler
                                .getInstance(mContext)
                                .getCoTerminalUserViewCache();
                        if (coTerminalUserView != null) {
                            // The page is appended to userViewList, and that same list is then
                            // written to the cache and handed to the adapter, so all three refer
                            // to the accumulated rows.
                            userViewList
                                    .addAll(coTerminalUserView);
                            WorkDeviceListCache
                                    .setWorkDeviceList(userViewList);
                            mAdapter.setObjects(userViewList);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        count = totalInt - 1;
                        Toast.makeText(
                                mContext,
                                mContext.getString(R.string.toast_last_one_info),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    protected int setTitleRes() {
        return R.string.ui_home_showdata_title;
    }

    @Override
    protected View initContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.ui_devicemrg_list_fragment, null);
    }

    @Override
    protected void initViews(View parentView) {
        // Camera permission is requested with request code 100, because the title's right button
        // opens the scanning page.
        if (!AndPermission.hasPermission(
                getContext(), "android.permission.CAMERA")) {
            AndPermission.with(this)
                    .requestCode(100)
                    .permission("android.permission.CAMERA")
                    .send();
        }
        // The back button is hidden, and the right button shows only the scan icon. Its clicks
        // reach viewClickListener through the shared ViewOnClickListener.
        getTitleLeftBtn().setVisibility(View.INVISIBLE);
        getTitleRightBtn().setVisibility(View.VISIBLE);
        getTitleRightImg().setVisibility(View.VISIBLE);
        getTitleRightTxt().setText("");
        getTitleRightImg().setImageResource(R.drawable.ui_binddevice_adddevice_scan);

        getTitleRightBtn().setOnClickListener(
                new SmartHomeBaseFragment.ViewOnClickListener());

        deviceLv = (LoadListView) parentView.findViewById(R.id.deviceLv);
        deviceLv.setOnItemClickListener(new DeviceItemOnClick());
        // Each scroll-state change saves the first visible position and its top offset to
        // preferences.
        deviceLv.setOnScrollStateChangedListener(onScrollStateChangedListener);

        deviceListRefreshLy = (CircleRefreshLayout)parentView.findViewById(R.id.devicerefreshLy);
        deviceListRefreshLy.setOnRefreshListener(new RefreshListener());


        previousBtn = parentView.findViewById(R.id.previousBtn);
        previousBtn
                .setOnClickListener(new SmartHomeBaseFragment.ViewOnClickListener());
        confirmBtn = parentView.findViewById(R.id.confirmBtn);
        confirmBtn
                .setOnClickListener(new SmartHomeBaseFragment.ViewOnClickListener());
        queryTv = (EditText) parentView.findViewById(R.id.queryTv);

        parentView.findViewById(R.id.queryBtn).setOnClickListener(
                new SmartHomeBaseFragment.ViewOnClickListener());

        List<CoTerminalUserView> coTerminalUserView = ServerDeviceMrgListlHandler
                .getInstance(mContext).getCoTerminalUserViewCache();
        String offset = ServerDeviceMrgListlHandler.getInstance(mContext)
                .getOffset();
        // Handler rows seed the adapter, userViewList and the cache only when the handler's last
        // offset is "0" and the cache is empty. In every other case the adapter starts with null
        // and is filled later by updateDatasCache or updateDatas. An empty offset skips straight
        // to the null case.
        if (offset.length() > 0 && Integer.parseInt(offset) == 0) {
            if (WorkDeviceListCache.getWorkDeviceList() != null
                    && WorkDeviceListCache.getWorkDeviceList().size() != 0) {
                mAdapter = new DeviceMrgListAdapter(mContext, null, "corp");
            } else {
                if (coTerminalUserView != null) {
                    mAdapter = new DeviceMrgListAdapter(mContext,
                            coTerminalUserView, "corp");
                    userViewList.clear();
                    userViewList.addAll(coTerminalUserView);
                    WorkDeviceListCache.setWorkDeviceList(userViewList);
                } else {
                    mAdapter = new DeviceMrgListAdapter(mContext, null, "corp");
                }
            }
        } else {
            mAdapter = new DeviceMrgListAdapter(mContext, null, "corp");
        }
        deviceLv.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // This must run after deviceLv is assigned, since it registers the load-more callback on
        // it.
        myOnclick();

    }

    public void sendQuery() {

        if (queryTv.getText().toString() != null
                && !"".equals(queryTv.getText().toString())) {
            {
            }
        }

        // The trimmed input must consist only of ASCII letters and digits. Empty input shows a
        // toast, and any other non-matching input does nothing. A valid id is upper-cased, so
        // "ab12" becomes "AB12".
        String queryNo = queryTv.getText().toString().trim();
        boolean queryNoResult = queryNo.matches("[0-9a-zA-Z]+");
        if (queryNo == null || "".equals(queryNo)) {
            Toast.makeText(mContext,
                    mContext.getString(R.string.toast_device_Id_not_null), Toast.LENGTH_SHORT).show();
        } else if (queryNoResult) {
            String userId = queryNo.toUpperCase();
            Bundle args = new Bundle();
            args.putString("ROLE_TYPE", "corp");
            args.putString("TERMINAL_USER_ID", userId);
            DeviceDetailActivity deviceDetailPage =
                    DeviceDetailActivity.getInstance();
            deviceDetailPage.setArguments(args);
            WeakReference<DeviceDetailActivity> deviceDetailPagerRef =
                    new WeakReference<DeviceDetailActivity>(deviceDetailPage);
            // deviceDetailPage still holds a strong reference here, so get() returns that same
            // instance.
            MainAcUtils.changeFragmentWithBack(mFManager, deviceDetailPagerRef.get());
            // Clears any pending scan result so that initDatas does not open a second detail page.
            ResultCapture.setResultCapture("");
        }
    }

    /**
     * Runs only when the handler holds a result. A non-empty cache takes priority; otherwise the
     * handler rows replace userViewList and the cache. The saved scroll position is then restored.
     */
    public void updateDatas() {
        try {
            List<CoTerminalUserView> coTerminalUserView = ServerDeviceMrgListlHandler
                    .getInstance(mContext).getCoTerminalUserViewCache();

            // 更新列表
            if (coTerminalUserView != null) {
                if (WorkDeviceListCache.getWorkDeviceList().size() > 0
                        && WorkDeviceListCache
                        .getWorkDeviceList() != null) {
                    mAdapter
                            .setObjects(WorkDeviceListCache
                                    .getWorkDeviceList());
                } else {
                    userViewList.clear();
                    userViewList.addAll(coTerminalUserView);
                    WorkDeviceListCache
                            .setWorkDeviceList(userViewList);
                    mAdapter.setObjects(userViewList);
                }
                deviceLv.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();

                int firstPosition = 0;
                int top = 0;
                firstPosition = PreferenceUtil.getParam(mContext,
                        "corpSCROLLSTATECHANGEDFIRSTPOSITION", 0);
                top = PreferenceUtil.getParam(mContext,
                        "corpSCROLLSTATECHANGEDTOP", 0);
                // The position is restored only when both values are non-zero. For example,
                // position 5 with top 0 is not restored.
                if (firstPosition != 0 && top != 0) {
                    deviceLv.setSelectionFromTop(firstPosition, top);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets the page counters and scrolls back to the saved position.
        mType = 0;
        numberOfPages = 1;
        int firstPosition = 0;
        int top = 0;
        firstPosition = PreferenceUtil.getParam(mContext,
                "corpSCROLLSTATECHANGEDFIRSTPOSITION", 0);
        top = PreferenceUtil.getParam(mContext,
                "corpSCROLLSTATECHANGEDTOP", 0);
        if (firstPosition != 0 && top != 0) {
            deviceLv.setSelectionFromTop(firstPosition, top);
        }
    }

    /**
     * Abstract helper for an EditText. After each edit it records the selection range and calls
     * textEmpty when the text is empty, or haveText otherwise; subclasses supply both callbacks.
     */
    public abstract class EditTextWatcher implements TextWatcher {

        private EditText mEditText;
        private int editStart;
        private int editEnd;
        private CharSequence temp;

        public EditTextWatcher(EditText editText) {
            mEditText = editText;
        }

        @Override
        public void onTextChanged(CharSequence str, int arg1, int arg2, int arg3) {
            temp = str;
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

        }

        @Override
        public void afterTextChanged(Editable arg0) {

            editStart = mEditText.getSelectionStart();
            editEnd = mEditText.getSelectionEnd();

            String userName = mEditText.getText() + "";
            if (userName == null) {
                textEmpty();
            } else if ("".equals(userName)) {

                textEmpty();
            } else if (userName.length() > 0) {
                haveText();
            }
        }

        public abstract void textEmpty();

        public abstract void haveText();

    }

    @Override
    public void viewClickListener(View v) {

        switch (v.getId()) {

            // Opens the device registration (scan) page with ROLE_TYPE "corp" and keeps this page
            // on the back stack.
            case R.id.titleRightBtn:
                // 扫码页面
                Fragment fragment = DeviceRegFragment.getInstance();
                Bundle args = new Bundle();
                args.putString("ROLE_TYPE","corp");
                fragment.setArguments(args);
                MainAcUtils.changeFragmentWithBack(mFManager, fragment);
                break;

            case R.id.queryBtn:

                sendQuery();
                break;
            default:
                break;
        }

    }

    /**
     * The parameter is a row offset, not a page number, and it shadows the field count. The user
     * id and token come from the login user, falling back to ServerUserHandler's AppUserPO when
     * they are empty, while the role always comes from AppUserPO. The request asks for 10 rows
     * sorted by create_time in descending order, is serialized with Gson under "param", and is
     * sent as WG_1_2_5 with flow 1, so the reply appends in receiverHandler.
     */
    private void query(int count) {
        Log.e("sss","query: " + count);
        // 查询设备列表(服务器)
        AppParam param = new AppParam();
        String appUserId = SmartHomeService.getLoginUser()[0];
        if (appUserId == null || "".equals(appUserId)) {
            appUserId = ServerUserHandler.getInstance(mContext)
                    .getAppUserPO().getAppUserId();
        }

        param.setAppUserId(appUserId);
        String role = ServerUserHandler.getInstance(mContext)
                .getAppUserPO().getRole();
        param.setRole(role);
        String token = SmartHomeService.getLoginUser()[1];
        if (token == null || "".equals(token)) {
            token = ServerUserHandler.getInstance(mContext).getAppUserPO()
                    .getToken();
        }
        param.setToken(token);
        Map<String, String> paramList = new HashMap<String, String>();
        paramList.put("offset", count + "");
        paramList.put("limit", "10");
        paramList.put("tel_is_null", "");
        paramList.put("sort", "create_time");
        paramList.put("order", "desc");

        param.setParamList(paramList);

        Gson gs = new Gson();
        String json = gs.toJson(param);
        Bundle bundle = new Bundle();
        bundle.putString("param", json);
        // 发送服务器Service查询
        MainAcUtils
                .send2Service(mContext, bundle, "WG_1_2_5",
                        1);
    }

    private void myOnclick() {
        deviceLv.setInterface(new LoadListView.ILoadListener() {

            @Override
            public void onLoad() {
                count++;
                String total =
                        ServerDeviceMrgListlHandler.getInstance(mContext).getTotal();// 查询设备列表总条数
                    Log.e("sss","myOnclick: "+total);
                // Example: with total "25", count 2 gives 25 < 20, which is false, so query(20)
                // runs. The next load makes count 3 and 25 < 30, so only the toast appears, and
                // count stays at 3.
                if (Integer.parseInt(total) < count * 10) {
                    Toast.makeText(mContext, mContext.getString(R.string.toast_last_one_info), Toast.LENGTH_SHORT)
                            .show();
                } else {
                    query(count * 10);
                }
                // The loading footer is closed 2 s later whether or not a request was sent.
                handler.sendEmptyMessageDelayed(1, 2000);
            }
        });
    }

    /**
     * Message 1, posted by onLoad, ends the list's loading footer.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    deviceLv.loadComplete();

                    break;
            }
        }
    };

    private String deleteId = "";
    private String poType = "";

    /*
     * （non-Javadoc）
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 重置记录的翻动位置
        PreferenceUtil.putParam(mContext,
                "corpSCROLLSTATECHANGEDFIRSTPOSITION", 0);
        PreferenceUtil.putParam(mContext, "corpSCROLLSTATECHANGEDTOP", 0);
    }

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

    // 滑动页面时更新
    private LoadListView.OnScrollStateChangedListener onScrollStateChangedListener
            = new LoadListView.OnScrollStateChangedListener() {
        @Override
        public void onScrollStateChangedListener(int firstPosition, int top) {
            PreferenceUtil
                    .putParam(
                            mContext,
                            "corpSCROLLSTATECHANGEDFIRSTPOSITION",
                            firstPosition);
            PreferenceUtil.putParam(mContext,
                    "corpSCROLLSTATECHANGEDTOP", top);

        }
    };

    /**
     * 列表点击事件监听子类
     */
    private class DeviceItemOnClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1,
                                int position, long arg3) {
            try {

                // Rows are read from userViewList by position, so this list must match what the
                // adapter shows. An out-of-range position throws, and the catch below logs it.
                CoTerminalUserView userView = userViewList
                        .get(position);

                Bundle bundle = new Bundle();
                bundle.putString("ROLE_TYPE", "corp");
                bundle.putString("TERMINAL_USER_ID",
                        userView.getTerminalUserId());// terminalUserId
                bundle.putString("DEVICE_ID",
                        userView.getDeviceId());
                String terminalUserName = userView
                        .getTerminalUserName();
                String tel = userView.getTel();
                // A missing or blank user name or phone number adds BIND to the arguments passed
                // to the detail page.
                if (terminalUserName == null
                        || terminalUserName.trim().length() == 0
                        || tel == null || tel.trim().length() == 0) {
                    bundle.putString("BIND", "bind");
                }
                DeviceDetailActivity deviceDetailPage = DeviceDetailActivity.getInstance();
                deviceDetailPage.setArguments(bundle);
                WeakReference<DeviceDetailActivity> deviceDetailPagerRef =
                        new WeakReference<DeviceDetailActivity>(deviceDetailPage);
                MainAcUtils.changeFragmentWithBack(mFManager, deviceDetailPagerRef.get());
            } catch (Exception e) {
                Ln.e(e, "点击事件异常了！");
            }
        }
    }

    @Override
    protected void startThread() {
    }

    private boolean isRefreshing = false;
    private int countRef = 0;
    private Handler mQueryListHandler = new Handler();
    /**
     * Each run adds 5 to countRef, requests offset 0, and clears the list, the cache and count.
     * The reply is then appended onto the empty list in receiverHandler. On the first pull,
     * countRef goes to 5 and then 10, so two queries are sent 5 s apart, and the animation ends 2
     * s after the second if isRefreshing is still true.
     */
    private Runnable mQueryListThread = new Runnable() {
        @Override
        public void run() {
            int durTime = 5;
            int maxTime = 10;
            countRef += durTime;
            query(0);
            count = 0;
            userViewList.clear();
            WorkDeviceListCache.setWorkDeviceList(userViewList);

            // 每5秒查询一次列表（服务器），累计达到上限后结束刷新
                if (countRef < maxTime) {
                    mQueryListHandler.postDelayed(mQueryListThread, 5000);
                } else if (isRefreshing){
                    mLoadingHandler.postDelayed(mLoadingThread, 2000);
                }
        }
    };

    private Handler mLoadingHandler = new Handler();
    private Runnable mLoadingThread = new Runnable() {
        @Override
        public void run() {
            deviceListRefreshLy.finishRefreshing();
        }
    };

    private class RefreshListener implements CircleRefreshLayout.OnCircleRefreshListener {

        @Override
        public void refreshing() {
            // mQueryListThread reads this flag to decide whether to schedule the end of the
            // animation.
            isRefreshing = true;
            mQueryListHandler.post(mQueryListThread);
        }

        @Override
        public void completeRefresh() {
            isRefreshing = false;
        }
    }

    @Override
    protected void endThread() {
        // Removes pending query and finish callbacks so that neither runs after the thread work
        // has ended.
        if (mQueryListHandler != null) {
            mQueryListHandler.removeCallbacks(mQueryListThread);
        }
        if (mLoadingHandler != null) {
            mLoadingHandler.removeCallbacks(mLoadingThread);
        }
    }
}
