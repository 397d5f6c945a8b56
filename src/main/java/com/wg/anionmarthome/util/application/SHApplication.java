/*
 * Application-wide setup: on creation it applies a StrictMode VM policy, stores itself as the
 * static context, starts the JPush and Baidu map SDKs, and attaches a listener to a Baidu
 * LocationClient configured by initLocation. Each location fix the listener receives is converted
 * to a LocPo, kept in mLocPo, and merged into the City saved through PreferenceUtil by loc.
 * getContext returns null until onCreate has run. As an uncaught-exception handler, the class
 * relaunches UIActivity.
 */
package com.wg.anionmarthome.util.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.wg.anionmarthome.loc.LocPo;
import com.wg.anionmarthome.loc.LocUtils;
import com.wg.anionmarthome.po.po.City;
import com.wg.anionmarthome.ui.UIActivity;
import com.wg.anionmarthome.util.Ln;
import com.wg.anionmarthome.util.PreferenceUtil;

public class SHApplication extends Application implements Thread.UncaughtExceptionHandler {
    /**
     * Assigned in onCreate and reachable through getContext/setContext; setContext can replace it
     * with any other context.
     */
    public static Context context;
    /**
     * Overwritten by every location callback, so it always holds the latest converted fix.
     */
    public LocPo mLocPo;
    public LocationClient mLocationClient;// 百度地图定位类
    public MyLocationListener mMyLocationListener;
    private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
    /**
     * bd09ll is Baidu's latitude/longitude coordinate system, so saved lat/lng values are in that
     * system.
     */
    private String tempcoor = "bd09ll";

    @Override
    public void onCreate() {
        super.onCreate();
        /* 设置空的VM策略，不对file:// Uri的暴露做处罚 */
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        context = this;
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        SDKInitializer.initialize(this);
        // The listener must be registered and options set before any location result can arrive,
        // so this order is kept here.
        mLocationClient = new LocationClient(getApplicationContext());
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);
        initLocation();
    }

    /**
     * 配置定位SDK参数
     */
    private void initLocation() {
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setLocationMode(tempMode);// 设置定位模式：高精度
        locationClientOption.setCoorType(tempcoor);// 设置返回的定位结果坐标系
        // Interval in milliseconds; at 1000 the SDK repeats requests periodically, so the callback
        // and the preference write run repeatedly instead of once.
        int span = 1000;
        locationClientOption.setScanSpan(span);// 设置发起定位请求的间隔（毫秒）
        locationClientOption.setIsNeedAddress(true);// 需要地址信息
        locationClientOption.setOpenGps(true);// 使用gps
        locationClientOption.setLocationNotify(true);// GPS有效时输出GPS结果
        locationClientOption.setIsNeedLocationDescribe(true);// 需要位置语义化结果
        locationClientOption.setIsNeedLocationPoiList(false);// 不需要POI结果
        locationClientOption.setIgnoreKillProcess(false);// stop的时候是否忽略杀死定位进程
        locationClientOption.SetIgnoreCacheException(false);
        locationClientOption.setEnableSimulateGps(false);// 不接受gps仿真结果
        mLocationClient.setLocOption(locationClientOption);
    }

    /**
     * 定位回调监听
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // The listener writes to the outer application's field, so other code reading mLocPo
            // sees the most recent result.
            mLocPo = LocUtils.trans2LocPo(bdLocation);//解析定位信息
            loc(mLocPo);
            Ln.d("定位信息 " + mLocPo.toString());
        }
    }

    /**
     * 保存定位信息到本地
     *
     * @param locPo 定位信息
     */
    public void loc(LocPo locPo) {
        try {
            // Starts from the previously saved city so fields not overwritten below, such as the
            // city name on an empty result, keep their old values.
            City city = PreferenceUtil.getCityLoc(getApplicationContext());
            if (city == null) {
                city = new City();
            }
            if (locPo != null) {
                // Number and pinyin fields are cleared because a located city has no such data
                // here.
                city.setNumber("");
                city.setFirstPY("");
                city.setAllPY("");
                city.setAllFristPY("");
                String cityStr = locPo.getCity();
                if (cityStr != null && !"".equals(cityStr)) {
                    if (cityStr.contains("市")) {
                        // Keeps the text before the first 市, e.g. "北京市" becomes "北京".
                        String citsySp = cityStr.split("市")[0];
                        city.setCity(citsySp);
                    } else {
                        city.setCity(locPo.getCity());
                    }
                }
                city.setProvince(locPo.getProvince());
                city.setArea(locPo.getArea());
                city.setLoc(locPo.getLoc());
                city.setLat(locPo.getLat());
                city.setLng(locPo.getLng());
                // Nothing is saved when locPo is null; any exception is only logged.
                PreferenceUtil.saveCityLoc(getApplicationContext(), city);
            }
        } catch (Exception e) {
            Ln.e(e, "解析地理信息异常");
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from the application
            // context; CLEAR_TOP drops activities above an existing UIActivity.
            Intent intent = new Intent(this, UIActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } catch (final Exception e) {
            e.printStackTrace();
        }

    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        SHApplication.context = context;
    }
}
