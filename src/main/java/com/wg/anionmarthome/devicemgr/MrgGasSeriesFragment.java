/*
 * Shows a detail page for one gas or smoke sensor. It reads the cached realtime record for the
 * current device id and fills in the id, name, title, power percentage and last-update time, then
 * sets the normal or alarm look from the record's online state. query() asks the service for fresh
 * data under "WG_1_2_6" when the type contains "AIRRADIO.R2" and under "WG_1_2_10" otherwise; on
 * success receiverHandler refills the views from the cache through initData. Both changeInfo
 * overloads post their view work to the main-looper Handler that initDatas creates, so initDatas
 * must run first, and onPause or endThread drops any work still queued.
 */
package com.wg.anionmarthome.devicemgr;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.base.DeviceMrgBaseFragment;
import com.wg.anionmarthome.constant.InitConstant;
import com.wg.anionmarthome.handler.ServerGasDeviceHandler;
import com.wg.anionmarthome.handler.ServerUserHandler;
import com.wg.anionmarthome.po.IotGasRealtimeView;
import com.wg.anionmarthome.po.IotSmokeRealtimeView;
import com.wg.anionmarthome.service.AppParam;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.ui.UIActivity;
import com.wg.anionmarthome.ui.bindevice.alarm.AlarmHistoryFragment;
import com.wg.anionmarthome.ui.devicemgr.util.DeviceMrgUtils;
import com.wg.anionmarthome.ui.template.SmartHomeBaseFragment;
import com.wg.anionmarthome.util.BindDeviceUtils;
import com.wg.anionmarthome.util.MainAcUtils;
import com.wg.anionmarthome.util.RealTimeUtils;
import com.wg.anionmarthome.util.UIUtil;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashMap;
import java.util.Map;

import org.zackratos.ultimatebar.UltimateBar;

/**
 * getInstance hands out one lazily created static instance, and lastSensorState is static as well,
 * so the last seen state outlives any single view of this page.
 */
public class MrgGasSeriesFragment extends DeviceMrgBaseFragment {
    // 单例
    private static MrgGasSeriesFragment instance = null;
    // 当前传感器状态
    private static int lastSensorState = 0;
    /**
     * Created in initDatas on the main looper and null until then, which is why onPause and
     * endThread check it before clearing it.
     */
    private Handler mHandler;
    /** 父View */
    protected View mParentView;
    protected FragmentActivity mMainActivity;

    // 设备编号
    protected TextView uiHomeSensorId;
    // 功率
    protected TextView powerValueText;
    private View mrgLayout;
    // 最新更新日期
    private TextView latestUpdateTimeText;
    private TextView sensorTypeText;
    // 传感器状态
    private TextView sensorStateText;
    // 气体图标
    private ImageView gasStateImg1;
    private ImageView gasStateImg2;
    /**
     * normalBg and alarmBg are loaded once in initViews and reused as the two layers of every
     * TransitionDrawable built in changeInfo; the order of the array decides which way the fade
     * runs.
     */
    private Drawable normalBg;
    private Drawable alarmBg;
    // 告警
    private View uiHomeAlarm;
    // push按钮
    private ImageView imgPush;

