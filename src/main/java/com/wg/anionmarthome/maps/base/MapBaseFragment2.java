/*
 * Abstract Baidu map fragment that shows the user's own position and pages through a device list
 * ten entries at a time. initViews sets up the map and starts a location client that reports every
 * second, and both MyLocationListenner and the orientation listener SensorChanged rebuild the
 * map's location data from the shared fields mCurrentLat, mCurrentLon, mCurrentAccracy and
 * mCurrentDirection. Paging clicks read total and offset from the device-list handler off the main
 * thread and call query, which sends a WG_1_2_12 request to the service. When receiverHandler sees
 * a successful WG_1_2_11 or WG_1_2_12 result, it runs loadListInfo, which filters the cached list
 * and refreshes the page label on the main thread through mHandler.
 */
package com.wg.anionmarthome.maps.base;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.cache.MapsDeviceListCache;
import com.wg.anionmarthome.handler.ServerMyMapsDeviceListlHandler;
import com.wg.anionmarthome.handler.ServerUserHandler;
import com.wg.anionmarthome.loc.LocPo;
import com.wg.anionmarthome.maps.util.InitMapDatas;
import com.wg.anionmarthome.po.CoTerminalUserView;
import com.wg.anionmarthome.service.AppParam;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.ui.template.SmartHomeBaseFragment;
import com.wg.anionmarthome.util.Ln;
import com.wg.anionmarthome.util.MainAcUtils;
import com.wg.anionmarthome.util.application.SHApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图基类
 */
public abstract class MapBaseFragment2 extends SmartHomeBaseFragment {


    // 定位相关
    LocationClient mLocClient;
    /**
     * Registered with mLocClient in initViews, so it receives every periodic fix from the Baidu
     * location client.
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    private MyLocationConfiguration.LocationMode mCurrentMode;
    BitmapDescriptor mCurrentMarker;
    private SensorManager mSensorManager;
    /**
     * Azimuth of the last orientation event; SensorChanged compares each new reading against it to
     * skip changes of one degree or less.
     */
    public Double lastX = 0.0;
    public int mCurrentDirection = 0;
    /**
     * The latest fix, stored so that orientation events can rebuild the location data without
     * waiting for the next fix.
     */
    public double mCurrentLat = 0.0;
    public double mCurrentLon = 0.0;
    public float mCurrentAccracy;
    BaiduMap mBaiduMap;

    /**
     * Cleared after the first fix, so only that fix moves and zooms the camera; later fixes only
     * move the location dot.
     */
    boolean isFirstLoc = true; // 是否首次定位


    /**
     * Static, so the value is shared by every instance of every subclass; startThread sets it to
     * false and endThread sets it to true.
     */
    public static boolean isMapLoadOver = false;

    protected int media = 216;
    private MapView mapView;
    protected ImageView locationIv;// 地图全屏按钮
    private TextView pageNumberTv;// 页码数


    protected ImageView pageDownImg, pageUpImg;// 切换图片
    protected View confirmBtn, previousBtn;// 下一页和上一页
    /**
     * Later steps reach the map view through this reference, and onResume and setMapSize call
     * get() on it without a null check.
     */
    protected WeakReference<MapView> mapViewRef;
    protected BaiduMap baiduMap;// 百度地图

    protected MyLocationData locData;

    /**
     * Bound to the main looper so that background threads can post label updates and toasts onto
     * the UI thread.
     */
    private Handler mHandler;
    protected double mLongitude;// 当前经度
    protected double mLatitude;// 当前纬度

    private static LocationClient mLocationClient;

    private static SHApplication application; // 应用全局变量

    private static LocPo locPo;

