/*
 * Builds an editable device detail form as a fragment. onCreate reads the role, user, corp, bind
 * and device arguments. initViews binds the views, and initDatas starts a Baidu map, a periodic
 * location client and a background parse of province/city/area data. Location fixes, map
 * long-clicks and the compass sensor share mCurrentLat, mCurrentLon and mCurrentDirection, and
 * write coordinates and address into the form fields. On confirm, the click handler validates
 * required fields and builds a CoTerminalUserView from the compact user panel (role "user") or the
 * full form. It wraps that in an AppParam as JSON and sends it through MainAcUtils.send2Service.
 * initDatas needs mMapView from initViews and roleType from onCreate.
 */
package com.wg.anionmarthome.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.constant.AppConstant;
import com.wg.anionmarthome.constant.InitConstant;
import com.wg.anionmarthome.handler.ServerDeviceHandler;
import com.wg.anionmarthome.handler.ServerUserHandler;
import com.wg.anionmarthome.loc.LocPo;
import com.wg.anionmarthome.loc.LocUtils;
import com.wg.anionmarthome.po.CoTerminalUserView;
import com.wg.anionmarthome.po.po.JsonBean;
import com.wg.anionmarthome.service.AppParam;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.ui.template.SmartHomeBaseFragment;
import com.wg.anionmarthome.util.GetJsonDataUtil;
import com.wg.anionmarthome.util.LocaleUtils;
import com.wg.anionmarthome.util.MainAcUtils;
import com.wg.anionmarthome.util.SelectItemUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 设备详情
 */