    /**
     * Creates the fragment on the first call and returns that same object on every later call.
     */
    public static MrgGasSeriesFragment getInstance() {
        if (instance == null) {
            instance = new MrgGasSeriesFragment();
        }
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainActivity = getActivity();
        try {
            // hasPermission is true only when all five permissions are granted; if any one is
            // missing, all five are requested together under request code 100. An exception here
            // is only printed, so onCreate still finishes.
            if (!AndPermission.hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)) {
                AndPermission.with(this).requestCode(100).permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE).send();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews(View parentView) {
        UIActivity.isInHome = true;
        UltimateBar ultimateBar = new UltimateBar(getActivity());
        ultimateBar.setColorBar(ContextCompat.getColor(getActivity(), R.color.ui_home_normal));
        // These two lookups go through mParentView, which initContentView stores, so
        // initContentView must have run before initViews.
        uiHomeSensorId = (TextView) mParentView.findViewById(R.id.uiHomeSensorId);
        powerValueText = (TextView) mParentView.findViewById(R.id.powerValueText);
        mrgLayout = parentView.findViewById(R.id.ui_devicemrg_layout);
        latestUpdateTimeText = (TextView) parentView.findViewById(R.id.latestUpdateTimeText);
        sensorTypeText = (TextView) parentView.findViewById(R.id.sensorTypeText);
        sensorStateText = (TextView) parentView.findViewById(R.id.sensorStateText);
        gasStateImg1 = (ImageView) parentView.findViewById(R.id.gasStateImg1);
        gasStateImg2 = (ImageView) parentView.findViewById(R.id.gasStateImg2);
        uiHomeAlarm = parentView.findViewById(R.id.uiHomeAlarm);
        uiHomeAlarm.setOnClickListener(new SmartHomeBaseFragment.ViewOnClickListener());
        // Kept as fields so that changeInfo can fade between the same two drawables without
        // loading them again.
        normalBg = getResources().getDrawable(R.drawable.ui_home_gas_normal_bg);
        alarmBg = getResources().getDrawable(R.drawable.ui_home_gas_alarm_bg);
        imgPush = (ImageView) parentView.findViewById(R.id.img_push);
        imgPush.setOnClickListener(new SmartHomeBaseFragment.ViewOnClickListener());
    }

    @Override
    public void initDatas() {
        // Bound to the main looper, so runnables posted from changeInfo touch views on the UI
        // thread whichever thread calls it.
        mHandler = new Handler(Looper.getMainLooper());
        // 气体图标动画
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // gasStateImg1 fades in from alpha 0 to 1 over 4000 ms. After that it slides 0 to
                // 100 px on X and back every 2000 ms, without end, after a 30 ms start delay.
                AnimatorSet set = new AnimatorSet();
                ObjectAnimator anim1 = ObjectAnimator.ofFloat(gasStateImg1, "alpha", 0.0f, 1.0f);
                anim1.setDuration(4000);

                ObjectAnimator anim2 = ObjectAnimator.ofFloat(gasStateImg1, "translationX", 0.0f, 100.0f);
                anim2.setDuration(3000);

                ObjectAnimator anim3 = ObjectAnimator.ofFloat(gasStateImg1, "translationY", 0.0f, 100.0f);
                anim3.setDuration(3000);

                ObjectAnimator anim4 = ObjectAnimator.ofFloat(gasStateImg1, "rotation", 0.0f, 360.0f);
                anim4.setDuration(500);

                ObjectAnimator oa = ObjectAnimator.ofFloat(gasStateImg1, "translationX", 0.0f, 100.0f);
                oa.setDuration(2000);
                oa.setRepeatCount(ObjectAnimator.INFINITE);
                oa.setRepeatMode(ObjectAnimator.REVERSE);
                oa.setStartDelay(30);

                // before() starts oa only once anim1 has ended. Because oa repeats without end,
                // this set keeps running until the view or the animator is dropped.
                set.play(anim1).before(oa);
                set.start();

                // gasStateImg2 slides the opposite way, from 100 px to 0, and reverses every 2000
                // ms, so it mirrors the motion of image 1.
                ObjectAnimator oa2 = ObjectAnimator.ofFloat(gasStateImg2, "translationX", 100.0f, 0.0f);
                oa2.setDuration(2000);
                oa2.setRepeatCount(ObjectAnimator.INFINITE);
                oa2.setRepeatMode(ObjectAnimator.REVERSE);
                oa2.setStartDelay(30);

                AnimatorSet set2 = new AnimatorSet();
                ObjectAnimator anim5 = ObjectAnimator.ofFloat(gasStateImg2, "alpha", 0.0f, 1.0f);
                anim5.setDuration(4000);

                set2.play(oa2).before(anim5);
                set2.start();
            }
        });
        // 从缓存中获取数据
        Object iotView = ServerGasDeviceHandler.getInstance(mContext).getIotRealtimeView(getDeviceId());
        // Only the exact type string "AIRRADIO.R2" takes the gas path here; any other type treats
        // the record as an IotSmokeRealtimeView.
        if (getType().equals("AIRRADIO.R2")) {
            IotGasRealtimeView gasIotView = (IotGasRealtimeView) iotView;
            // For gas devices the update time comes from the handler's getAppUserPO record rather
            // than from the realtime view. It is set before the null check, so it shows even when
            // no realtime record is cached.
            latestUpdateTimeText.setText(RealTimeUtils.getUpdateTime(mContext, ServerGasDeviceHandler.getInstance(mContext)
                    .getAppUserPO(getDeviceId()).getCreateTime()));
            if (iotView != null) {
                titleTxt.setText(DeviceMrgUtils.getDeviceTitle(iotView, gasIotView.getDeviceName()));
                uiHomeSensorId.setText(gasIotView.getDeviceId());
                // Power worked example: power1 "80" and power2 "91" give (80+91)/2 = 85, since
                // integer division drops the .5, and the text shows the home_power prefix plus
                // "85%". If either value fails to parse, power1 is shown as it is, without "%". If
                // only one value is non-empty, that one is shown with "%". If both are empty, the
                // text keeps its previous value.
                if (gasIotView.getPower1().length() > 0 && gasIotView.getPower2().length() > 0) {
                    String power1 = gasIotView.getPower1();
                    String power2 = gasIotView.getPower2();
                    try {
                        int power1Int = Integer.parseInt(power1);
                        int power2Int = Integer.parseInt(power2);
                        int powerInt = (power1Int + power2Int) / 2;
                        powerValueText.setText(mContext.getString(R.string.home_power) + powerInt + "%");
                    } catch (Exception e) {
                        powerValueText.setText(mContext.getString(R.string.home_power) + power1);
                    }
                } else if (gasIotView.getPower1().length() > 0) {
                    powerValueText.setText(mContext.getString(R.string.home_power) + gasIotView.getPower1() + "%");
                } else if (gasIotView.getPower2().length() > 0) {
                    powerValueText.setText(mContext.getString(R.string.home_power) + gasIotView.getPower2() + "%");
                }
                BindDeviceUtils.getNameByType(mContext, gasIotView.getDeviceType());
                sensorTypeText.setText(gasIotView.getDeviceName());
                // 修改传感器状态
                changeInfo(gasIotView.getOnlineState());
            } else {
                // With no cached record, only the fragment's own device id is shown and every
                // other field keeps its earlier content.
                uiHomeSensorId.setText(getDeviceId());
            }
        } else {
            IotSmokeRealtimeView smokeIotView = (IotSmokeRealtimeView) iotView;
            if (smokeIotView != null) {
                // Smoke devices take their update time from the realtime view's own createTime, so
                // it is set only when a record exists.
                latestUpdateTimeText.setText(RealTimeUtils.getUpdateTime(mContext, smokeIotView.getCreateTime()));
                titleTxt.setText(DeviceMrgUtils.getDeviceTitle(iotView, smokeIotView.getDeviceName()));
                uiHomeSensorId.setText(smokeIotView.getDeviceId());
                if (smokeIotView.getPower1().length() > 0 && smokeIotView.getPower2().length() > 0) {
                    String power1 = smokeIotView.getPower1();
                    String power2 = smokeIotView.getPower2();
                    try {
                        int power1Int = Integer.parseInt(power1);
                        int power2Int = Integer.parseInt(power2);
                        int powerInt = (power1Int + power2Int) / 2;
                        powerValueText.setText(mContext.getString(R.string.home_power) + powerInt + "%");
                    } catch (Exception e) {
                        powerValueText.setText(mContext.getString(R.string.home_power) + power1);
                    }
                } else if (smokeIotView.getPower1().length() > 0) {
                    powerValueText.setText(mContext.getString(R.string.home_power) + smokeIotView.getPower1() + "%");
                } else if (smokeIotView.getPower2().length() > 0) {
                    powerValueText.setText(mContext.getString(R.string.home_power) + smokeIotView.getPower2() + "%");
                }
                sensorTypeText.setText(smokeIotView.getDeviceName());
                // 修改传感器状态
                changeInfo(smokeIotView.getOnlineState());
            } else {
                uiHomeSensorId.setText(getDeviceId());
            }
        }
    }

    /** 初始化界面数据 */
    private void initData() {
        // Runs after a successful realtime reply and fills the same fields as initDatas from the
        // refreshed cache. It uses contains for the type test and does not restart the icon
        // animations.
        Object iotView = ServerGasDeviceHandler.getInstance(mContext).getIotRealtimeView(getDeviceId());
        if (getType().contains("AIRRADIO.R2")) {
            System.out.println("r2");
            if (iotView != null) {
                IotGasRealtimeView gasIotView = (IotGasRealtimeView) iotView;

                if (gasIotView.getPower1().length() > 0 && gasIotView.getPower2().length() > 0) {
                    String power1 = gasIotView.getPower1();
                    String power2 = gasIotView.getPower2();
                    try {
                        int power1Int = Integer.parseInt(power1);
                        int power2Int = Integer.parseInt(power2);
                        int powerInt = (power1Int + power2Int) / 2;
                        powerValueText.setText(mContext.getString(R.string.home_power) + powerInt + "%");
                    } catch (Exception e) {
                        powerValueText.setText(mContext.getString(R.string.home_power) + power1);
                    }
                } else if (gasIotView.getPower1().length() > 0) {
                    powerValueText.setText(mContext.getString(R.string.home_power) + gasIotView.getPower1() + "%");
                } else if (gasIotView.getPower2().length() > 0) {
                    powerValueText.setText(mContext.getString(R.string.home_power) + gasIotView.getPower2() + "%");
                }
                sensorTypeText.setText(gasIotView.getDeviceName());
                uiHomeSensorId.setText(gasIotView.getDeviceId());
                titleTxt.setText(DeviceMrgUtils.getDeviceTitle(gasIotView, gasIotView.getDeviceName()));
                changeInfo(gasIotView.getOnlineState());
            } else {
                uiHomeSensorId.setText(getDeviceId());
            }
            // Runs whether or not the realtime record was null, because the time is read from the
            // getAppUserPO record rather than from the view.
            latestUpdateTimeText.setText(RealTimeUtils.getUpdateTime(mContext, ServerGasDeviceHandler.getInstance(mContext)
                    .getAppUserPO(getDeviceId()).getCreateTime()));
        } else {
            System.out.println("iot");
            if (iotView != null) {
                IotSmokeRealtimeView smokeIotView = (IotSmokeRealtimeView) iotView;
                latestUpdateTimeText.setText(RealTimeUtils.getUpdateTime(mContext, smokeIotView.getCreateTime()));
                uiHomeSensorId.setText(smokeIotView.getDeviceId());
                if (smokeIotView.getPower1().length() > 0 && smokeIotView.getPower2().length() > 0) {
                    String power1 = smokeIotView.getPower1();
                    String power2 = smokeIotView.getPower2();
                    try {
                        int power1Int = Integer.parseInt(power1);
                        int power2Int = Integer.parseInt(power2);
                        int powerInt = (power1Int + power2Int) / 2;
                        powerValueText.setText(mContext.getString(R.string.home_power) + powerInt + "%");
                    } catch (Exception e) {
                        powerValueText.setText(mContext.getString(R.string.home_power) + power1);
                    }
                } else if (smokeIotView.getPower1().length() > 0) {
                    powerValueText.setText(mContext.getString(R.string.home_power) + smokeIotView.getPower1() + "%");
                } else if (smokeIotView.getPower2().length() > 0) {
                    powerValueText.setText(mContext.getString(R.string.home_power) + smokeIotView.getPower2() + "%");
                }
                sensorTypeText.setText(smokeIotView.getDeviceName());
                titleTxt.setText(DeviceMrgUtils.getDeviceTitle(smokeIotView, smokeIotView.getDeviceName()));
                // 修改传感器状态
                changeInfo(smokeIotView.getOnlineState());
            } else {
                uiHomeSensorId.setText(getDeviceId());
            }
        }
    }

    @Override
    protected void viewClickListener(View v) {
        try {
            switch (v.getId()) {
                case R.id.img_push:
                    // 后台调用push接口
                    setPush();
                    break;
                case R.id.uiHomeAlarm:
                    // The device id is passed to the alarm history page under the key "DEVICEID",
                    // and the page is opened with back navigation through mFManager.
                    AlarmHistoryFragment alarmhistoryFragment = AlarmHistoryFragment.getInstance();
                    Bundle bundle = new Bundle();
                    bundle.putString("DEVICEID", getDeviceId());
                    alarmhistoryFragment.setArguments(bundle);
                    MainAcUtils.changeFragmentWithBack(mFManager, AlarmHistoryFragment.getInstance());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // An exception from either branch is printed, and the click then has no other effect.
            e.printStackTrace();
        }
    }

    /** 数据查询完成后修改传感器状态 */
    protected void changeInfo() {
        // Switches the page to the alarm look regardless of any state: alarm status-bar colour,
        // alarm images on both icons, then a 1000 ms fade from normalBg to alarmBg. It changes
        // neither sensorStateText nor lastSensorState.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                // 修改状态栏
                UltimateBar ultimateBar = new UltimateBar(getActivity());
                ultimateBar.setColorBar(ContextCompat.getColor(getActivity(), R.color.ui_home_alarm));
                // 告警图标
                gasStateImg1.setBackgroundResource(R.drawable.ui_home_gas_alarm_img);
                gasStateImg2.setBackgroundResource(R.drawable.ui_home_gas_alarm_img);
                // 告警背景图
                mrgLayout.setBackgroundResource(R.drawable.ui_home_gas_alarm_bg);
                // 告警效果
                TransitionDrawable td = new TransitionDrawable(new Drawable[]
                    { normalBg, alarmBg });// 图形渐变
                mrgLayout.setBackgroundDrawable(td);
                td.startTransition(1000);
            }
        });
    }

    /**
     * 查询完成后修改传感状态
     * @param sensorState 传感器状态
     */
    protected void changeInfo(final String sensorState) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                // The state string is parsed inside the runnable on the main thread. Values below
                // 3, such as "0", "1" or "2", count as normal; 3 and above count as alarm.
                int sensorStateInt = Integer.parseInt(sensorState);
                if (sensorStateInt < 3) {
                    // 正常状态
                    sensorStateText.setText(mContext.getResources().getString(R.string.sensor_state_normal));
                    // 修改状态栏
                    UltimateBar ultimateBar = new UltimateBar(getActivity());
                    ultimateBar.setColorBar(ContextCompat.getColor(getActivity(), R.color.ui_home_normal));
                    // 修改背景
                    if (UIUtil.isZh(mContext)) {
                        // 正常背景图
                        mrgLayout.setBackgroundResource(R.drawable.ui_home_gas_normal_bg);
                        // 正常图标
                        gasStateImg1.setBackgroundResource(R.drawable.ui_home_gas_normal_img);
                        gasStateImg2.setBackgroundResource(R.drawable.ui_home_gas_normal_img);
                    } else {
                        mrgLayout.setBackgroundResource(R.drawable.ui_home_en_gas_normal_bg);
                        gasStateImg1.setBackgroundResource(R.drawable.ui_home_en_gas_normal_img);
                    }
                    // The raw values are compared, not the normal or alarm category. A last value
                    // of 4 followed by 1 plays a 4000 ms fade from alarm to normal; 0 followed by
                    // 0 plays none; 0 followed by 2 also plays a fade, even though both are
                    // normal.
                    if (lastSensorState != sensorStateInt) {
                        TransitionDrawable td = new TransitionDrawable(new Drawable[]
                            { alarmBg, normalBg });// 图形渐变
                        // The TransitionDrawable replaces the background resource set just above,
                        // so when the fade finishes the layout shows normalBg, which is loaded
                        // from ui_home_gas_normal_bg.
                        mrgLayout.setBackgroundDrawable(td);
                        td.startTransition(4000);
                    }
                    // Stored after the comparison, so the next call compares its reading against
                    // this one.
                    lastSensorState = sensorStateInt;
                } else {
                    // 告警状态
                    sensorStateText.setText(mContext.getResources().getString(R.string.sensor_state_alarm));
                    // 修改状态栏
                    UltimateBar ultimateBar = new UltimateBar(getActivity());
                    ultimateBar.setColorBar(ContextCompat.getColor(getActivity(), R.color.ui_home_alarm));
                    // 修改背景
                    if (UIUtil.isZh(mContext)) {
                        // 告警图标
                        gasStateImg1.setBackgroundResource(R.drawable.ui_home_gas_alarm_img);
                        gasStateImg2.setBackgroundResource(R.drawable.ui_home_gas_alarm_img);
                        // 告警背景图
                        mrgLayout.setBackgroundResource(R.drawable.ui_home_gas_alarm_bg);
                    } else {
                        // Non-Chinese locales get the same alarm background, but only gasStateImg1
                        // receives the alarm icon.
                        mrgLayout.setBackgroundResource(R.drawable.ui_home_gas_alarm_bg);
                        gasStateImg1.setBackgroundResource(R.drawable.ui_home_gas_alarm_img);
                    }
                    // 告警效果
                    if (lastSensorState != sensorStateInt) {
                        // The layer order is normal then alarm, so the fade runs toward the alarm
                        // background over 4000 ms, and only when the raw state value has changed.
                        TransitionDrawable td = new TransitionDrawable(new Drawable[]
                            { normalBg, alarmBg });// 图形渐变
                        mrgLayout.setBackgroundDrawable(td);
                        td.startTransition(4000);
                    }
                    lastSensorState = sensorStateInt;
                }
            }
        });
    }

    @Override
    protected void receiverHandler(Intent intent, String actionName, int type, boolean result, String message) {
        // Replies to either realtime request refill the views from the cache on success; on
        // failure they show the no-data toast instead.
        if (actionName.equals("WG_1_2_6") || actionName.equals("WG_1_2_10")) {
            if (result) {
                initData();
            } else {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_no_data), Toast.LENGTH_SHORT).show();
            }
        }
        // A reply to the push action shows the no-data toast whatever its result or message is.
        if (actionName.equals("WG_1_6_2_13")) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_no_data), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected View initContentView(LayoutInflater inflater) {
        // The layout is chosen by locale and inflated with a null parent, so layout params set on
        // the XML root are not applied. The view is kept in mParentView for initViews.
        mParentView = inflater.inflate(UIUtil.isZh(mContext) ? R.layout.ui_devicemrg_gas_fragment : R.layout.ui_en_devicemrg_gas_fragment, null);
        return mParentView;
    }

    @Override
    protected void forward() {
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mHandler != null) {
            // A null token removes every pending runnable, so queued changeInfo updates do not run
            // while the page is paused. Animators that have already started are not affected.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void endThread() {
        super.endThread();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void query() {
        // The user id is index 0 of the login user array and the token is index 1, and the role
        // comes from ServerUserHandler. The whole AppParam is serialized with Gson into the
        // "param" string.
        AppParam param = new AppParam();
        param.setAppUserId(SmartHomeService.getLoginUser()[0]);
        String role = ServerUserHandler.getInstance(mContext).getAppUserPO().getRole();
        param.setRole(role);
        param.setToken(SmartHomeService.getLoginUser()[1]);
        Map<String, String> paramList = new HashMap<String, String>();
        paramList.put("deviceId", getDeviceId());
        param.setParamList(paramList);
        String json = new Gson().toJson(param);
        // 定义下发数据包
        Bundle bundle = new Bundle();
        bundle.putString("param", json);
        bundle.putString("DEVICEID", getDeviceId());
        // 获取安防设备的实时信息
        if (getType().contains("AIRRADIO.R2")) {
            MainAcUtils.send2Service(mContext, bundle, "WG_1_2_6", 0);
        } else {// 获取安防设备的实时信息
            MainAcUtils.send2Service(mContext, bundle, "WG_1_2_10", 0);
        }
    }

    /** 给app发送push消息 */
    public void setPush() {
        // Builds the same credentials as query, adds terminalUserId to the parameter map and sends
        // InitConstant.JPUSH_REGID under "regId". receiverHandler answers the "WG_1_6_2_13" reply
        // with a toast.
        AppParam param = new AppParam();
        param.setAppUserId(SmartHomeService.getLoginUser()[0]);
        String role = ServerUserHandler.getInstance(mContext).getAppUserPO().getRole();
        param.setRole(role);
        param.setToken(SmartHomeService.getLoginUser()[1]);
        // 查询参数
        Map<String, String> paramList = new HashMap<String, String>();
        paramList.put("deviceId", getDeviceId());
        paramList.put("terminalUserId", getTerminalUserId());
        param.setParamList(paramList);
        String json = new Gson().toJson(param);
        // 定义下发数据包
        Bundle bundle = new Bundle();
        bundle.putString("param", json);
        bundle.putString("regId", InitConstant.JPUSH_REGID);
        MainAcUtils.send2Service(mContext, bundle, "WG_1_6_2_13", 0);
    }
}