    SensorChanged sensorChanged;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application and sensor service are taken here, so the fragment must be attached to
        // an activity when onCreate runs.
        application = (SHApplication) getActivity().getApplicationContext();
        mSensorManager = (SensorManager)mContext.getSystemService(Context.SENSOR_SERVICE);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }

    @Override
    protected void initViews(View view) {
        try {
            mapView = (MapView) view.findViewById(R.id.mapView);
            locationIv = (ImageView) view.findViewById(R.id.locationIv);
            pageNumberTv = (TextView) view.findViewById(R.id.pageNumberTv);

            // All four paging and location controls get their own ViewOnClickListener, and every
            // click ends up in viewClickListener, which picks the action by view id.
            locationIv.setOnClickListener(new ViewOnClickListener());
            mapViewRef = new WeakReference<MapView>(mapView);
            // 切换图片
            pageDownImg = (ImageView) view.findViewById(R.id.pageDownImg);
            pageDownImg.setOnClickListener(new ViewOnClickListener());

            previousBtn = view.findViewById(R.id.previousBtn);
            previousBtn.setOnClickListener(new ViewOnClickListener());

            pageUpImg = (ImageView) view.findViewById(R.id.pageUpImg);
            pageUpImg.setOnClickListener(new ViewOnClickListener());

            confirmBtn = view.findViewById(R.id.confirmBtn);
            confirmBtn.setOnClickListener(new ViewOnClickListener());


            //获取地图控件引用
            mBaiduMap = mapView.getMap();
            //开启定位图层
            mBaiduMap.setMyLocationEnabled(true);
            // 修改为自定义marker
            mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                    mCurrentMode, true, mCurrentMarker));
            // 地图初始化
            MapStatus.Builder builder = new MapStatus.Builder();
            // An overlook of zero gives a flat, top-down map before the first location fix moves
            // the camera.
            builder.overlook(0);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            mCurrentMarker = null;
            mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                    mCurrentMode, true, null));
            // Fixes arrive roughly every 1000 ms as GPS-enabled bd09ll coordinates, the Baidu
            // coordinate system the map expects, and each one goes to myListener.
            mLocClient = new LocationClient(mContext);
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setScanSpan(1000);
            mLocClient.setLocOption(option);
            mLocClient.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initDatas() {

        try {
                // baiduMap comes from the same map view as mBaiduMap, and the listeners below
                // depend on it being set here before they fire.
                baiduMap = mapViewRef.get().getMap();
                // Type 0 matches neither the type 2 nor the type 3 cache branch, so the first load
                // only filters the list and sets the page label.
                loadListInfo(0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns orientation sensor events into heading updates for the location dot, reusing the most
     * recently stored fix.
     */
    private class SensorChanged implements SensorEventListener{

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            // For TYPE_ORIENTATION, values[0] is the azimuth in degrees.
            double x = sensorEvent.values[SensorManager.DATA_X];
            // Redraws only on a change of more than one degree. Because lastX is updated on every
            // event, slow turning can be ignored: readings of 10.0, then 10.8, then 11.5 never
            // differ by more than one from the one before them.
            if(Math.abs(x-lastX)>1.0){
                mCurrentDirection = (int)x;
                locData = new MyLocationData.Builder()
                        .accuracy(mCurrentAccracy)
                        .direction(mCurrentDirection)
                        .latitude(mCurrentLat)
                        .longitude(mCurrentLon)
                        .build();
                baiduMap.setMyLocationData(locData);
            }
            lastX=x;

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    }


    /**
     * 获取地图数据，可以在这里刷新地图
     */
    protected void loadListInfo(final int type) {

        // The handler caches are read on a worker thread, and only the label update is posted back
        // to the main thread.
        new Thread() {

            @Override
            public void run() {
                String role = ServerUserHandler.getInstance(mContext).getAppUserPO().getRole();
                List<CoTerminalUserView> lists = ServerMyMapsDeviceListlHandler.getInstance(mContext).getCoTerminalUserViewCache();
                if (lists == null) {
                    return;
                }
                List<CoTerminalUserView> userViewList = new ArrayList<CoTerminalUserView>();
                for (final CoTerminalUserView coTerminalUserView : lists) {
                    // Entries with an empty longitude or latitude string are skipped, so they
                    // never reach the filtered list or the caches.
                    if (coTerminalUserView.getLon().length() <= 0 || coTerminalUserView.getLat().length() <= 0) {
                        continue;
                    }

                    // Coordinates whose text contains an uppercase E are also dropped before any
                    // caching.
                    if (coTerminalUserView.getLon().contains("E")
                            || coTerminalUserView.getLat().contains("E")) {
                        continue;
                    }

                    userViewList.add(coTerminalUserView);

                    // Type 3 appends each accepted entry to the existing cache, type 2 replaces
                    // the cache with the whole filtered list, and other types leave the cache
                    // alone.
                    if (type == 3) {
                        MapsDeviceListCache.addMapsDeviceListCache(coTerminalUserView);
                    }
                }
                if (type == 2) {
                    MapsDeviceListCache.setMapsDeviceListCache(userViewList);
                }
                final String total = ServerMyMapsDeviceListlHandler.getInstance(mContext).getTotal();
                final String offset = ServerMyMapsDeviceListlHandler.getInstance(mContext).getOffset();
                // Throws NumberFormatException if the handler's offset is not an integer, which
                // ends this worker thread before any label update.
                final int offsetInt = Integer.parseInt(offset);
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Shows the last index on the current page of ten, capped at the total:
                        // offset 20 with total 35 shows 30/35, and offset 30 shows 35/35.
                        if (offsetInt + 10 > Integer.parseInt(total)) {
                            pageNumberTv.setText(total + "/" + total);
                        } else {
                            pageNumberTv.setText((offsetInt + 10) + "/" + total);
                        }

                    }
                });
            }
        }.start();
    }

    @Override
    protected void viewClickListener(final View v) {
        try {
            // Total and offset are read and parsed on a worker thread, and the button action runs
            // on the main thread; a parse failure there is not caught by the surrounding try.
            new Thread() {

                @Override
                public void run() {
                    String total = ServerMyMapsDeviceListlHandler.getInstance(mContext).getTotal();
                    String offset = ServerMyMapsDeviceListlHandler.getInstance(mContext).getOffset();
                    final int totalInt = Integer.parseInt(total);
                    final int offsetIntFinal = Integer.parseInt(offset);
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            switch (v.getId()) {
                                case R.id.locationIv:
                                    setMapSize();
                                    break;
                                case R.id.confirmBtn:
                                    int offsetInt = offsetIntFinal;
                                    // Next page: offset 20 gives page 2, then 3, and query(30, 3)
                                    // runs if total is above 30; with a total of exactly 30 the
                                    // label shows 30/30 and a toast reports the last page.
                                    int offsetCur = offsetInt / 10;
                                    ++offsetCur;
                                    offsetInt = offsetCur;
                                    if (totalInt > offsetInt * 10) {
                                        query(offsetInt * 10, 3);
                                    } else {
                                        pageNumberTv.setText(total + "/" + total);
                                        Toast.makeText(mContext, mContext.getString(R.string.toast_last_one_info), Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case R.id.previousBtn:
                                    offsetInt = offsetIntFinal;
                                    // Previous page: offset 20 gives page 1 and query(10, 4);
                                    // offset 0 gives page -1, which fails the offsetInt >= 0 check
                                    // and only shows a toast.
                                    offsetCur = offsetInt / 10;
                                    --offsetCur;
                                    offsetInt = offsetCur;
                                    if (totalInt > offsetInt) {
                                        if (offsetInt >= 0) {
                                            query(offsetInt * 10, 4);
                                        } else {
                                            Toast.makeText(mContext, mContext.getString(R.string.toast_last_one_info), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(mContext, mContext.getString(R.string.toast_last_one_info), Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                            }
                        }
                    });
                }
            }.start();

        } catch (Exception e) {
            Ln.e(e, "MapsFragment viewClickListener");
        }
    }


    /**
     * 缩放地图并定位到中心
     */
    private void setMapSize() {
        try {
            // Hides the zoom and scale controls, zooms out to level 10, and re-centres only when
            // locPo holds a parsable position.
            mapViewRef.get().showZoomControls(false);
            mapViewRef
                    .get()
                    .showScaleControl(false);
            BaiduMap baiduMap = mapViewRef
                    .get().getMap();

            //设置地图缩放
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(10));
            //将地图定位到中心

            if (locPo != null) {
                // locPo stores its latitude and longitude as strings, so a value that is not
                // numeric makes this throw, and the exception is only printed.
                double centreLat = Double.parseDouble(locPo.getLat());
                double centreLon = Double.parseDouble(locPo
                        .getLng());
                LatLng centrelatLng = new LatLng(centreLat, centreLon);
                baiduMap.setMapStatus(MapStatusUpdateFactory
                        .newLatLng(centrelatLng));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void receiverHandler(Intent intent, String resId, int type, boolean success, String msg) {
        // The type that arrives with the response is passed on unchanged, which is how query's 3
        // or 4 reaches loadListInfo's cache branches.
        if (resId.equals("WG_1_2_11")
                || resId.equals("WG_1_2_12")) {
            if (success) {
                loadListInfo(type);
            }
        }
    }

    /**
     * 请求数据
     *
     * @param offset 分页偏移量
     * @param type   请求类型
     */
    private void query(final int offset, final int type) {
        new Thread() {

            @Override
            public void run() {
                AppParam param = new AppParam();
                // Takes the user id and token from getLoginUser, index 0 and 1, and falls back to
                // the user stored in ServerUserHandler when either is null or empty.
                String appuserId = SmartHomeService.getLoginUser()[0];
                if (null == appuserId || ("").equals(appuserId)) {
                    appuserId = ServerUserHandler.getInstance(mContext).getAppUserPO().getAppUserId();
                }
                param.setAppUserId(appuserId);

                String role = ServerUserHandler.getInstance(mContext).getAppUserPO().getRole();

                param.setRole(role);
                String token = SmartHomeService.getLoginUser()[1];
                if (null == token || ("").equals(token)) {
                    token = ServerUserHandler.getInstance(mContext).getAppUserPO().getToken();
                }
                param.setToken(token);
                Map<String, String> paramList = new HashMap<String, String>();
                paramList.put("offset", offset + "");
                // The limit of 10 matches the page size assumed by the page label and by the next
                // and previous arithmetic.
                paramList.put("limit", "10");
                paramList.put("order", "desc");

                param.setParamList(paramList);
                String jsonParam = new Gson().toJson(param);
                Bundle bundle = new Bundle();
                bundle.putString("param", jsonParam);
                // The request goes to the service as Gson-encoded AppParam JSON under the "param"
                // key; the result comes back through receiverHandler.
                MainAcUtils.send2Service(mContext, bundle,
                        "WG_1_2_12", type);
            }
        }.start();
    }

    @Override
    protected void forward() {

    }

    @Override
    protected void startThread() {
        try {
            isMapLoadOver = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void endThread() {
        try {
            isMapLoadOver = true;
            if (mHandler != null) {
                // Dropping all pending callbacks means label updates or toasts posted by threads
                // still running are discarded once this has run.
                mHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected int getMedia() {
        return media;
    }

    protected void setMedia(int media) {
        this.media = media;
    }

    @Override
    public void onResume() {
        // A new SensorChanged is made on each resume, and onPause unregisters that same instance,
        // so only one listener is registered at a time.
        mapViewRef.get().onResume();
        super.onResume();
        sensorChanged = new SensorChanged();
        // 注册方向传感器
        mSensorManager.registerListener(sensorChanged,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 取消注册方向传感器
        mSensorManager.unregisterListener(sensorChanged);
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops location updates first, then turns off the location layer before the map view is
        // destroyed; nulling mapView keeps a second destroy call from touching it.
        mLocClient.stop();
        if (mapView != null) {
            baiduMap.setMyLocationEnabled(false);
            mapView.onDestroy();
            mapView = null;
        }
    }


    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null)
                return;
            // Shows a toast with the latitude for every fix, which is about once a second with the
            // one-second scan span.
            Toast.makeText(MapBaseFragment2.this.mContext,location.getLatitude()+"----",Toast.LENGTH_SHORT).show();
            // Fixes that arrive after the map view has been garbage-collected are ignored.
            if (mapViewRef.get() == null)
                return;
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy =location.getRadius();
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // The first fix centres the camera on the user at zoom 18.
                builder.target(ll).zoom(18.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }

    }
    /**
     * Only logs the error code; it does not retry or stop location.
     */
    private InitMapDatas.OnLocErrorListener onLocErrorListener = new InitMapDatas.OnLocErrorListener() {

        @Override
        public void onLocErrorListener(int errorCode) {
            Log.e("sss", "onLocErrorListener:使劲请求 ");
        }
    };
}
