/*
 * Base map screen that finds the user's position through the application's shared location client,
 * centres a Baidu map there, and shows device markers one page of ten at a time. Device data is
 * read from the ServerMyMapsDeviceListlHandler cache: query sends a paged "WG_1_2_12" request to
 * the service on a worker thread, receiverHandler reacts to a successful "WG_1_2_11" or
 * "WG_1_2_12" result by calling loadListInfo, and loadListInfo keeps devices with usable
 * coordinates, updates the page counter and hands them to InitMapDatas on the main thread.
 * startThread keeps retrying location every two seconds until the application holds a location,
 * and endThread cancels pending callbacks. initViews must run before initDatas, because initDatas
 * reads mapViewRef and loc can only move the map once initDatas has created initMapDatas.
 */
package com.wg.anionmarthome.maps.base;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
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
import com.wg.anionmarthome.po.po.City;
import com.wg.anionmarthome.service.AppParam;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.ui.template.SmartHomeBaseFragment;
import com.wg.anionmarthome.util.Ln;
import com.wg.anionmarthome.util.MainAcUtils;
import com.wg.anionmarthome.util.PreferenceUtil;
import com.wg.anionmarthome.util.application.SHApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备地理位置
 *
 */
public abstract class MapBaseFragment1 extends SmartHomeBaseFragment  implements SensorEventListener {
    protected View previousBtn;
    protected View confirmBtn;
    protected double mLatitude;
    protected double mLongitude;
    /**
     * Static, so every instance shares one flag; startThread clears it and endThread sets it.
     */
    public static boolean isMapLoadOver = false;
    protected MyLocationData locData;
    /**
     * Static like the location client and locPo, so these are shared by all instances and
     * overwritten by the last one to run onCreate or loc.
     */
    private static SHApplication application;
    /**
     * The same map view is also kept in mapView; onPause and onDestroy use that field, while the
     * other methods go through this reference.
     */
    protected WeakReference<MapView> mapViewRef;
    private MapView mapView;
    private static LocationClient mLocationClient;
    protected ImageView locationIv, pageUpImg, pageDownImg;
    private TextView pageNumberTv;
    private Handler mHandler;
    protected BaiduMap baiduMap;

    private InitMapDatas initMapDatas;
    /**
     * 定位参数
     */
    public float mCurrentAccracy;

    /**
     * Copied from the application in loc; setMapSize centres on it and QueryLocThread keeps
     * retrying while it is null.
     */
    private static LocPo locPo;

    protected int media = 216;
    protected int getMedia() {
        return media;
    }
    protected void setMedia(int media) {
        this.media = media;
    }

    public MapBaseFragment1() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loc later reads the shared location client and the last stored location from this
        // application object.
        application = ((SHApplication) (getActivity().getApplicationContext()));
        mSensorManager = (SensorManager) mContext
                .getSystemService(Context.SENSOR_SERVICE);
        // Bound to the main looper so worker threads in loadListInfo and viewClickListener can
        // update views through it.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }

    @Override
    protected void initViews(View parentView) {
        try {
            mapView = (MapView) parentView.findViewById(R.id.mapView);
            locationIv = (ImageView) parentView.findViewById(R.id.locationIv);
            pageNumberTv = (TextView) parentView.findViewById(R.id.pageNumberTv);

            locationIv.setOnClickListener(new ViewOnClickListener());
            mapViewRef = new WeakReference<MapView>(mapView);

            pageDownImg = (ImageView) parentView.findViewById(R.id.pageDownImg);
            pageDownImg.setOnClickListener(new ViewOnClickListener());

            previousBtn = parentView.findViewById(R.id.previousBtn);
            previousBtn.setOnClickListener(new ViewOnClickListener());

            pageUpImg = (ImageView) parentView.findViewById(R.id.pageUpImg);
            pageUpImg.setOnClickListener(new ViewOnClickListener());

            confirmBtn = parentView.findViewById(R.id.confirmBtn);
            confirmBtn.setOnClickListener(new ViewOnClickListener());

            // Runs before initDatas creates initMapDatas, so this first call can only store the
            // location and the city; centring the map waits for a later loc call.
            loc();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The type decides how MapsDeviceListCache changes: 2 replaces it with the devices kept from
     * this page, 3 appends each kept device, and other values such as 0 from initDatas or 4 from
     * previousBtn leave it untouched.
     */
    protected void loadListInfo(final int type) {
        new Thread() {
            public void run() {
                ServerUserHandler.getInstance(mContext)
                        .getAppUserPO().getRole();

                List<CoTerminalUserView> userView = ServerMyMapsDeviceListlHandler
                        .getInstance(mContext).getCoTerminalUserViewCache();

                if (userView != null) {
                    final List<CoTerminalUserView> userViewList = new ArrayList<>();
                    for (CoTerminalUserView user : userView) {
                        // A device is kept only when both coordinate strings are non-empty and
                        // neither contains the letter E.
                        if (user.getLon().length() > 0 && user.getLat().length() > 0) {
                            if (!user.getLon().contains("E") && !user.getLat().contains("E")) {
                                userViewList.add(user);

                                if (type == 3) {
                                    MapsDeviceListCache.addMapsDeviceListCache(user);
                                }
                            }
                        }
                    }

                    if (type == 2) {
                        MapsDeviceListCache.setMapsDeviceListCache(userViewList);
                    }
                    final String total = ServerMyMapsDeviceListlHandler
                            .getInstance(mContext).getTotal();
                    final String offset = ServerMyMapsDeviceListlHandler
                            .getInstance(mContext).getOffset();

                    // A non-numeric offset or total throws here or in the posted Runnable, and the
                    // markers are then not loaded.
                    final int offsetInt = Integer.parseInt(offset);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The counter shows the end of the current page of ten, capped at the
                            // total: offset 10 with total 25 shows "20/25", offset 20 with total
                            // 25 shows "25/25".
                            if (offsetInt + 10 > Integer.parseInt(total)) {
                                pageNumberTv.setText(total + "/" + total);
                            } else {
                                pageNumberTv.setText((offsetInt + 10) + "/" + total);
                            }
                            initMapDatas.loadMarkers(userViewList);
                        }
                    });
                }

            }
        }.start();
    }

    @Override
    protected void initDatas() {
        try {
            // Hides the map controls, zooms to level 10 and centres on the stored location, if
            // there is one, before markers are added.
            setMapSize();

            final MarkerOptions markerOptions = new MarkerOptions();
            // Depends on initViews having filled mapViewRef; if it has not, the exception is
            // caught and the map stays uninitialised.
            baiduMap = mapViewRef.get().getMap();
            initMapDatas = new InitMapDatas(getActivity(), mapViewRef.get(), baiduMap, markerOptions);
            initMapDatas.setOnLocErrorListener(onLocErrorListener);
            // Type 0 draws whatever page the handler cache already holds without changing
            // MapsDeviceListCache.
            loadListInfo(0);
            baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus) {

                }

                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

                }

                @Override
                public void onMapStatusChangeFinish(MapStatus mapStatus) {

                }

                @Override
                public void onMapStatusChange(MapStatus mapStatus) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void forward() {

    }

    @Override
    protected void viewClickListener(final View v) {
        try {
            // The paging values are parsed on a worker thread and the click is handled in the
            // Runnable posted to the main thread; a non-numeric total or offset ends the worker
            // and the click does nothing.
            new Thread() {
                public void run() {


                    ServerUserHandler.getInstance(mContext)
                            .getAppUserPO().getRole();

                    String total = ServerMyMapsDeviceListlHandler
                            .getInstance(mContext).getTotal();
                    String offset = ServerMyMapsDeviceListlHandler
                            .getInstance(mContext).getOffset();
                    final int totalInt = Integer.parseInt(total);
                    final int offsetIntFinal = Integer.parseInt(offset);

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only locationIv, previousBtn and confirmBtn have a case here; clicks
                            // on the other views fall through with no effect.
                            switch (v.getId()) {
                                case R.id.locationIv:
                                    setMapSize();
                                    break;
                                case R.id.previousBtn:
                                    // The current page index is offset / 10; going back queries
                                    // offset ((offset / 10) - 1) * 10 with type 4, so offset 20
                                    // queries offset 10. Any offset below 10 gives index -1 and
                                    // only the toast is shown.
                                    if (totalInt > (offsetIntFinal / 10) - 1) {
                                        if ((offsetIntFinal / 10) - 1 < 0) {

                                            Toast.makeText(
                                                    mContext,
                                                    mContext.getString(R.string.toast_last_one_info),
                                                    Toast.LENGTH_SHORT).show();
                                        } else {
                                            query(((offsetIntFinal / 10) - 1) * 10,
                                                    4);

                                        }

                                    } else {

                                        Toast.makeText(
                                                mContext,
                                                mContext.getString(R.string.toast_last_one_info),
                                                Toast.LENGTH_SHORT).show();
                                    }

                                    break;
                                case R.id.confirmBtn:

                                    // The next page starts at ((offset / 10) + 1) * 10 and is
                                    // queried with type 3 only when total is larger: offset 10
                                    // with total 25 queries 20, while offset 20 with total 25
                                    // gives 30, so the counter is set to "25/25" and a toast is
                                    // shown instead.
                                    if (totalInt > ((offsetIntFinal / 10) + 1) * 10) {
                                        query(((offsetIntFinal / 10) + 1) * 10,
                                                3);

                                    } else {
                                        pageNumberTv.setText(total + "/" + total);

                                        Toast.makeText(
                                                mContext,
                                                mContext.getString(R.string.toast_last_one_info),
                                                Toast.LENGTH_SHORT).show();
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
     * <p>设置地图的尺寸 OK<p/>
     */
    private void setMapSize() {
        try {
            mapViewRef.get().showZoomControls(false);
            mapViewRef.get().showScaleControl(false);
            BaiduMap baiduMap = mapViewRef.get().getMap();
            // Zoom is set before the centre, so without a stored location only the zoom level
            // changes.
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(10));
            if (locPo != null) {
                double centreLat = Double.parseDouble(locPo.getLat());
                double centreLon = Double.parseDouble(locPo.getLng());

                LatLng centrelatLng = new LatLng(centreLat, centreLon);
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(centrelatLng));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void receiverHandler(Intent intent, String actionName, int type, boolean result, String message) {

        // Both the page-load and paging actions reload markers from the handler cache only on
        // success, passing the request type on so loadListInfo knows how to update
        // MapsDeviceListCache.
        if ((actionName.equals("WG_1_2_11")
                || actionName.equals("WG_1_2_12"))) {
            if (result) {
                loadListInfo(type);
            }
        }
    }

    /**
     * A location error reported by InitMapDatas triggers loc again, which re-reads the
     * application's stored location.
     */
    private InitMapDatas.OnLocErrorListener onLocErrorListener = new InitMapDatas.OnLocErrorListener() {
        @Override
        public void onLocErrorListener(int code) {
            loc();
        }
    };


    /**
     * <p>
     * 定位
     *
     * @return void
     *         <p/>
     */
    protected void loc() {

        try {
            // The client is started here and stopped again as soon as the application holds a
            // location, so map centring in loc uses application.mLocPo rather than fixes delivered
            // to myListener.
            mLocationClient = application.mLocationClient;
            mLocationClient.registerLocationListener(myListener);
            if (!mLocationClient.isStarted())
                mLocationClient.start();

            locPo = application.mLocPo;
            if (locPo != null) {
                City city = new City();
                // Double.valueOf throws on a non-numeric latitude or longitude; the exception is
                // logged and nothing after it runs.
                mLatitude = Double.valueOf(locPo.getLat());
                mLongitude = Double.valueOf(locPo.getLng());
                city.setCity(locPo.getCity());
                PreferenceUtil.saveCityLoc(getActivity(),
                        city);

                mLocationClient.stop();
                // A latitude or longitude of exactly 0 is treated as no position and the map is
                // not moved.
                if (mLatitude != 0 && mLongitude != 0) {
                    if (initMapDatas!=null){
                        initMapDatas.locate(mLatitude, mLongitude);
                    }
                }
            }
        } catch (Exception e) {
            Ln.e(e, "解析地理信息异常");
        }
    }

    /**
     * Builds the request on a worker thread: user id and token come from SmartHomeService's login
     * pair when set and non-empty, otherwise from ServerUserHandler's AppUserPO. It asks for 10
     * devices from the given offset in descending order, serialises the AppParam with Gson under
     * "param", and sends it as "WG_1_2_12" tagged with the given type.
     */
    private void query(final int offset, final int type) {
        new Thread() {
            public void run() {
                AppParam param = new AppParam();
                param.setAppUserId(SmartHomeService.getLoginUser()[0] == null
                        || "".equals(SmartHomeService.getLoginUser()[0]) ? ServerUserHandler
                        .getInstance(mContext).getAppUserPO().getAppUserId()
                        : SmartHomeService.getLoginUser()[0]);
                param.setRole(ServerUserHandler.getInstance(mContext)
                        .getAppUserPO().getRole());
                param.setToken(SmartHomeService.getLoginUser()[1] == null
                        || "".equals(SmartHomeService.getLoginUser()[1]) ? ServerUserHandler
                        .getInstance(mContext).getAppUserPO().getToken()
                        : SmartHomeService.getLoginUser()[1]);

                Map<String, String> paramList = new HashMap<String, String>();
                paramList.put("offset", "" + offset);
                paramList.put("limit", "10");
                paramList.put("order", "desc");
                param.setParamList(paramList);

                String json = new Gson().toJson(param);

                Bundle bundle = new Bundle();
                bundle.putString("param", json);

                MainAcUtils.send2Service(mContext, bundle, "WG_1_2_12", type);
            }
        }.start();
    }

    /**
     * Posted on locHandler, which is bound to the looper of the thread that constructs the
     * fragment, so loc runs on that thread rather than a background one.
     */
    private QueryLocThread locThread = new QueryLocThread();
    private class QueryLocThread implements Runnable {

        @Override
        public void run() {
            try {
                loc();

                // Reschedules itself every 2000 ms while no location is stored; once locPo is set,
                // the loop ends on its own.
                if(locPo==null){
                    locHandler.postDelayed(locThread, 2000);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    private Handler locHandler = new Handler();

    @Override
    protected void startThread() {
        try {
            isMapLoadOver = false;

            if (locHandler != null) {
                // Removing pending runs before posting keeps a single retry loop alive when
                // startThread is called more than once.
                locHandler.removeCallbacks(locThread);
            }
            locHandler.post(locThread);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void endThread() {
        try {
            isMapLoadOver = true;

            if (locHandler != null) {
                locHandler.removeCallbacks(locThread);
            }

            if (mHandler != null) {
                // A null token clears every pending Runnable on the main handler, including page
                // updates posted by workers that have not run yet.
                mHandler.removeCallbacksAndMessages(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        mapViewRef.get().onResume();
        super.onResume();
        // The orientation listener is registered here and removed in onStop, so sensor updates
        // stop while the fragment is stopped.
        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onStop() {
        // 取消注册传感器监听
        mSensorManager.unregisterListener(this);
        super.onStop();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the static client set by loc; if loc never reached that line, mLocationClient may
        // still be null here.
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();

        if (mapView != null) {
            // baiduMap is assigned in initDatas.
            baiduMap.setMyLocationEnabled(false);
            // 在activity执行onDestroy时执行mMapView.onDestroy()
            mapView.onDestroy();
            mapView = null;// 3、释放mapView
        }
    }

    private SensorManager mSensorManager;
    public Double lastX = 0.0;
    /**
     * Sent as the direction of every location fix in MyLocationListenner; it keeps its initial 0
     * unless other code changes it.
     */
    public int mCurrentDirection = 0;
    public double mCurrentLat = 0.0;
    public double mCurrentLon = 0.0;



    /**
     * 定位SDK监听函数
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Only the first fix animates the map to zoom 18 around the user; later fixes only move the
     * location marker.
     */
    boolean isFirstLoc = true;// 是否首次定位

    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes that arrive after the MapView has been garbage-collected are ignored.
            if (location != null && mapViewRef.get() != null) {
                mCurrentLat = location.getLatitude();
                mCurrentLon = location.getLongitude();
                mCurrentAccracy = location.getRadius();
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
                    builder.target(ll).zoom(18.0f);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                            .build()));
                }
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }


}