public abstract class DeviceDetailActivityBase extends SmartHomeBaseFragment implements
        BaiduMap.OnMapLongClickListener, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapClickListener {
    /**
     * MapView 是地图主控件
     */
    MapView mMapView;
    /**
     * Obtained from mMapView in initDatas and used by every map listener and by onDestroy, so it
     * is null before initDatas runs.
     */
    BaiduMap mBaiduMap;
    /**
     * Holds the full form; nameTextViews shows it for non-"user" roles, and the map touch listener
     * stops it from intercepting drags.
     */
    ScrollView scrollView;
    /**
     * The fields ending in Tv hold label views only; nameTextViews fills their text, while the
     * editable values are looked up on demand through the getXxx methods.
     */
    protected TextView deviceIdTv;
    protected TextView ccidTv;
    protected TextView corpNameTv;
    protected TextView corpIdTv;
    protected TextView subManagerNameTv;
    protected TextView subManagerIdTv;
    protected TextView deviceNameTv;
    protected TextView phoneNoTv;
    protected TextView telTv;
    protected TextView terminalUserNameTv;
    protected TextView lonTv;
    protected TextView latTv;
    protected TextView addrTv;
    protected TextView isNoticeTv;
    protected TextView createTimeTv;
    protected TextView useridTv;
    protected TextView deviceClassTv;
    protected TextView deviceTypeTv;
    protected TextView userTypeTv;
    protected TextView installTimeTv;
    protected TextView installNameTv;
    protected TextView simBgnTimeTv;
    protected TextView simEndTimeTv;
    protected TextView simTimeDaysTv;
    protected TextView simStateTv;
    protected TextView serviceBgnTimeTv;
    protected TextView serviceEndTimeTv;
    protected TextView serviceTimeDaysTv;
    protected TextView serviceStateTv;
    protected TextView yearCheckTimeTv;
    protected TextView cutTimeTv;
    protected TextView ma014Tv;
    protected TextView ma015Tv;
    protected TextView ma016Tv;
    protected TextView ma017Tv;
    protected TextView shutOffSwitchTv;
    protected TextView telNameTv;
    protected TextView kitchenwareBrandTv;
    protected TextView kitchenwareInstallTimeTv;
    protected TextView kitchenVentilatorBrandTv;
    protected TextView kitchenVentilatorInstallTimeTv;
    protected TextView heaterBrandTv;
    protected TextView heaterInstallTimeTv;
    protected TextView gasHoseTypeTv;
    protected TextView gasHoseLengthTv;
    protected TextView telName2Tv;
    protected TextView tel2Tv;
    protected TextView telContryCodeTv;
    protected TextView telContryCode2Tv;
    protected TextView commTypeTv;
    protected TextView telName3Tv;
    protected TextView tel3Tv;
    protected TextView telContryCode3Tv;
    protected TextView userDeviceIdTv;
    protected TextView userCorpNameTv;
    protected TextView userDeviceNameTv;
    protected TextView userDeviceTypeTv;
    protected TextView userCustomerServiceTv;
    protected TextView terminalUserIdTv;
    protected TextView hasGasTv;
    protected TextView hasPowerTv;
    protected TextView inNetTimeTv;
    protected TextView remarkTv;
    protected TextView chargeSimTimeLimitTv;
    protected TextView chargeServiceTimeLimitTv;
    private View backBtn;
    /**
     * Root of the inflated layout set in initViews; every getXxx accessor calls findViewById on
     * it, so none of them may run before initViews.
     */
    private View mParentView;
    RadioGroup.OnCheckedChangeListener radioButtonListener;
    /**
     * Views of the compact panel shown to the "user" role; submitUserDetail reads the contact
     * fields from here instead of from the full form.
     */
    protected TextView userDeviceId;
    protected TextView userCorpName;

    protected EditText userDeviceName;

    protected TextView userDeviceType;

    protected TextView userTelTv;
    protected TextView userTel2Tv;
    protected TextView userTel3Tv;
    protected TextView userTelContryCode;
    protected TextView userTel;
    protected EditText userTel2;
    protected EditText userTel3;
    protected EditText userTelContryCode2;
    protected EditText userTelContryCode3;
    protected TextView userTelNameTv;
    protected TextView userTelName;
    protected TextView userTelName2Tv;
    protected TextView userTelName3Tv;
    protected EditText userTelName2;
    protected EditText userTelName3;
    protected TextView userCustomerService;
    /**
     * Message codes for mHandler: LOAD_DATA starts the parsing thread, LOAD_SUCCESS sets isLoaded,
     * and LOAD_FAILED is received but changes nothing.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Compact panel made visible instead of scrollView when roleType is "user".
     */
    protected View userSubLv;
    protected View regionLv;

    /**
     * Value of the TERMINAL_USER_ID argument; sent as the terminalUserId request parameter, used
     * as the DEVICEID extra when binding, and used as the key for the cached record in
     * submitDetail.
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Returns the DEVICE_ID argument; submitDetail builds the terminalUserId from it.
     */
    public String getDeviceNo() {
        return deviceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    protected String userId;
    /**
     * Compared with "user" in nameTextViews, in the confirm handler and in submitDetail by calling
     * equals on it, so it must be set from the ROLE_TYPE argument before those run.
     */
    protected String roleType;

    public String getCorpIdStr() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    protected String corpId;
    /**
     * When it equals "bind", confirm sends action WG_1_2_15 with extra device, registration and
     * username fields; any other value, including null, sends WG_1_2_4.
     */
    protected String bind;
    protected String deviceId;


    /**
     * Every getString result is null when its key is absent, and any exception while reading is
     * only printed. The fragment still continues to set up permissions, the sensor manager and the
     * picker.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getArguments() != null) {
                userId = getArguments().getString("TERMINAL_USER_ID");
                roleType = getArguments().getString("ROLE_TYPE");
                corpId = getArguments().getString("CORPID");
                bind = getArguments().getString("BIND");
                deviceId = getArguments().getString("DEVICE_ID");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runtime permission checks exist from API 23; the rationale branch is empty, so the
        // request is issued whenever coarse location is not yet granted, and the result arrives
        // with code 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.
                        shouldShowRequestPermissionRationale(getActivity(),
                                Manifest.permission.ACCESS_COARSE_LOCATION)) {
                }
                //请求权限方法
                String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION};//权限组
                //第二个参数是被请求的权限，第三个参数是请求码便于在类中调用获取结果
                ActivityCompat.requestPermissions(getActivity(),
                        permissions, REQUEST_CODE_ACCESS_COARSE_LOCATION);
            }
        }
        // Needed by onResume and onStop to register and unregister the orientation listener.
        mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // Builds the shared date picker now, so pvTime is ready before any date field can be
        // clicked.
        initTimePicker();
        forceOpenSoftKeyboard(getActivity());

    }

    /**
     * Filled by forceOpenSoftKeyboard; no call in this class shows or hides the keyboard through
     * it.
     */
    protected InputMethodManager imm;

    /**
     * Only looks up the InputMethodManager service from the given context and stores it in imm.
     */
    public void forceOpenSoftKeyboard(Context context) {
        imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }



    @Override
    protected int setTitleRes() {
        return R.string.ui_home_showdatainfo_title;
    }


    protected View confirmBtn;
    Button requestLocButton;

    /**
     * 时间选择器
     */
    private TimePickerView pvTime;
    /**
     * Tells the shared picker which field gets the chosen date: 1 create time, 2 install time, 3
     * SIM begin, 5 year check, 6 service begin, 0 in-net time; the click handler sets it just
     * before pvTime.show().
     */
    private int selectTime = -1;

    /**
     * Formats with pattern yyyy-MM-dd HH:mm:ss in the default time zone, on a 24-hour clock, so a
     * time of 9:05 PM ends as "21:05:00"; a new formatter is created on each call.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * One TimePickerView serves every date field; the selection callback reads selectTime at the
     * moment of choice, so the field written depends on the last click, not on when the picker was
     * built.
     */
    private void initTimePicker() {

        //时间选择器
        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Branch chosen by selectTime; for example after a click on installTime selectTime
                // is 2, so the chosen date is formatted by getTime and written into the install
                // time view.
                if (selectTime == 1) {
                    getCreateTime().setText(getTime(date));
                }else if (selectTime == 2) {
                    getInstallTime().setText(getTime(date));
                } else if (selectTime == 3) {
                    getSimBgnTime().setText(getTime(date));
                } else if (selectTime == 4) {
                } else if (selectTime == 5) {
                    getYearCheckTime().setText(getTime(date));
                } else if (selectTime == 6) {
                    getServiceBgnTime().setText(getTime(date));
                } else if (selectTime == 7) {
                } else if (selectTime == 0) {
                    getInNetTime().setText(getTime(date));
                }
                // Shown after every selection, including codes that write no field.
                Toast.makeText(mContext, getTime(date), Toast.LENGTH_SHORT).show();
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)
                .build();

        // Because isDialog(true) was set, the picker lives in a Dialog; when one exists its
        // container is stretched to full width and anchored to the bottom.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            // Window may be null if the dialog has no window yet, so the animation and bottom
            // gravity are applied only when it exists.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Dispatches every click registered with this fragment by view id; cases that open pickers set
     * their target first, and the confirm case runs validation then submission.
     */
    @Override
    public void viewClickListener(View view) {
        switch (view.getId()) {
            /** 返回 **/
            case R.id.backBtn:
                MainAcUtils.backFragment(mFManager);
                break;
            /** 确认 **/
            case R.id.confirmBtn:
                // Checks run in this order: device name, device type, device class, terminal user
                // name, contact name, telephone. The first blank value, after trimming so spaces
                // count as blank, gets an error mark and ends the click.
                if (getDeviceName().getText().toString().trim().length() == 0) {
                    getDeviceName().setError("不能为空");
                    getDeviceName().setSelected(true);
                    break;
                }
                if (getDeviceType().getText().toString().trim().length() == 0) {
                    getDeviceType().setError("不能为空");
                    getDeviceType().setSelected(true);
                    break;
                }
                if (getDeviceClass().getText().toString().trim().length() == 0) {
                    getDeviceClass().setError("不能为空");
                    getDeviceClass().setSelected(true);
                    break;
                }
                if (getTerminalUserName().getText().toString().trim().length() == 0) {
                    getTerminalUserName().setError("不能为空");
                    getTerminalUserName().setSelected(true);
                    break;
                }
                if (getTelName().getText().toString().trim().length() == 0) {
                    getTelName().setError("不能为空");
                    getTelName().setSelected(true);
                    break;
                }
                if (getTel().getText().toString().trim().length() == 0) {
                    getTel().setError("不能为空");
                    getTel().setSelected(true);
                    break;
                } else {
                    // Element 0 of the login user array is stored as the app user id and element 1
                    // as the token, alongside the role of the cached app user.
                    AppParam mAppParam = new AppParam();
                    mAppParam.setAppUserId(SmartHomeService.getLoginUser()[0]);
                    String role = ServerUserHandler.getInstance(mContext).getAppUserPO().getRole();
                    mAppParam.setRole(role);
                    mAppParam.setToken(SmartHomeService.getLoginUser()[1]);
                    String json = null;
                    // A null from the builder means a required contact field is blank; the click
                    // then ends without sending anything.
                    if (roleType.equals("user")) {
                        if (submitUserDetail() == null) {
                            break;
                        }
                        // The builder is invoked a second time and the fresh object is serialized
                        // with Gson.
                        json = new Gson().toJson(submitUserDetail());
                    } else {
                        if (submitDetail() == null) {
                            break;
                        }
                        json = new Gson().toJson(submitDetail());
                    }
                    // The form JSON is stored as a string value inside paramList, and then the
                    // whole AppParam is serialized, so the server receives that form JSON nested
                    // as a string inside the outer JSON.
                    Map<String, String> paramList = new HashMap<String, String>();
                    paramList.put("terminalUserId", getUserId());
                    paramList.put("coTerminalUserView", json);
                    mAppParam.setParamList(paramList);

                    Gson gson = new Gson();
                    json = gson.toJson(mAppParam);
                    Bundle bundle = new Bundle();
                    bundle.putString("param", json);
                    // Binding adds the terminal user id, the push registration id and the
                    // logged-in username to the bundle before sending with the bind action.
                    if(bind!=null&&bind.equals("bind")) {
                        bundle.putString("DEVICEID", getUserId());
                        bundle.putString("regId", InitConstant.JPUSH_REGID);
                        bundle.putString("TEL", ServerUserHandler.getInstance(mContext).getAppUserPO().getUsername());
                        MainAcUtils.send2Service(mContext, bundle, "WG_1_2_15", 0);
                    }else{
                        MainAcUtils.send2Service(mContext, bundle, "WG_1_2_4", 0);
                    }

                }

                break;
            /**创建时间**/
            case R.id.createTime:
                // Marks the create time view as the target, then opens the shared picker.
                selectTime = 1;
                pvTime.show();
                break;
            /**安装时间**/
            case R.id.installTime:
                selectTime = 2;
                pvTime.show();
                break;
            /**服务开始时间**/
            case R.id.serviceBgnTime:
                selectTime = 6;
                pvTime.show();
                break;
            case R.id.serviceEndTime:
                // A service end term can only be chosen after a begin time exists; if the begin
                // text is empty a toast is shown and nothing opens. Both end-time views are handed
                // to the selector, with 1 here and 0 in the SIM case.
                String bgnTimeSer = getServiceBgnTime().getText().toString();
                if (bgnTimeSer == null || "".equals(bgnTimeSer)) {
                    Toast.makeText(mContext, mContext.getString(R.string.toast_select_service_bgn_time), Toast.LENGTH_SHORT).show();
                    return;
                }
                SelectItemUtils.changeTermItem(mContext, mContext.getString(R.string.a_year), mContext.getString(R.string.two_year), mContext.getString(R.string.three_year), 1,bgnTimeSer,getSimEndTime(), getServiceEndTime());
                break;
            /*** sim 开始时间*/
            case R.id.simBgnTime:
                // Marks the SIM begin view as the target, then opens the shared picker.
                selectTime = 3;
                pvTime.show();
                break;
            case R.id.simEndTime:
                // Same guard as the service end case, but on the SIM begin time, passing 0 to the
                // term selector.
                String bgnTimeSim = getSimBgnTime().getText().toString();
                if (bgnTimeSim == null || "".equals(bgnTimeSim)) {
                    Toast.makeText(mContext, mContext.getString(R.string.toast_select_sim_bgn_time), Toast.LENGTH_SHORT).show();
                    return;
                }
                SelectItemUtils.changeTermItem(mContext, mContext.getString(R.string.a_year), mContext.getString(R.string.two_year), mContext.getString(R.string.three_year), 0,bgnTimeSim,getSimEndTime(), getServiceEndTime());

                break;
            /** 设备是否有电 **/
            case R.id.hasPower:
                // Offers the yes and no strings, with two null slots, and writes the choice into
                // the has-power view.
                SelectItemUtils.changeItem(mContext, mContext.getString(R.string.hasYes), mContext.getString(R.string.hasNo), null, null,
                        getHasPower());
                break;
            /** 设备是否有气 **/
            case R.id.hasGas:
                SelectItemUtils.changeItem(mContext, mContext.getString(R.string.hasYes), mContext.getString(R.string.hasNo), null, null,
                        getHasGas());
                break;
            /** 设备类型 **/
            case R.id.deviceType:
                // Six device type strings are offered and the choice is written into the device
                // type view, which confirm later requires to be non-blank.
                SelectItemUtils.changeItem(mContext, mContext.getString(R.string.deviceType1),
                        mContext.getString(R.string.deviceType2), mContext.getString(R.string.deviceType3),
                        mContext.getString(R.string.deviceType4), mContext.getString(R.string.deviceType5), mContext.getString(R.string.deviceType6),
                        getDeviceType());
                break;
            /** 设备类别 **/
            case R.id.deviceClass:
                SelectItemUtils.changeItem(mContext, mContext.getString(R.string.deviceClassCH4),
                        mContext.getString(R.string.deviceClassC3H8), mContext.getString(R.string.deviceClassCO),
                        mContext.getString(R.string.deviceClassCOCH4TEMP), mContext.getString(R.string.deviceClassSMOKE),
                        getDeviceClass());
                break;
            /** 年检时间 **/
            case R.id.yearCheckTime:
                selectTime = 5;
                pvTime.show();
                break;
            /** 入网时间 **/
            case R.id.inNetTime:
                // Code 0 routes the picked date into the in-net time view.
                selectTime = 0;

                pvTime.show();
                break;
            /** 通讯类型 **/
            case R.id.commType:
                SelectItemUtils.changeItem(mContext, mContext.getString(R.string.commType1),
                        mContext.getString(R.string.commType2), mContext.getString(R.string.commType3), null, getCommType());
                break;
            /** 城市选择按钮 **/
            case R.id.address:
                // The region picker reads the option lists filled by the background parse, so it
                // opens only after MSG_LOAD_SUCCESS has set isLoaded; earlier clicks just show a
                // waiting toast.
                if (isLoaded) {
                    showPickerView();
                } else {
                    Toast.makeText(mContext, "Please waiting until the data is parsed", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    protected TextView cityTv;
    protected TextView areaTv;
    protected TextView provinceTv;

    /**
     * Binds the compact user panel, the title bar, the back and confirm buttons, the address view,
     * the label views, the map and the scroll view. Only back, confirm and address get a click
     * listener here.
     */
    @Override
    protected void initViews(View view) {
        mParentView = view;

        userSubLv = view.findViewById(R.id.userSubLv);
        userTelNameTv = (TextView) view.findViewById(R.id.userTelNameTv);
        userTelName = (TextView) view.findViewById(R.id.userTelName);
        userTelTv = (TextView) view.findViewById(R.id.userTelTv);
        userTelContryCode = (TextView) view.findViewById(R.id.userTelContryCode);
        userTel = (TextView) view.findViewById(R.id.userTel);
        userTelName2Tv = (TextView) view.findViewById(R.id.userTelName2Tv);
        userTelName2 = (EditText) view.findViewById(R.id.userTelName2);
        userTel2Tv = (TextView) view.findViewById(R.id.userTel2Tv);
        userTelContryCode2 = (EditText) view.findViewById(R.id.userTelContryCode2);
        userTel2 = (EditText) view.findViewById(R.id.userTel2);
        userTelName3Tv = (TextView) view.findViewById(R.id.userTelName3Tv);
        userTelName3 = (EditText) view.findViewById(R.id.userTelName3);
        userTel3Tv = (TextView) view.findViewById(R.id.userTel3Tv);
        userTelContryCode3 = (EditText) view.findViewById(R.id.userTelContryCode3);
        userTel3 = (EditText) view.findViewById(R.id.userTel3);
        userDeviceIdTv = (TextView) view.findViewById(R.id.userDeviceIdTv);
        userDeviceId = (TextView)view.findViewById(R.id.userDeviceId);
        userCorpNameTv = (TextView) view.findViewById(R.id.userCorpNameTv);
        userCorpName =(TextView) view.findViewById(R.id.userCorpName);
        userDeviceNameTv = (TextView) view.findViewById(R.id.userDeviceNameTv);
        userDeviceName = (EditText) view.findViewById(R.id.userDeviceName);
        userDeviceTypeTv = (TextView) view.findViewById(R.id.userDeviceTypeTv);
        userDeviceType = (TextView) view.findViewById(R.id.userDeviceType);
        userCustomerServiceTv = (TextView) view.findViewById(R.id.userCustomerServiceTv);
        userCustomerService = (TextView) view.findViewById(R.id.userCustomerService);

        // Shows a back image on the title's left and hides the right title button.
        getTitleLeftImg().setVisibility(View.VISIBLE);
        getTitleLeftImg().setImageResource(R.drawable.view_title_back_selector);
        getTitleRightBtn().setVisibility(View.GONE);

        backBtn = view.findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new ViewOnClickListener());
        confirmBtn = view.findViewById(R.id.confirmBtn);
        confirmBtn.setOnClickListener(new ViewOnClickListener());
        terminalUserIdTv = (TextView) view.findViewById(R.id.terminalUserIdTv);
        deviceIdTv = (TextView) view.findViewById(R.id.deviceIdTv);
        ccidTv = (TextView) view.findViewById(R.id.ccidTv);
        corpNameTv = (TextView) view.findViewById(R.id.corpNameTv);
        corpIdTv = (TextView) view.findViewById(R.id.corpIdTv);
        subManagerNameTv = (TextView) view.findViewById(R.id.subManagerNameTv);
        subManagerIdTv = (TextView) view.findViewById(R.id.subManagerIdTv);
        deviceNameTv = (TextView) view.findViewById(R.id.deviceNameTv);
        phoneNoTv = (TextView) view.findViewById(R.id.phoneNoTv);
        telTv = (TextView) view.findViewById(R.id.telTv);
        TextView tvRegion = (TextView) view.findViewById(R.id.address);
        tvRegion.setOnClickListener(new ViewOnClickListener());
        terminalUserNameTv = (TextView) view.findViewById(R.id.terminalUserNameTv);
        lonTv = (TextView) view.findViewById(R.id.lonTv);
        latTv = (TextView) view.findViewById(R.id.latTv);
        addrTv = (TextView) view.findViewById(R.id.addrTv);
        isNoticeTv = (TextView) view.findViewById(R.id.isNoticeTv);
        createTimeTv = (TextView) view.findViewById(R.id.createTimeTv);
        useridTv = (TextView) view.findViewById(R.id.useridTv);
        deviceClassTv = (TextView) view.findViewById(R.id.deviceClassTv);
        deviceTypeTv = (TextView) view.findViewById(R.id.deviceTypeTv);
        userTypeTv = (TextView) view.findViewById(R.id.userTypeTv);
        installTimeTv = (TextView) view.findViewById(R.id.installTimeTv);
        installNameTv = (TextView) view.findViewById(R.id.installNameTv);
        simBgnTimeTv = (TextView) view.findViewById(R.id.simBgnTimeTv);
        simEndTimeTv = (TextView) view.findViewById(R.id.simEndTimeTv);
        simTimeDaysTv = (TextView) view.findViewById(R.id.simTimeDaysTv);
        simStateTv = (TextView) view.findViewById(R.id.simStateTv);
        serviceBgnTimeTv = (TextView) view.findViewById(R.id.serviceBgnTimeTv);
        serviceEndTimeTv = (TextView) view.findViewById(R.id.serviceEndTimeTv);
        serviceTimeDaysTv = (TextView) view.findViewById(R.id.serviceTimeDaysTv);
        serviceStateTv = (TextView) view.findViewById(R.id.serviceStateTv);
        yearCheckTimeTv = (TextView) view.findViewById(R.id.yearCheckTimeTv);
        cutTimeTv = (TextView) view.findViewById(R.id.cutTimeTv);
        ma014Tv = (TextView) view.findViewById(R.id.ma014Tv);
        ma015Tv = (TextView) view.findViewById(R.id.ma015Tv);
        ma016Tv = (TextView) view.findViewById(R.id.ma016Tv);
        ma017Tv = (TextView) view.findViewById(R.id.ma017Tv);
        shutOffSwitchTv = (TextView) view.findViewById(R.id.shutOffSwitchTv);
        telNameTv = (TextView) view.findViewById(R.id.telNameTv);
        kitchenwareBrandTv = (TextView) view.findViewById(R.id.kitchenwareBrandTv);
        kitchenwareInstallTimeTv = (TextView) view.findViewById(R.id.kitchenwareInstallTimeTv);
        kitchenVentilatorBrandTv = (TextView) view.findViewById(R.id.kitchenVentilatorBrandTv);
        kitchenVentilatorInstallTimeTv = (TextView) view.findViewById(R.id.kitchenVentilatorInstallTimeTv);
        heaterBrandTv = (TextView) view.findViewById(R.id.heaterBrandTv);
        heaterInstallTimeTv = (TextView) view.findViewById(R.id.heaterInstallTimeTv);
        gasHoseTypeTv = (TextView) view.findViewById(R.id.gasHoseTypeTv);
        gasHoseLengthTv = (TextView) view.findViewById(R.id.gasHoseLengthTv);
        telName2Tv = (TextView) view.findViewById(R.id.telName2Tv);
        tel2Tv = (TextView) view.findViewById(R.id.tel2Tv);
        telContryCodeTv = (TextView) view.findViewById(R.id.telContryCodeTv);
        telContryCode2Tv = (TextView) view.findViewById(R.id.telContryCode2Tv);
        commTypeTv = (TextView) view.findViewById(R.id.commTypeTv);
        telName3Tv = (TextView) view.findViewById(R.id.telName3Tv);
        tel3Tv = (TextView) view.findViewById(R.id.tel3Tv);
        telContryCode3Tv = (TextView) view.findViewById(R.id.telContryCode3Tv);


        mMapView = (MapView) view.findViewById(R.id.mapView);

        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        ll_install_title = (LinearLayout) view.findViewById(R.id.ll_install_title);
        ll_install = (LinearLayout) view.findViewById(R.id.ll_install);
        // The listener goes on the first child of the map view. While a finger is down the
        // ScrollView may not intercept, and ACTION_UP gives it back. Returning false lets the map
        // still handle the same event for panning and long clicks.
        View child = mMapView.getChildAt(0);
        /** 触摸地图时禁止 ScrollView 拦截触摸事件，松开后恢复 */
        child.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

    }

    protected LinearLayout ll_install_title;
    protected LinearLayout ll_install;

    /**
     * Needs mMapView from initViews. It configures the map and location layer, starts the location
     * client, registers the map listeners, starts the region data load, sets labels, then calls
     * the two detail hooks in that order.
     */
    @Override
    public void initDatas() {
        mBaiduMap = mMapView.getMap();
        // mCurrentMarker is still null here, so this first configuration uses the default icon;
        // the call just below replaces it with the center-point icon.
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration
                (mCurrentMode, true, mCurrentMarker));
        MapStatus.Builder builder = new MapStatus.Builder();
        // Overlook 0 animates the map to a flat, untilted view.
        builder.overlook(0);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        mCurrentMarker = null;
        mBaiduMap.setMyLocationConfigeration(
                new MyLocationConfiguration(mCurrentMode, true,
                        BitmapDescriptorFactory.fromResource(R.drawable.icon_center_point)));

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        // 定位初始化
        mLocClient = new LocationClient(mContext);
        mLocClient.registerLocationListener(myListener);
        // Requests a fix every 1000 ms with GPS allowed, high accuracy mode, bd09ll coordinates
        // and address details. The address details are what let LocUtils fill province, city, area
        // and location for the listener.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setScanSpan(1000);//设置发起定位请求的间隔时间为1000ms
        option.setLocationMode(tempMode);
//可选，设置定位模式

        option.setCoorType(tempcoor);
//可选，设置返回经纬度坐标类型，bd09ll：百度经纬度坐标

        int span = 1000;
        option.setScanSpan(span);
//可选，设置发起定位请求的间隔，单位ms

        option.setIsNeedAddress(true);
//可选，设置是否需要地址信息

        option.setOpenGps(true);
//可选，设置是否使用gps

        option.setLocationNotify(true);
//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果

        option.setIsNeedLocationDescribe(true);
//可选，设置是否需要定位语义化，可以在BDLocation.getLocationDescribe()中得到关于当前位置的描述

        option.setIsNeedLocationPoiList(true);
//可选，设置是否需要POI结果

        option.setIgnoreKillProcess(false);
//可选，设置是否在stop的时候不杀死定位进程

        option.SetIgnoreCacheException(false);
//可选，设置是否收集Crash信息

        option.setEnableSimulateGps(false);
//可选，设置是否需要过滤GPS仿真结果

        mLocClient.setLocOption(option);
        // From here myListener receives fixes about every second until it stops the client once a
        // full address is known, or until onDestroy.
        mLocClient.start();

        mBaiduMap.setOnMapLongClickListener(this);
        mBaiduMap.setOnMarkerClickListener(this);
        mBaiduMap.setOnMapClickListener(this);
        // Starts the province data parse through the handler; the thread is created only once even
        // if this message is sent again.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        nameTextViews();
        getUserDetail();
        getDetail();


    }

    /**
     * Only the WG_1_2_4 result shows a toast, success or login error; results for other actions,
     * including the bind action, are ignored here.
     */
    @Override
    protected void receiverHandler(Intent intent, String action, int flag, boolean result, String message) {
        try {
            if ("WG_1_2_4".equals(action)) {
                if (result) {
                    Toast.makeText(mContext, mContext.getString(R.string.submissionOfSuccess), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.login_error), Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected View initContentView(LayoutInflater inflater) {
        // Inflated with a null parent, so the root's layout parameters from XML are not applied
        // against a container.
        return inflater.inflate(R.layout.ui_device_detail_activity, null);
    }

    @Override
    protected void forward() {

    }

    /**
     * For "user" the compact panel's labels are set and it replaces the scroll view; every role
     * then gets the full form's labels, even when that form is hidden.
     */
    protected void nameTextViews() {
        if (roleType.equals("user")) {

            userTelNameTv.setText(R.string.userTelName);
            userTelTv.setText(R.string.userTel);
            userTelName2Tv.setText(R.string.telName2);
            userTel2Tv.setText(R.string.tel2);
            userTelName3Tv.setText(R.string.telName3);
            userTel3Tv.setText(R.string.tel3);
            userCorpNameTv.setText(R.string.corpName);
            userDeviceIdTv.setText(R.string.deviceId);
            userDeviceNameTv.setText(R.string.deviceName);
            userDeviceTypeTv.setText(R.string.deviceType);
            userCustomerServiceTv.setText(R.string.userCustomerService);
            scrollView.setVisibility(View.GONE);
            userSubLv.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            userSubLv.setVisibility(View.GONE);
        }
        corpNameTv.setText(R.string.corpName);
        deviceIdTv.setText(R.string.deviceId);
        deviceNameTv.setText(R.string.deviceName);
        phoneNoTv.setText(R.string.phonenumber);
        terminalUserNameTv.setText(R.string.terminalUserName);
        addrTv.setText(R.string.addr);
        createTimeTv.setText(R.string.createTime);
        telNameTv.setText(R.string.telName);
        telTv.setText(R.string.tel);
        deviceClassTv.setText(R.string.deviceClass);
        deviceTypeTv.setText(R.string.deviceType);
        userTypeTv.setText(R.string.userType);
        installTimeTv.setText(R.string.installTime);
        installNameTv.setText(R.string.installName);
        simBgnTimeTv.setText(R.string.simBgnTime);
        simEndTimeTv.setText(R.string.simEndTime);
        serviceBgnTimeTv.setText(R.string.serviceBgnTime);
        serviceEndTimeTv.setText(R.string.serviceEndTime);
        cutTimeTv.setText(R.string.cutTime);
        lonTv.setText(R.string.lon);
        latTv.setText(R.string.lat);
        ccidTv.setText(R.string.ccid);
        corpIdTv.setText(R.string.corpId);
        subManagerNameTv.setText(R.string.subManagerName);
        subManagerIdTv.setText(R.string.subManagerId);
        useridTv.setText(R.string.userid);
        yearCheckTimeTv.setText(R.string.yearCheckTime);
        telName2Tv.setText(R.string.telName2);
        tel2Tv.setText(R.string.tel2);
        commTypeTv.setText(R.string.commType);
        telName3Tv.setText(R.string.telName3);
        tel3Tv.setText(R.string.tel3);

    }

    /**
     * Empty here; protected so a subclass can override it to load user data. It runs from
     * initDatas after labels are set.
     */
    protected void getUserDetail() {
    }

    /**
     * Empty here; the same kind of override point as getUserDetail, called right after it.
     */
    protected void getDetail() {
    }

    private void setDateTime(TextView tv) {
    }

    /**
     * Builds the upload object for the "user" role. Contact fields come from the compact panel,
     * and device, corp, address, coordinates, class, type and times come from the full form's
     * views, which exist in the layout even while hidden.
     */
    private CoTerminalUserView submitUserDetail() {
        CoTerminalUserView vo = new CoTerminalUserView();
        vo.setTel("" + userTel.getText());
        vo.setTelName("" + userTelName.getText());
        // A blank country code falls back to "86" when LocaleUtils.isCn reports true, otherwise to
        // "7"; the same rule is repeated for the second and third codes.
        if(!(userTelContryCode.getText().toString()==null||"".equals(userTelContryCode.getText().toString()))) {
            vo.setTelContryCode("" + userTelContryCode.getText().toString());
        }else{
            if(LocaleUtils.isCn(mContext)) {
                vo.setTelContryCode("86");
            }else{
                vo.setTelContryCode("7");
            }
        }
        vo.setDeviceId("" + getDeviceId().getText());
        vo.setCorpName("" + getCorpName().getText());
        vo.setCorpId("" + getCorpId().getText());
        vo.setDeviceName("" + userDeviceName.getText());
        // The address text has the form province-city-area, for example "P-C-A" gives [P, C, A].
        // Arrays.copyOf pads or cuts to three, so "P" gives [P, null, null] and "P-C-A-X" drops X.
        String[] addAar = Arrays.copyOf(getAddress().getText().toString().split("-"), 3);
        vo.setProvince(addAar[0]);
        vo.setCity(addAar[1]);
        vo.setArea(addAar[2]);
        vo.setAddr("" + getAddr().getText());
        vo.setLon("" + getLon().getText());
        vo.setLat("" + getLat().getText());
        vo.setDeviceClass("" + getDeviceClass().getText());
        vo.setDeviceType("" + getDeviceType().getText());

        // Blank install, SIM begin and service begin times default to the current moment. All
        // three use the one Calendar created here, so defaulted fields carry the same timestamp.
        String installTime = "" + getInstallTime().getText();
        //创建Calendar对象
        Calendar calendar = Calendar.getInstance();
        if (installTime.length() > 0) {
            vo.setInstallTime(installTime);
        } else {
            vo.setInstallTime(getTime(calendar.getTime()));
        }

        vo.setTerminalUserName("" + getTerminalUserName().getText());
        vo.setInstallName("" + getInstallName().getText());
        String simBgnTime = "" + getSimBgnTime().getText();
        if (simBgnTime.length() > 0) {
            vo.setSimBgnTime(simBgnTime);
        } else {
            vo.setSimBgnTime(getTime(calendar.getTime()));
        }
        String serviceBgnTime = "" + getServiceBgnTime().getText();
        if (serviceBgnTime.length() > 0) {
            vo.setServiceBgnTime(serviceBgnTime);
        } else {
            vo.setServiceBgnTime(getTime(calendar.getTime()));
        }
        vo.setTel2("" + userTel2.getText());
        vo.setTel3("" + userTel3.getText());
        vo.setTelName2("" + userTelName2.getText());

        vo.setTelName3("" + userTelName3.getText());
        if(!(userTelContryCode2.getText().toString()==null||"".equals(userTelContryCode2.getText().toString()))) {
            vo.setTelContryCode2("" + userTelContryCode2.getText().toString());
        }else{
            if(LocaleUtils.isCn(mContext)) {
                vo.setTelContryCode2("86");
            }else{
                vo.setTelContryCode2("7");
            }
        }
        if(!(userTelContryCode3.getText().toString()==null||"".equals(userTelContryCode3.getText().toString()))) {
            vo.setTelContryCode3("" + userTelContryCode3.getText().toString());
        }else{
            if(LocaleUtils.isCn(mContext)) {
                vo.setTelContryCode3("86");
            }else{
                vo.setTelContryCode3("7");
            }
        }


        if (userTelName.getText().toString().trim().length() == 0) {
        }
        if (userTel.getText().toString().trim().length() == 0) {
        }
        // Returns null when the contact name or telephone is blank after trimming, which makes the
        // confirm handler stop without sending.
        if (userTelName.getText().toString().trim().length() == 0 || userTel.getText().toString().trim().length() == 0) {
            vo = null;
        }
        return vo;
    }

    /**
     * Builds the upload object from the full form. Unlike submitUserDetail it also sends SIM and
     * service end times and the three telephone slots from the full form. The communication type
     * is taken from the cached record for this user id instead of from the commType view.
     */
    private CoTerminalUserView submitDetail() {
        CoTerminalUserView vo = new CoTerminalUserView();
        vo.setDeviceId("" + getDeviceId().getText());
        vo.setCorpName("" + getCorpName().getText());
        vo.setCorpId("" + getCorpId().getText());
        vo.setDeviceName("" + getDeviceName().getText());
        String address = getAddress().getText().toString();
        Log.e("sss", "submitDetail: " + address);
        String[] addAar = Arrays.copyOf(getAddress().getText().toString().split("-"), 3);
        vo.setProvince(addAar[0]);
        vo.setCity(addAar[1]);
        vo.setArea(addAar[2]);
        vo.setAddr("" + getAddr().getText());
        vo.setLon("" + getLon().getText());
        vo.setLat("" + getLat().getText());

        vo.setDeviceClass("" + getDeviceClass().getText());
        vo.setDeviceType("" + getDeviceType().getText());

        // The cached record is looked up by the terminal user id; when none exists, the commType
        // stays unset on the new object.
        CoTerminalUserView oldVO = ServerDeviceHandler.getInstance(mContext).getCoTerminalUserView(getUserId());
        if (oldVO != null) {
            vo.setCommType(oldVO.getCommType());
        }
        String installTime = "" + getInstallTime().getText();
        //创建Calendar对象
        Calendar calendar = Calendar.getInstance();
        if (installTime.length() > 0) {
            vo.setInstallTime(installTime);
        } else {
            vo.setInstallTime(getTime(calendar.getTime()));
        }

        vo.setTerminalUserName("" + getTerminalUserName().getText());
        vo.setInstallName("" + getInstallName().getText());
        String simBgnTime = "" + getSimBgnTime().getText();
        if (simBgnTime.length() > 0) {
            vo.setSimBgnTime(simBgnTime);
        } else {
            vo.setSimBgnTime(getTime(calendar.getTime()));
        }
        vo.setSimEndTime("" + getSimEndTime().getText());
        String serviceBgnTime = "" + getServiceBgnTime().getText();
        if (serviceBgnTime.length() > 0) {
            vo.setServiceBgnTime(serviceBgnTime);
        } else {
            vo.setServiceBgnTime(getTime(calendar.getTime()));
        }
        vo.setServiceEndTime("" + getServiceEndTime().getText());
        // Non-"user" roles send the telephone as typed, even if empty; for "user" an empty
        // telephone is replaced by the logged-in username.
        String tel = "" + getTel().getText();
        if(!roleType.equals("user")) {
            vo.setTel(tel);
        }else{
            if(tel.length()>0) {
                vo.setTel(tel);
            }else {
                AppParam mAppParam = ServerUserHandler.getInstance(mContext).getAppUserPO();
                String userName = mAppParam.getUsername();
                vo.setTel(userName);
            }
        }
        vo.setTel2("" + getTel2().getText());
        vo.setTel3("" + getTel3().getText());
        vo.setTelName("" + getTelName().getText());

        vo.setTelName2("" + getTelName2().getText());

        vo.setTelName3("" + getTelName3().getText());
        if(!(getTelContryCode().getText().toString()==null||"".equals(getTelContryCode().getText().toString()))) {
            vo.setTelContryCode("" + getTelContryCode().getText().toString());
        }else{
            if(LocaleUtils.isCn(mContext)) {
                vo.setTelContryCode("86");
            }else{
                vo.setTelContryCode("7");
            }
        }
        if(!(getTelContryCode2().getText().toString()==null||"".equals(getTelContryCode2().getText().toString()))) {
            vo.setTelContryCode2("" + getTelContryCode2().getText().toString());
        }else{
            if(LocaleUtils.isCn(mContext)) {
                vo.setTelContryCode2("86");
            }else{
                vo.setTelContryCode2("7");
            }
        }
        if(!(getTelContryCode3().getText().toString()==null||"".equals(getTelContryCode3().getText().toString()))) {
            vo.setTelContryCode3("" + getTelContryCode3().getText().toString());
        }else{
            if(LocaleUtils.isCn(mContext)) {
                vo.setTelContryCode3("86");
            }else{
                vo.setTelContryCode3("7");
            }
        }

        // Each blank required field gets an error and asks for focus in order, so the last blank
        // one wins the focus; with only the contact name and telephone blank, the telephone field
        // ends focused.
        if(!roleType.equals("user")) {
            if (getTerminalUserName().getText().toString().trim().length() == 0) {
                getTerminalUserName().requestFocus();
                getTerminalUserName().setError(getString(R.string.tv_tips_terminal_username));
            }
            if (getTelName().getText().toString().trim().length() == 0) {
                getTelName().requestFocus();
                getTelName().setError(getString(R.string.tv_tips_tel_name));
            }
            if (getTel().getText().toString().trim().length() == 0) {
                getTel().requestFocus();
                getTel().setError(getString(R.string.tv_tips_tel));
            }
        }
        // Null is returned if any of the three required fields is blank, whatever the role, so the
        // caller cancels the submit.
        if (getTerminalUserName().getText().toString().trim().length() == 0
                || getTelName().getText().toString().trim().length() == 0
                || getTel().getText().toString().trim().length() == 0) {
            vo = null;
        }else{



            // Decided by the global AppConstant.CUR_ROLE_TYPE, compared ignoring case, not by the
            // roleType field; for "user", device "D1" with telephone "123" gives "D1_123",
            // otherwise just "D1".
            if(AppConstant.CUR_ROLE_TYPE.equalsIgnoreCase("user")){
                vo.setTerminalUserId(getDeviceNo() + "_" + vo.getTel());
            }else{
                vo.setTerminalUserId(getDeviceNo());
            }
        }
        return vo;
    }

    /**
     * Each accessor runs findViewById on mParentView at every call. The cast must match the view
     * type declared in the layout, or the call throws ClassCastException.
     */
    protected TextView getDeviceId() {
        return (TextView) mParentView.findViewById(R.id.deviceId);
    }

    protected EditText getCcid() {
        return (EditText) mParentView.findViewById(R.id.ccid);
    }

    protected EditText getCorpName() {
        return (EditText) mParentView.findViewById(R.id.corpName);
    }

    protected EditText getCorpId() {
        return (EditText) mParentView.findViewById(R.id.corpId);
    }

    protected EditText getSubManagerName() {
        return (EditText) mParentView.findViewById(R.id.subManagerName);
    }

    protected EditText getSubManagerId() {
        return (EditText) mParentView.findViewById(R.id.subManagerId);
    }

    protected EditText getDeviceName() {
        return (EditText) mParentView.findViewById(R.id.deviceName);
    }

    protected EditText getPhoneNo() {
        return (EditText) mParentView.findViewById(R.id.phoneNo);
    }

    protected EditText getTel() {
        return (EditText) mParentView.findViewById(R.id.tel);
    }

    protected EditText getTerminalUserName() {
        return (EditText) mParentView.findViewById(R.id.terminalUserName);
    }

    /**
     * Holds "province-city-area" text written by the region picker and by location fixes, and
     * split again by both submit builders.
     */
    protected TextView getAddress() {
        return (TextView) mParentView.findViewById(R.id.address);
    }


    /**
     * Written by map long-clicks and by every location fix as the decimal string of the
     * coordinate, for example "116.404".
     */
    protected EditText getLon() {
        return (EditText) mParentView.findViewById(R.id.lon);
    }

    protected EditText getLat() {
        return (EditText) mParentView.findViewById(R.id.lat);
    }

    protected EditText getAddr() {
        return (EditText) mParentView.findViewById(R.id.addr);
    }

    protected EditText getIsNotice() {
        return (EditText) mParentView.findViewById(R.id.isNotice);
    }

    protected TextView getCreateTime() {
        return (TextView) mParentView.findViewById(R.id.createTime);
    }

    protected EditText getUserid() {
        return (EditText) mParentView.findViewById(R.id.userid);
    }

    protected TextView getDeviceClass() {
        return (TextView) mParentView.findViewById(R.id.deviceClass);
    }

    protected TextView getDeviceType() {
        return (TextView) mParentView.findViewById(R.id.deviceType);
    }

    protected EditText getUserType() {
        return (EditText) mParentView.findViewById(R.id.userType);
    }

    protected TextView getInstallTime() {
        return (TextView) mParentView.findViewById(R.id.installTime);
    }

    protected EditText getInstallName() {
        return (EditText) mParentView.findViewById(R.id.installName);
    }

    protected TextView getSimBgnTime() {
        return (TextView) mParentView.findViewById(R.id.simBgnTime);
    }

    /**
     * Filled by SelectItemUtils.changeTermItem from a begin time, not by the date picker.
     */
    protected TextView getSimEndTime() {
        return (TextView) mParentView.findViewById(R.id.simEndTime);
    }

    protected EditText getSimTimeDays() {
        return (EditText) mParentView.findViewById(R.id.simTimeDays);
    }

    protected EditText getSimState() {
        return (EditText) mParentView.findViewById(R.id.simState);
    }

    protected TextView getServiceBgnTime() {
        return (TextView) mParentView.findViewById(R.id.serviceBgnTime);
    }

    protected TextView getServiceEndTime() {
        return (TextView) mParentView.findViewById(R.id.serviceEndTime);
    }

    protected EditText getServiceTimeDays() {
        return (EditText) mParentView.findViewById(R.id.serviceTimeDays);
    }

    protected EditText getServiceState() {
        return (EditText) mParentView.findViewById(R.id.serviceState);
    }

    protected TextView getYearCheckTime() {
        return (TextView) mParentView.findViewById(R.id.yearCheckTime);
    }

    protected EditText getCutTime() {
        return (EditText) mParentView.findViewById(R.id.cutTime);
    }

    protected TextView getHasPower() {
        return (TextView) mParentView.findViewById(R.id.hasPower);
    }

    protected TextView getInNetTime() {
        return (TextView) mParentView.findViewById(R.id.inNetTime);
    }

    protected TextView getHasGas() {
        return (TextView) mParentView.findViewById(R.id.hasGas);
    }

    protected EditText getRemark() {
        return (EditText) mParentView.findViewById(R.id.remark);
    }

    protected EditText getMa014() {
        return (EditText) mParentView.findViewById(R.id.ma014);
    }

    protected EditText getMa015() {
        return (EditText) mParentView.findViewById(R.id.ma015);
    }

    protected EditText getMa016() {
        return (EditText) mParentView.findViewById(R.id.ma016);
    }

    protected EditText getMa017() {
        return (EditText) mParentView.findViewById(R.id.ma017);
    }

    protected EditText getShutOffSwitch() {
        return (EditText) mParentView.findViewById(R.id.shutOffSwitch);
    }

    protected EditText getTelName() {
        return (EditText) mParentView.findViewById(R.id.telName);
    }

    protected EditText getKitchenwareBrand() {
        return (EditText) mParentView.findViewById(R.id.kitchenwareBrand);
    }

    protected EditText getKitchenwareInstallTime() {
        return (EditText) mParentView.findViewById(R.id.kitchenwareInstallTime);
    }

    protected EditText getKitchenVentilatorBrand() {
        return (EditText) mParentView.findViewById(R.id.kitchenVentilatorBrand);
    }

    protected EditText getKitchenVentilatorInstallTime() {
        return (EditText) mParentView.findViewById(R.id.kitchenVentilatorInstallTime);
    }

    protected EditText getHeaterBrand() {
        return (EditText) mParentView.findViewById(R.id.heaterBrand);
    }

    protected EditText getHeaterInstallTime() {
        return (EditText) mParentView.findViewById(R.id.heaterInstallTime);
    }

    protected EditText getGasHoseType() {
        return (EditText) mParentView.findViewById(R.id.gasHoseType);
    }

    protected EditText getGasHoseLength() {
        return (EditText) mParentView.findViewById(R.id.gasHoseLength);
    }

    protected EditText getChargeSimTimeLimit() {
        return (EditText) mParentView.findViewById(R.id.chargeSimTimeLimit);
    }

    protected EditText getChargeServiceTimeLimit() {
        return (EditText) mParentView.findViewById(R.id.chargeServiceTimeLimit);
    }

    protected EditText getTelName2() {
        return (EditText) mParentView.findViewById(R.id.telName2);
    }

    protected EditText getTel2() {
        return (EditText) mParentView.findViewById(R.id.tel2);
    }

    protected EditText getTelContryCode() {
        return (EditText) mParentView.findViewById(R.id.telContryCode);
    }

    protected EditText getTelContryCode2() {
        return (EditText) mParentView.findViewById(R.id.telContryCode2);
    }

    /**
     * Receives the choice from the three-option communication type selector.
     */
    protected TextView getCommType() {
        return (TextView) mParentView.findViewById(R.id.commType);
    }

    protected EditText getTelName3() {
        return (EditText) mParentView.findViewById(R.id.telName3);
    }

    protected EditText getTel3() {
        return (EditText) mParentView.findViewById(R.id.tel3);
    }

    protected EditText getTelContryCode3() {
        return (EditText) mParentView.findViewById(R.id.telContryCode3);
    }

    /**
     * Set to NORMAL in onCreate and used for both location layer configurations in initDatas.
     */
    private MyLocationConfiguration.LocationMode mCurrentMode;

    /**
     * A plain tap on the map closes any shown info window and changes nothing else.
     */
    @Override
    public void onMapClick(LatLng point) {
        mBaiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        // Returning false leaves point-of-interest taps unhandled here.
        return false;
    }

    /**
     * The long-pressed point becomes the device position: both coordinate fields are written, all
     * overlays are cleared, and one bdA marker is placed. A later location fix will overwrite
     * these fields while the client is still running.
     */
    @Override
    public void onMapLongClick(LatLng point) {
        mCurrentLon = point.longitude;
        mCurrentLat = point.latitude;
        getLon().setText("" + mCurrentLon);
        getLat().setText("" + mCurrentLat);
        MarkerOptions ooA = new MarkerOptions().position(point).icon(bdA);
        mBaiduMap.clear();
        mBaiduMap.addOverlay(ooA);

    }

    /**
     * 地图 Marker 覆盖物点击事件监听函数
     *
     * @param marker 被点击的 marker
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Returning true for any non-null marker consumes the click after hiding the info window.
        mBaiduMap.hideInfoWindow();
        return marker != null;
    }

    /**
     * Radius of the last location fix, reused by the orientation listener so direction-only
     * updates keep the same accuracy circle.
     */
    private float mCurrentAccracy;

    @Override
    public void onPause() {
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        super.onPause();
        // Pauses the map after the fragment's own pause.
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        // MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();

        //为系统的方向传感器注册监听器
        mSensorManager.registerListener(myManagerListener, mSensorManager.
                        getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onStop() {
        //取消注册传感器监听
        mSensorManager.unregisterListener(myManagerListener);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Location is stopped and the layer disabled before the map is destroyed. mMapView is then
        // nulled, which makes the location listener drop any later fix.
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;

        super.onDestroy();

        // Removes any pending handler messages still queued for this fragment.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Request code for the coarse location permission request made in onCreate.
     */
    private static final int REQUEST_CODE_ACCESS_COARSE_LOCATION = 100;
    /**
     * Parsing thread; kept so MSG_LOAD_DATA starts it at most once.
     */
    private Thread thread;

    //---------定位相关
    private LocationClient mLocClient;
    private MyLocationData locData;
    /**
     * Receives every location fix from mLocClient; registered in initDatas.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * True until the first fix arrives; only that fix recenters and zooms the map.
     */
    boolean isFirstLoc = true;//是否首次定位
    /**
     * Heading from the previous sensor event, compared against each new one.
     */
    private Double lastX = 0.0;
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private TextureMapView mapView;

    /**
     * Icon placed at a long-pressed point.
     */
    BitmapDescriptor bdA = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_mark);

    //---------定位图层配置
    private BitmapDescriptor mCurrentMarker;

    /**
     * High-accuracy mode and bd09ll coordinates are fed to the client options in initDatas.
     */
    private LocationClientOption.LocationMode tempMode = LocationClientOption
            .LocationMode.Hight_Accuracy;
    private String tempcoor = "bd09ll";


    /**
     * 方向传感器监听器
     */
    private SensorManager mSensorManager;

    /**
     * Registered in onResume and unregistered in onStop.
     */
    MySensorEventListener myManagerListener = new MySensorEventListener();

    /**
     * Feeds compass headings into the map's location layer, combined with the last known position
     * and accuracy.
     */
    class MySensorEventListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            // For the orientation sensor, value index 0 is the azimuth in degrees.
            double x = sensorEvent.values[SensorManager.DATA_X];
            // Updates only when the heading moves more than 1 degree from the last event; from
            // 90.0, a reading of 90.8 is skipped, and 91.5 sets direction 91 because the cast
            // truncates. lastX advances on every event either way.
            if (Math.abs(x - lastX) > 1.0) {
                mCurrentDirection = (int) x;
                locData = new MyLocationData.Builder()
                        .accuracy(mCurrentAccracy)
                                // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(mCurrentDirection)
                        .latitude(mCurrentLat)
                        .longitude(mCurrentLon).build();
                mBaiduMap.setMyLocationData(locData);
            }
            lastX = x;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    }

    /**
     * Handles each fix. It converts the fix with LocUtils, updates the shared position and
     * accuracy, and draws the position with the current heading. It centers the map on the first
     * fix and stops the client once the address is complete. Finally it writes the coordinates and
     * address into the form.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }

            // The fix is converted before the fields are updated; the province, city, area and loc
            // fields of the result decide when to stop and what is written.
            LocPo mLocPo = LocUtils.trans2LocPo(location);
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();

            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            // 是否首次定位,首次定位时把位置显示在中心
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                com.baidu.mapapi.map.MapStatus.Builder builder
                        = new com.baidu.mapapi.map.MapStatus.Builder();
                // Zoom 18 is applied only once, together with the first center.
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus
                        (builder.build()));

            }
            // 地址信息完整后关闭定位
            if (mLocPo != null && mLocPo.getProvince() != null && !"".equals(mLocPo.getProvince())
                    && mLocPo.getCity() != null && !"".equals(mLocPo.getCity())
                    && mLocPo.getArea() != null && !"".equals(mLocPo.getArea())
                    && mLocPo.getLoc() != null && !"".equals(mLocPo.getLoc())) {
                // All four parts must be non-null and non-empty before the client stops; until
                // then fields are rewritten about every second.
                mLocClient.stop();
            }
            getLon().setText("" + mCurrentLon);
            getLat().setText("" + mCurrentLat);
            // Written as province-city-area, for example "P-C-A", the form the submit builders
            // split on "-".
            getAddress().setText(mLocPo.getProvince() + "-" + mLocPo.getCity() + "-" + mLocPo.getArea());
            getAddr().setText("" + mLocPo.getLoc());
        }
    }


    /*******以下开始条件选择*********/
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * Parallel lists indexed by province, then city, then area, in the nested shape the
     * three-level picker expects; filled by initJsonData.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Set only by the MSG_LOAD_SUCCESS handler and checked before the region picker opens.
     */
    private boolean isLoaded = false;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };

    /**
     * Builds a new three-level picker on every call from the parsed lists. The chosen indexes
     * select entries by province, then city, then area.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new
                OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                getAddress().setText(options1Items.get(options1).getPickerViewText() + "-" + options2Items.get(options1).get(options2)
                        + "-" + options3Items.get(options1).get(options2).get(options3));
                Toast.makeText(mContext, tx, Toast.LENGTH_SHORT).show();
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Runs on the worker thread. It reads province.json from assets, converts it with parseData
     * and fills the three option lists, then posts MSG_LOAD_SUCCESS to the handler.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(mContext, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // For each province one city list and one per-city area list are added, so index i in
        // options2Items and options3Items always matches province i in options1Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串，防止三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // Posted even when parseData hit an error, so isLoaded becomes true with whatever entries
        // were parsed.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Converts the JSON array one element at a time with Gson. On any exception it prints it,
     * posts MSG_LOAD_FAILED and returns the entries parsed before the failure, so an unreadable
     * file yields an empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }
}
