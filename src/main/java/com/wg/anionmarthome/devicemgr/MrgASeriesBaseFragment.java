/*
 * Drives the detail screen for one air-monitoring device: it binds the layout's widgets, fills
 * them from the device's realtime record and the local weather, and keeps them fresh with timers.
 * initViews wires the widgets and click handlers, initDatas reads the cached realtime view and
 * fills the upper panel (initUpView), the lower grid and sensor tabs (initDownView) and the
 * history chart. startThread starts two repeating loops: one re-renders every 15 s, and one sends
 * the WG_1_2_9 service request every 10 s, whose success reply in receiverHandler calls initDatas
 * again. Other Handler loops animate the bird image while the fragment is resumed, and onDestroy
 * removes them.
 */
package com.wg.anionmarthome.devicemgr;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fenrevio.citylist.cache.CityCache;
import com.belbezo.android.ProgressHUD;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.base.DeviceMrgBaseFragment;
import com.wg.anionmarthome.devicemgr.detail.adapter.HorizontalAdapter;
import com.wg.anionmarthome.handler.ServerGasDeviceHandler;
import com.wg.anionmarthome.handler.ServerShareViewHandler;
import com.wg.anionmarthome.handler.ServerUserHandler;
import com.wg.anionmarthome.po.IotAirRealtimeView;
import com.wg.anionmarthome.po.po.City;
import com.wg.anionmarthome.po.po.DevicePO;
import com.wg.anionmarthome.po.po.EnvironmentPo;
import com.wg.anionmarthome.service.AppParam;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.ui.devicemgr.util.DeviceMrgUtils;
import com.wg.anionmarthome.util.DateUtils;
import com.wg.anionmarthome.util.Ln;
import com.wg.anionmarthome.util.MainAcUtils;
import com.wg.anionmarthome.util.PreferenceUtil;
import com.wg.anionmarthome.util.RealTimeUtils;
import com.wg.anionmarthome.util.UIUtil;
import com.wg.anionmarthome.util.inithistorydata.InitHistoryDatas;
import com.wg.anionmarthome.widget.MyGridView;
import com.wg.anionmarthome.widget.scrollview.ObservableScrollView;
import com.wg.anionmarthome.widget.scrollview.ScrollViewListener;
import com.wg.frame.sensor.SensorStateUtils;
import com.wg.frame.weather.WeatherReq;
import com.wg.frame.widget.HorizontalListView;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.zackratos.ultimatebar.UltimateBar;

/**
 * 站点设备页面
 *
 */
public class MrgASeriesBaseFragment extends DeviceMrgBaseFragment {
	protected ImageView shareRealDataImg;
	protected ImageView settingImg;
	protected View mParentView;
	/**
	 * Loads and draws history data for the tab chosen in the sensor strip; created in initViews
	 * with the current device, then re-queried from initDatas and from tab clicks.
	 */
	private InitHistoryDatas initDataHistory = null;

 
	private MyGridView indexGv;
	private ImageView goShopImageView;
	/**
	 * Set in onCreate from getDeviceId() only when a new DevicePO is built for a different device.
	 */
	protected String deviceId="";
	protected ImageView upgrade;
	protected ImageView ctrlImg;
	private View a1Tools;
	private TextView toolsTv;

	protected ImageView uiHomePagerBird;
	private TableLayout uiHomePagerLoc;
	private ImageView LocImg;
	private TextView locCity;
	private TextView locTime;
	private TextView locAqi;
	private TextView locAqiStatus;
	private TextView locTem;
	private TextView locHum;
	private TextView locMajorTitle;
	private TextView lcoMajor;
	private TextView locMajorName;

	protected TextView uiHomeSensorId;
	private ImageView uiHomeCam;
	protected AnimationDrawable birdAnime;
	private LinearLayout history;
	private LinearLayout toolCurrentHistory;
	private ImageView widgetSpImg;
	private LinearLayout historyBtn;
	private LinearLayout historyLy;
	private View deviceCityLayout;
	private TextView deviceCity;
 
	private City city;
	private View timeSelectTl;
	protected View seriesView;
	private Intent gattServiceIntent;
	private String mDeviceAddress;

	private View up_space_view;
	private View space_view;
	private View down_space_view;
	private TextView sensorType;
	private TextView sensorValueText;
	private TextView sensorStatusText;
	private TextView latestUpdateTimeText;
	private TextView deviceIdText;
	private LinearLayout infraLv;
	private LinearLayout infra485Lv;
	protected ObservableScrollView uiHomePagerScrollView;
	private Button submitBtn;
	private HorizontalListView horizontalListView;
	private HorizontalAdapter horizontalAdapter;

	/**
	 * One list shared by reference with horizontalAdapter and each ItemOnClick, so a change to its
	 * contents reaches both without passing the list again.
	 */
	private List<Integer> dataObjects = new LinkedList<Integer>();
	/**
	 * Holds at least the device id; it is kept across onCreate calls while the id still matches,
	 * so getMediaValue() and the id used for history queries come from this object.
	 */
	private DevicePO device = null;
	private IotAirRealtimeView iotView;
	/**
	 * Static so the inner scroll listener can swap its background; it is reassigned each time
	 * initViews runs.
	 */
	public static View uiHomeLayout;
	private static MrgASeriesBaseFragment instance = null;

	/**
	 * Builds one shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static MrgASeriesBaseFragment getInstance() {
		if (instance == null) {
			instance = new MrgASeriesBaseFragment();
		}
		return instance;
	}

	// 定位查询生活质量
	private WeatherReq mCity;
	private ProgressHUD hud = null;

	/**
	 * Asks for storage, location and phone-state permissions under request code 100 only when any
	 * of them is missing; a failure while checking or asking is printed and creation goes on.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		try {
			if (!AndPermission.hasPermission(mContext,
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.ACCESS_COARSE_LOCATION,
					Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.READ_PHONE_STATE)) {
				// 申请权限。
				AndPermission.with(this)
						.requestCode(100)
						.permission(Manifest.permission.READ_EXTERNAL_STORAGE,
								Manifest.permission.WRITE_EXTERNAL_STORAGE,
								Manifest.permission.ACCESS_COARSE_LOCATION,
								Manifest.permission.ACCESS_FINE_LOCATION,
								Manifest.permission.READ_PHONE_STATE).send();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Keeps the existing DevicePO when it already belongs to the requested device, otherwise
		// replaces it with a fresh one carrying only the id, so state for another device is not
		// reused.
		if (device == null || !device.getDeviceId().equals(getDeviceId())) {
			device = new DevicePO();
			deviceId = getDeviceId();
			device.setDeviceId(deviceId);
		}
	}

	@Override
	public void viewClickListener(View v) {

	}
	
	/**
	 * Looks up every widget from the inflated layout, attaches ViewOnClickListener to the
	 * clickable ones, and shows the infrared rows only for the matching device types; it must run
	 * before initDatas, which writes into these widgets.
	 */
	@Override
	protected void initViews(View parentView) {
		uiHomeSensorId=(TextView)mParentView.findViewById(R.id.uiHomeSensorId);
		historyLy = (LinearLayout) parentView.findViewById(R.id.historyLy);
		
		history = (LinearLayout) parentView.findViewById(R.id.history);
		initDataHistory = new InitHistoryDatas(mContext, parentView, device);
		uiHomePagerLoc=(TableLayout)parentView.findViewById(R.id.uiHomePagerLoc);
		uiHomePagerLoc.setOnClickListener(new ViewOnClickListener()); 
		
		infraLv = (LinearLayout) parentView.findViewById(R.id.infraLv);
		infra485Lv = (LinearLayout) parentView.findViewById(R.id.infra485Lv);
		settingImg = (ImageView) parentView.findViewById(R.id.settingImg);
		
		widgetSpImg=(ImageView)parentView.findViewById(R.id.widgetSpImg);
		widgetSpImg.setOnClickListener(new ViewOnClickListener()); 
		
		ctrlImg = (ImageView) parentView.findViewById(R.id.ctrlImg); 
		ctrlImg.setOnClickListener(new ViewOnClickListener());
		settingImg.setOnClickListener(new ViewOnClickListener());

		a1Tools=parentView.findViewById(R.id.a1Tools);
		toolsTv = (TextView)parentView.findViewById(R.id.toolsTv);
		
		ctrlImg.setVisibility(View.GONE);
		deviceIdText = (TextView) parentView.findViewById(R.id.deviceIdText);
		sensorValueText = (TextView) parentView.findViewById(R.id.sensorValueText);
		sensorType = (TextView) parentView.findViewById(R.id.sensorTypeText);
		sensorStatusText = (TextView) parentView.findViewById(R.id.sensorStatusText);
		latestUpdateTimeText =(TextView) parentView.findViewById(R.id.latestUpdateTimeText);
		space_view = parentView.findViewById(R.id.ui_space);
		up_space_view = parentView.findViewById(R.id.uiHomeBgLayout);
		down_space_view = parentView.findViewById(R.id.ui_down_space);

		uiHomePagerScrollView = (ObservableScrollView) parentView
				.findViewById(R.id.uiHomePagerScrollView);
		uiHomePagerScrollView.setVerticalScrollBarEnabled(false);
		uiHomePagerScrollView.requestDisallowInterceptTouchEvent(false);
		mCity.mListeners.clear();
		
		historyBtn = (LinearLayout) parentView.findViewById(R.id.historyBtn);
		//历史数据查询底部触点设置		
		historyBtn.setOnClickListener(new ViewOnClickListener());
		
		//历史数据查询底部触点设置			
		submitBtn = (Button) parentView.findViewById(R.id.submitBtn);
		
		submitBtn.setOnClickListener(new ViewOnClickListener());

		//实时数据适配
		indexGv = (MyGridView) parentView.findViewById(R.id.indexGv);

		goShopImageView = (ImageView) parentView.findViewById(R.id.uiHomeShopping);
		goShopImageView.setOnClickListener(new ViewOnClickListener());
		
		 
		uiHomePagerBird = (ImageView) parentView
				.findViewById(R.id.uiHomePagerBird);
		//动画设置
		uiHomePagerBird
				.setBackgroundResource(R.drawable.ui_home_pager_bird_anim);
		// The background was just set to an animation-list drawable, so this cast works;
		// updateAQIThread later restarts it.
		birdAnime = (AnimationDrawable) uiHomePagerBird.getBackground();
		uiHomeLayout = parentView.findViewById(R.id.ui_devicemrg_alayout);
		//获取当前气象基础信息
		LocImg = (ImageView) parentView.findViewById(R.id.uiHomePagerLocImg); //图片
		locCity = (TextView) parentView.findViewById(R.id.uiHomePagerLocCity); //市名
		locTime = (TextView) parentView.findViewById(R.id.uiHomePagerLocTime); //时间
		locAqi = (TextView) parentView.findViewById(R.id.uiHomePagerLocAqi); //aqi
		locAqiStatus = (TextView) parentView.findViewById(R.id.uiHomePagerLocAqiStatus);
		locTem = (TextView) parentView.findViewById(R.id.uiHomePagerLocTem); //temerature
		locHum = (TextView) parentView.findViewById(R.id.uiHomePagerLocHum);
		locMajorTitle = (TextView) parentView.findViewById(R.id.locMajorTitle);
		lcoMajor=(TextView)parentView.findViewById(R.id.lcoMajor);
		locMajorName = (TextView) parentView.findViewById(R.id.locMajorName);
		uiHomeCam = (ImageView) parentView.findViewById(R.id.uiHomeCam);
		uiHomeCam.setOnClickListener(new ViewOnClickListener());
		
		horizontalListView = (HorizontalListView) parentView.findViewById(R.id.sensorTypesLv);
		if (horizontalAdapter == null) {
			// The adapter is created only once and reused when the view is rebuilt, so it keeps
			// pointing at the same dataObjects list.
			horizontalAdapter = new HorizontalAdapter(mContext, dataObjects);
		}
		horizontalListView.setAdapter(horizontalAdapter);

		upgrade = (ImageView)parentView.findViewById(R.id.upgrade);

		shareRealDataImg = (ImageView)parentView.findViewById(R.id.shareRealDataImg);
		LocImg.setOnClickListener(new ViewOnClickListener());

		toolCurrentHistory = (LinearLayout)parentView.findViewById(R.id.toolCurrentHistory);
		toolCurrentHistory.setOnClickListener(new ViewOnClickListener());

		timeSelectTl = parentView.findViewById(R.id.timeSelectTl);
 
		deviceCityLayout = parentView.findViewById(R.id.deviceCityLayout);
		deviceCity = (TextView) parentView.findViewById(R.id.deviceCity);
		deviceCityLayout.setOnClickListener(new ViewOnClickListener());


		MrgASeriesBaseFragment.updateSpace((Activity)mContext, null, space_view, up_space_view,
				down_space_view);

		// A second runtime check for write access to storage, which asks again through the host
		// activity with request code 1 and the two storage permissions.
		int permission = ActivityCompat.checkSelfPermission(mContext,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (permission != PackageManager.PERMISSION_GRANTED) {
			// We don't have permission so prompt the user
			ActivityCompat.requestPermissions(
					MrgASeriesBaseFragment.this.getActivity(),
					PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
		}
		// Each tap flips popWindowshowing and then, after 100 ms, clears the screenshot path if
		// the flag is on, rewrites the orientation tag of that file through ExifInterface and
		// resets the flag; any failure in the EXIF step is only logged.
		shareRealDataImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindowshowing = !popWindowshowing;
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (popWindowshowing == true) {
							shotFilePath = "";
						}
						try {
							if (shotFilePath != null){
								exif = new ExifInterface(shotFilePath);
								exif.setAttribute(ExifInterface.TAG_ORIENTATION, "");
								exif.saveAttributes();
							}

						} catch (Exception e) {
							Ln.e(e, "保存exif异常");
						}
						popWindowshowing = false;
					}
				}, 100);
				// The scroll listener is installed only here, so the background blur switching
				// starts after the first tap on the share image.
				uiHomePagerScrollView
						.setScrollViewListener(new ScrollViewListenerImpl());
			}
		});
		/**
		 * 判断红外透视仪设备的ID
		 */
		if ("AIRRADIO.A2G".equals(getType())
				|| "AIRRADIO.A2Y".equals(getType())) {
			// For both infrared types, a device found in the shared-device list hides the settings
			// icon, while an owned device shows it.
			ServerShareViewHandler handlerShare = ServerShareViewHandler
					.getInstance(mContext);
			DevicePO devicePOShare = handlerShare.getShareDevicePO(getDeviceId());
			if (devicePOShare != null) {
				settingImg.setVisibility(View.GONE);
			} else {
				settingImg.setVisibility(View.VISIBLE);
			}
			infraLv.setVisibility(View.VISIBLE);
			infraLv.setOnClickListener(new ViewOnClickListener());
		}
		// Only the A2G type also gets the 485 row, on top of the infrared row shown above.
		if ("AIRRADIO.A2G".equals(getType())) {
			infra485Lv.setVisibility(View.VISIBLE);
			infra485Lv.setOnClickListener(new ViewOnClickListener());
		}
		// Restores the last saved city name, if any, and builds a weather request for it with the
		// logged-in user's id and session.
		String cityName = PreferenceUtil.getParam(
				mContext, "CITY_NAME", "");
		if (cityName != null && !"".equals(cityName)) {
			locCity.setText(cityName);
			mCity = new WeatherReq(mContext, cityName, SmartHomeService.getLoginUserId(), SmartHomeService.getSessionId());
		}
	}

	/**
	 * Fills the screen from the realtime view cached by ServerGasDeviceHandler; any exception,
	 * such as a missing record, is printed and skips all later steps, including loc().
	 */
	@Override
	public void initDatas() {
		super.initDatas();

		try {

			iotView = ServerGasDeviceHandler.getInstance(mContext).getIotAirRealtimeView(getDeviceId());
			titleTxt.setText(DeviceMrgUtils.getDeviceTitle(iotView, iotView.getDeviceName()));

			uiHomeSensorId.setText(iotView.getDeviceId());
			getSensorValueText().setText(iotView.getPm25());
			// Upper panel, lower grid and tabs, and then the history query run in this order, and
			// each of them has its own try block.
			if (device != null) { 
				// 初始化标题基础信息
				initUpView();
				// 初始化实时控件
				initDownView(iotView);
				initDataHistory.queryHistory(device.getDeviceId());
			} 
			loc();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected View initContentView(LayoutInflater inflater) {
		mParentView = inflater.inflate(R.layout.ui_devicemrg_a_fragment, null);
		return mParentView;
	}

	@Override
	protected void forward() {

	}

	/**
	 * True when the timestamp is at most 5 minutes old: 5 minutes gives true, 6 gives false.
	 */
	private static boolean isInTime(String realTime) {
		boolean res = true;
		Integer min = DateUtils.getMinitusFromNow(realTime);
		if (min > 5) {
			res = false;
		}
		return res;
	}

	// 初始化标题基础信息
	private void initUpView() {
		// Fills the update time and the sensor state text; each part has its own try, so a bad
		// time string still lets the state text be set.
		deviceCityLayout.setVisibility(View.GONE);

		try {
			// 初始化刷新时间
			getLatestUpdateTimeText().setText(
					RealTimeUtils.getUpdateTime(mContext,iotView.getCreateTime()));
		} catch (Exception e) {
			Ln.e(e, "初始化上半部分更新时间异常");
		}
		try {
			// 获取传感器类型
			int state=0;
			int sensorType=216;
			String solutionSensorType="1216";
					
			// The PM2.5 text is parsed as a double and cut to an int before grading, for example
			// "35.8" gives 35 and getState(216, "35"); a non-numeric value throws and is logged.
			double solutionValue = Double.valueOf(iotView.getPm25());
			String pollutValue =String.valueOf((int)solutionValue);
			state = SensorStateUtils.getState(sensorType, pollutValue);

			if (solutionSensorType == null || "".equals(solutionSensorType)) {
				 
				Ln.w("没有实时数据啊");
			} else {
				
				// 设置传感器监测种类

				SensorStateUtils.setStateText(
						mContext,getSensorType(), solutionSensorType);

				// 设置传感器状态名称
				String stateName = SensorStateUtils.getSensorStateName(
						mContext,sensorType, state);
				getSensorStatusText().setText(stateName);

				// 设置传感器数值颜色
				SensorStateUtils.getSensorStateColor(mContext, getSensorStatusText(),
						solutionSensorType, state);
			}
		} catch (Exception e) {
			Ln.e(e, "初始化上半部分异常");
		}

	}

	/**
	 * Renders the realtime grid only when a view is given, but the history tabs are built either
	 * way, and each step logs its own failure.
	 */
	private void initDownView(IotAirRealtimeView device) {
		// 初始化实时数据
		if (device != null) {
			try {
				RealTimeUtils.initIndexView(mContext, device, indexGv);
			} catch (Exception e) {
				Ln.e(e, "初始化实时数据失?" );
			}
		}
		// 加载下半部分历史图
		try {
			initHistoryTabs();
		} catch (Exception e) {
			Ln.e(e, "初始化下半部分历史数据失?" );
		}
	}

	/**
	 * Sets the camera icon from the device's media map, then binds the sensor tabs and picks the
	 * selected tab, using the saved index when there is one.
	 */
	private void initHistoryTabs() {
		try{
			// A null media map throws here and is logged, so the tab setup below still runs.
			Map<Integer, String>mediaValues = device.getMediaValue();
			if(mediaValues.size() >= 5 && mediaValues.containsKey(201) 
					&& mediaValues.containsKey(202) && mediaValues.containsKey(216) 
					&& mediaValues.containsKey(48) && mediaValues.containsKey(217)) {
				//视频监控标识显示
				uiHomeCam.setVisibility(View.VISIBLE);
			} else if(mediaValues.size() >= 5 && mediaValues.containsKey(201) 
					&& mediaValues.containsKey(202) && mediaValues.containsKey(216) 
					&& mediaValues.containsKey(48) && mediaValues.containsKey(23)) {
				//视频监控标识显示
				uiHomeCam.setVisibility(View.VISIBLE);
			} else {
				uiHomeCam.setVisibility(View.VISIBLE);
			}
		}catch(Exception e){
			Ln.e("获取气体类型数量异常");
		}


		try {
			horizontalAdapter.setDataObjects(dataObjects);
			horizontalListView.setOnItemClickListener(new ItemOnClick(dataObjects));
			// 第一次加载过滤
			int loadFlg = PreferenceUtil.getPosition(mContext, getDeviceId());
			// A value of -1 means no index has been saved for this device yet; the first suitable
			// tab is then chosen and saved, so the scan runs only on the first load.
			if (loadFlg == -1) {
				// The loop stops at the first media code 201, 1 or 4: for [216, 202, 201] tempPos
				// ends at 2. An empty list gives 0, and a list without any of these codes gives
				// its size.
				int tempPos = 0;
				for (Integer media : dataObjects) {
					if (media == 201){
						break;
					}
					if (media == 1){
						break;
					}
					if (media == 4){
						break;
					}
					tempPos++;
				}

				// Saving the index first means the next load takes the loadFlg branch and skips
				// the scan.
				PreferenceUtil.savePosition(mContext,tempPos, getDeviceId());
				horizontalAdapter.setSelectIndex(tempPos);
				return;
			}
			horizontalAdapter.setSelectIndex(loadFlg);
		}catch(Exception e){
			Ln.e(e,"horizontalListView加载异常");
		}
	}

	private static final int REQUEST_EXTERNAL_STORAGE = 1;
	/**
	 * Passed to requestPermissions in initViews together with REQUEST_EXTERNAL_STORAGE.
	 */
	private static String[] PERMISSIONS_STORAGE = { "android.permission.READ_EXTERNAL_STORAGE",
			"android.permission.WRITE_EXTERNAL_STORAGE" };
	private ExifInterface exif;
	private String shotFilePath;
	/**
	 * Toggled by each tap on the share image and reset to false by the delayed task that tap
	 * posts.
	 */
	private boolean popWindowshowing = false;

	/**
	 * A null city does nothing. A city with a name drops the old request's listeners, loads cached
	 * weather, then builds a new request, while an empty name falls back to the saved CITY_NAME
	 * and shows it.
	 */
	public void setCity(City city) {
		if (city != null) {
			this.city = city;
			String cityStr = city.getCity();
			if (cityStr != null && !"".equals(cityStr)) {
				mCity.mListeners.clear();
				// readCache writes into the current mCity, so it has to run before mCity is
				// replaced on the next line.
				readCache(cityStr);
				mCity = new WeatherReq(mContext, city.getCity(), SmartHomeService.getLoginUserId(), SmartHomeService.getSessionId());		
			}else{
				String cityName = PreferenceUtil.getParam(
						mContext, "CITY_NAME", "");
				mCity = new WeatherReq(mContext, cityName,
						SmartHomeService.getLoginUserId(), SmartHomeService.getSessionId());
				locCity.setText(cityName);
			}
		}
	}
	/**
	 * The two-argument WeatherReq is used only to read the stored weather PO for this city, which
	 * is then copied into mCity; any failure is printed and mCity is left as it was.
	 */
	private void readCache(String cityName) {
		try {
			WeatherReq mCityCache = new WeatherReq(mContext, cityName);
			mCityCache.setWeather(mCityCache.getWeatherPo());
			mCity.setWeather(mCityCache.getWeatherPo());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * * 手机底部虚拟按键，调整上下部分的space的高度
	 *
	 */
	public static void updateSpace(final Activity mMainActivity, final View mParentView,
			final View space_view, final View up_space_view,
			final View down_space_view) {
		// Registers a pre-draw listener that, on each frame, sizes the three spacer views from the
		// window's visible height less 45 dp, and any exception is logged.
		try {
			LinearLayout mainLayout = (LinearLayout) mParentView.findViewById(R.id.uiHomeLayout);
			final ViewTreeObserver vto = mainLayout.getViewTreeObserver();
			vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				public boolean onPreDraw() {
					ViewGroup.LayoutParams params1 = space_view.getLayoutParams();
					ViewGroup.LayoutParams up = up_space_view.getLayoutParams();
					ViewGroup.LayoutParams down = down_space_view.getLayoutParams();
					Rect frame = new Rect();
					mMainActivity.getWindow().getDecorView()
							.getWindowVisibleDisplayFrame(frame);

					// Worked example: with h = 1800, betweenTop = 1260 - 80 = 1180 and betweenDwon
					// = 504, the else branch is taken, so down = 430, the middle spacer = 1800 -
					// 1180 - 504 = 116 and up = 1180.
					int h = frame.height() - UIUtil.dip2px(mMainActivity, 45);
					int betweenTop = (int) (h * 0.7) - 80;
					int betweenDwon = (int) (h * 0.28);
					// Short screens take this branch: with h = 1200, betweenTop = 760 + 50 = 810
					// and betweenDwon = 350, so down = 250 and the middle spacer = 1200 - 810 -
					// 350 = 40.
					if (betweenDwon < 400) {
						betweenTop += 50;
						betweenDwon = 350;
						down.height = 250;
						params1.height = h - betweenTop - betweenDwon;
					} else {
						down.height = 430;
						params1.height = h - betweenTop - betweenDwon;
					}
					up.height = betweenTop;
					// Returning true lets the current draw go ahead with the new heights.
					return true;
				}
			});
		} catch (Exception ex) {
			Ln.e(ex,"MrgASeriesBaseFragment updateSpace");
		}
	}

	/**
	 * 根据传入的View，显示Slide摇摆效果
	 * 
	 * @param durationMillis摇摆持续时间
	 * @param delayMillis摇摆延迟
	 * @param view物体view
	 * @param fromXDelta摇摆起始位置（头）
	 * @param toXDelta摇摆结束位置（尾）
	 */
	public static void slideview(final int durationMillis,
			final int delayMillis, final View view, final float fromXDelta,
			final float toXDelta) {
		// Plays a horizontal overshoot translation from fromXDelta to toXDelta after delayMillis,
		// and when it ends it lays the view out at the final offset, so the view stays where the
		// animation stopped.
		try {
			TranslateAnimation animation = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);
			animation.setInterpolator(new OvershootInterpolator());
			animation.setDuration(durationMillis);
			animation.setStartOffset(delayMillis);
			animation.setAnimationListener(new TranslateAnimation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Worked example: sliding from 0 to 1600 moves the view's left edge right by
					// 1600 px, and clearAnimation runs first so the translation is not applied a
					// second time on top of the new layout.
					int dx1 = (int) (toXDelta - fromXDelta);
					int left = view.getLeft() + dx1;
					int top = view.getTop();
					int width = view.getWidth();
					int height = view.getHeight();
					view.clearAnimation();
					view.layout(left, top, left + width, top + height);
				}
			});
			view.startAnimation(animation);
		} catch (Exception ex) {
			Ln.e(ex,"MrgASeriesBaseFragment slideview异常");
		}

	}

	private Handler mAQIHandler = new Handler();
	/**
	 * Restarts the bird frame animation every 3 s; stop() comes first because
	 * AnimationDrawable.start() has no effect while the animation is still running.
	 */
	private Runnable updateAQIThread = new Runnable() {
		@Override
		public void run() {
			try {
				birdAnime.stop();
				birdAnime.start();
				mAQIHandler.postDelayed(updateAQIThread, 3000);
			} catch (Exception e) {
				Ln.e(e, "初始化数据异常");
			}
		}
	};

	private Handler mAnimationHandler = new Handler();
	/**
	 * Every 15 s starts a new 90 s slide of the bird from offset 0 to 1600, and each new
	 * startAnimation replaces the slide that was running.
	 */
	private Runnable animationThread = new Runnable() {
		@Override
		public void run() {
			try {
				slideview(90000, 0, uiHomePagerBird, 0, 1600);
				mAnimationHandler.postDelayed(animationThread, 15000);
			} catch (Exception e) {
				Ln.e(e, "初始化数据异\ufffd?");
			}
		}
	};


	/**
	 * Tints the status bar and resets the history-load flag, then restarts both animation loops;
	 * removeCallbacks before post keeps each loop from running twice after repeated resumes.
	 */
	@Override
	public void onResume() {
		UltimateBar ultimateBar=new UltimateBar(this.getActivity());   
		ultimateBar.setColorBar(ContextCompat.getColor(mContext, R.color.ui_home_bg_color));  
		mCity.mListeners.clear();
		isHistoryLoad =false;
		super.onResume();
		try {
			if (mAQIHandler != null) {
				mAQIHandler.removeCallbacks(updateAQIThread);
				mAQIHandler.post(updateAQIThread);
			}

			if (mAnimationHandler != null) {
				mAnimationHandler.removeCallbacks(animationThread);
				mAnimationHandler.post(animationThread);
			}
			// Only the BHT type shows a cancelable refresh HUD, and LoadingListener dismisses it
			// when the user cancels.
			if (getType().equals("AIRRADIO.A2SE.BHT")) {
				hud =ProgressHUD.show(mContext, "刷新中", true, true,new LoadingListener());
				
			}
		} catch (Exception e) {
			Ln.e(e,"MrgASeriesBaseFragment onResume异常");
		}
		/**
		 * 当前城市显示
		 */
		String cityName = CityCache.selectCity;
		// A city chosen on the city-list screen is saved as CITY_NAME and then cleared from
		// CityCache, so it is applied only once, and a new weather request is built for it.
		if (cityName != null && !"".equals(cityName)) {
			PreferenceUtil.putParam(mContext, "CITY_NAME", cityName);
			CityCache.selectCity = "";
			locCity.setText(cityName);
			mCity.mListeners.clear();
			mCity = new WeatherReq(mContext, cityName, SmartHomeService.getLoginUserId(), SmartHomeService.getSessionId());	
		}
	}
 
	/**
	 * Builds the request for the device detail: user id and token come from getLoginUser() slots 0
	 * and 1, the role from the stored user, and deviceId from the param map.
	 */
	@Override
	public void query() {
		AppParam param = new AppParam();
		param.setAppUserId(SmartHomeService.getLoginUser()[0]);
		ServerUserHandler userHandler = ServerUserHandler.getInstance(mContext);
		String role = userHandler.getAppUserPO().getRole();
		param.setRole(role);
		param.setToken(SmartHomeService.getLoginUser()[1]);
		Map<String, String> paramList = new HashMap<String, String>();
		paramList.put("deviceId", getDeviceId());
		param.setParamList(paramList);
		// The service receives the whole AppParam as JSON under "param" and the device id again
		// under "DEVICEID".
		String json = new Gson().toJson(param);
		Bundle bundle = new Bundle();
		bundle.putString("param", json);
		bundle.putString("DEVICEID", getDeviceId());
		MainAcUtils.send2Service(mContext, bundle, "WG_1_2_9", 0);
	}

	/**
	 * Only WG_1_2_9 replies are handled here: a success re-renders from the cached data through
	 * initDatas, and a failure shows a short no-data toast.
	 */
	@Override
	protected void receiverHandler(Intent intent, String action, int type,
			boolean success, String result) {
		if (action.equals("WG_1_2_9")) {
			if (success) {
				initDatas();
			} else {
				Toast.makeText(mContext,
						mContext.getResources().getString(R.string.toast_no_data),
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Removes the two animation loops, but the query loops are left to endThread; for the BHT type
	 * it unbinds mServiceConnection, and the IllegalArgumentException thrown when it was never
	 * bound is ignored.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mAQIHandler != null) {
			mAQIHandler.removeCallbacks(updateAQIThread);
		}
		if (mAnimationHandler != null) {
			mAnimationHandler.removeCallbacks(animationThread);
		}
		if (getType().equals("AIRRADIO.A2SE.BHT")) {
			try {
				mContext.unbindService(mServiceConnection);
			} catch (IllegalArgumentException e) {
				// 服务未绑定
			}
		}
	}

	// ///////////////////////////// 再取一次数据 //////////////////////////////

	private Handler mQueryListHandler = new Handler();
	/**
	 * Re-renders from the locally cached data every 15 s, with no network request of its own.
	 */
	private Runnable mQueryListThread = new Runnable() {
		@Override
		public void run() {
			initDatas();
			mQueryListHandler.postDelayed(mQueryListThread,
					15 * 1000);
		}
	};

	private Handler mQueryDetailHandler = new Handler();
	/**
	 * Sends the WG_1_2_9 detail request every 10 s; the reply reaches receiverHandler, which
	 * re-renders when it succeeds.
	 */
	private Runnable mQueryDetailThread = new Runnable() {
		@Override
		public void run() {
			query();
			mQueryDetailHandler.postDelayed(mQueryDetailThread,
					10 * 1000);
		}
	};

	/**
	 * Sends WG_1_2_3 with code 1, the same call startThread makes.
	 */
	public void loc() {
		MainAcUtils.send2Service(mContext, "WG_1_2_3", 1);
	}

	/**
	 * Posts both query loops at once, so the first render and the first detail request happen
	 * right away, then sends WG_1_2_3 with code 1.
	 */
	@Override
	public void startThread() {
		super.startThread();
		// 刷新AQI
		mQueryListHandler.post(mQueryListThread);
		mQueryDetailHandler.post(mQueryDetailThread);

		MainAcUtils.send2Service(mContext, "WG_1_2_3", 1);
	}

	/**
	 * Removes both query loops and sends WG_1_2_3 with code 2, the counterpart of the code 1 sent
	 * by startThread.
	 */
	@Override
	protected void endThread() {
		super.endThread();
		if (mQueryListHandler != null) {
			mQueryListHandler.removeCallbacks(mQueryListThread);
		}
		if (mQueryDetailHandler != null) {
			mQueryDetailHandler.removeCallbacks(mQueryDetailThread);
		}
		MainAcUtils.send2Service(mContext, "WG_1_2_3", 2); 
	}

	private boolean isHistoryLoad = false;

	private ProgressHUD progressHUD = null;
	/**
	 * Swaps the page background between plain and blurred by scroll position, once the share image
	 * has been tapped and has installed this listener.
	 */
	private class ScrollViewListenerImpl implements ScrollViewListener {
		private boolean isLoadHistory = false;

		@Override
		public void onScrollChanged(ObservableScrollView scrollView, int x,
									int y, int oldx, int oldy) {
			// Stops when the history helper is missing, except for the BHT type, which goes on
			// without it.
			if (!getType().equals("AIRRADIO.A2SE.BHT")&&initDataHistory == null) {
				Ln.w( "初始化历史控件initDataHistory异常");
				return;
			}
			// Without a device id there is nothing to show, so the background is left as it is.
			if (device == null || device.getDeviceId() == null
					|| "".equals(device.getDeviceId())) {
				return;
			}

			// 滚动超过一定距离时切换为模糊背景
			if (y > 265) {
				// The switch point is 265 px of vertical scroll: at 266 the background is blurred,
				// and at 265 or less it is plain.
				uiHomeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.ui_home_bg_blur));

			} else {
				uiHomeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.ui_home_bg));
			}

		}

	}

	/**
	 * Handles taps on the sensor tab strip: it marks the tapped tab, saves the index and its media
	 * code for this device, reloads the history chart and redraws the strip.
	 */
	private class ItemOnClick implements AdapterView.OnItemClickListener {
		List<Integer> sensorMedias = new ArrayList<Integer>();

		//构造
		public ItemOnClick(List<Integer> dataObjects) {
			// Stores the same list reference rather than a copy, so the media code looked up on a
			// click reflects the list's current contents.
			sensorMedias = dataObjects; //动态刷新
		}
	    //监听
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			try {
				horizontalAdapter.setSelectIndex(position);
				PreferenceUtil.savePosition(mContext, position, device.getDeviceId());
				// The saved media code appears to be read back by the history helper, since
				// queryHistory is given only the device id; an index past the end of the list
				// throws and is logged.
				PreferenceUtil.saveHisMedia(mContext, device.getDeviceId(), sensorMedias.get(position));
				initDataHistory.queryHistory(device.getDeviceId());
				horizontalAdapter.notifyDataSetChanged();
			}catch(Exception e){
				Ln.e(e,"ItemOnClick点击异常");
			}
		}
	}

	/**
	 * Splits the first 12 characters of the device id into colon-separated pairs, for example
	 * "A1B2C3D4E5F6" gives "A1:B2:C3:D4:E5:F6"; an id shorter than 12 characters throws
	 * StringIndexOutOfBoundsException, and an empty or null id returns "".
	 */
	public String getAddress(DevicePO device2) {
		String temp = "";
		if (device2.getDeviceId() != null && !"".equals(device2.getDeviceId())) {

			String deviceId = device2.getDeviceId();
			String tempBegin = deviceId.substring(0, 2);
			String tempOneCell = deviceId.substring(2, 4);
			String tempTwoCell = deviceId.substring(4, 6);
			String tempThreeCell = deviceId.substring(6, 8);
			String tempFiveCell = deviceId.substring(8, 10);
			String tempLastCell = deviceId.substring(10, 12);
			String tempPoint = ":";
			temp = tempBegin + tempPoint + tempOneCell + tempPoint
					+ tempTwoCell + tempPoint + tempThreeCell + tempPoint
					+ tempFiveCell + tempPoint + tempLastCell;
		}

		return temp;
	}

	/**
	 * Fills the weather panel's main-pollutant row from the environment record: the type code and
	 * value are chosen from the pollutant text, and the status text is graded from the AQI with
	 * type code 224.
	 */
	private void initMajorWg(EnvironmentPo environmentPo) {
		if (environmentPo != null) {
			// 设置种类名称与Value值
			int tempType = 0;
			String value = "";
			// The checks run in order and the first match wins, so text containing "C" gives type
			// 4 with getCo() only if no earlier check matched. A null pollutant string throws and
			// is printed, leaving type 0 and an empty value.
			try {
				if (environmentPo.getMajorPollutants().contains(
						"\u0035")) {
					//PM2.5
					tempType = 216;
					value = environmentPo.getPm25();
				} else if (environmentPo.getMajorPollutants().contains(
						"\u0030")) {
					//PM10
					tempType = 221;
					value = environmentPo.getPm10();
				} else if (environmentPo.getMajorPollutants().contains("C")
						|| environmentPo.getMajorPollutants().contains("一氧化碳")) {
					//一氧化碳
					tempType = 4;
					value = environmentPo.getCo();
				} else if (environmentPo.getMajorPollutants().contains("N") 
						|| environmentPo.getMajorPollutants().contains("氮")) {
					//二氧化氮
					tempType = 44;
					value = environmentPo.getNo2();
				} else if (environmentPo.getMajorPollutants().contains("S") 
						|| environmentPo.getMajorPollutants().contains("硫")) {
					//二氧化硫
					tempType = 43;
					value = environmentPo.getSo2();
				} else if (environmentPo.getMajorPollutants().contains("臭氧")) {
					tempType = 42;
					value = environmentPo.getO3();
				} else {
					// Text that matches none of the checks falls back to code 216 and the PM2.5
					// value.
					tempType = 216;
					value = environmentPo.getPm25();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			String typeName = SensorStateUtils.getSensorName(mContext,
					tempType);
			// The status text comes from the AQI and not from the chosen pollutant's value, so it
			// reflects the overall index.
			String tempValue = environmentPo.getAqi();
			int tempStatus = SensorStateUtils.getState(224,
					tempValue);
			String statusStr = SensorStateUtils.getSensorStateName(mContext,
					224, tempStatus);
			locAqiStatus.setText(statusStr);
			locMajorTitle.setText(typeName);
			lcoMajor.setText(value);
			// 设置AQI控件
			locMajorName.setText(R.string.ui_pager_weather_major_title);
		}
	}
	
	/**
	 * 服务连接监听
	 */
	private final ServiceConnection mServiceConnection = new ServiceConnection() {
		// Both callbacks are empty, and the connection is used only in onDestroy to unbind for the
		// BHT type.
		@Override
		public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {

		}
	};
 
	 
	/**
	 * 加载监听器
	 * 
	 *
	 */
	protected class LoadingListener implements DialogInterface.OnCancelListener {
		/**
		 * Dismisses the refresh HUD that onResume shows for the BHT type when the user cancels it.
		 */
		@Override
		public void onCancel(DialogInterface dialog) {
			if(hud!=null) hud.dismiss();
		}
	}

	public City getCity() {
		return city;
	}
	
	public MyGridView getIndexGv() {
		return indexGv;
	}
	public void setIndexGv(MyGridView indexGv) {
		this.indexGv = indexGv;
	}
	
	public Button getSubmitBtn() {
		return submitBtn;
	}
	public void setSubmitBtn(Button submitBtn) {
		this.submitBtn = submitBtn;
	}
	
	public TextView getSensorStatusText() {
		return sensorStatusText;
	}
	public void setSensorStatusText(TextView sensorStatusText) {
		this.sensorStatusText = sensorStatusText;
	}
	
	public TextView getSensorType() {
		return sensorType;
	}
	public void setSensorType(TextView sensorType) {
		this.sensorType = sensorType;
	}
	
	public TextView getSensorValueText() {
		return sensorValueText;
	}
	public void setSensorValueText(TextView sensorValueText) {
		this.sensorValueText = sensorValueText;
	}
	public TextView getLatestUpdateTimeText() {
		return latestUpdateTimeText;
	}
	public void setLatestUpdateTimeText(TextView latestUpdateTimeText) {
		this.latestUpdateTimeText = latestUpdateTimeText;
	}
	public TextView getDeviceIdText() {
		return deviceIdText;
	}
	public void setDeviceIdText(TextView deviceIdText) {
		this.deviceIdText = deviceIdText;
	}
	public ProgressHUD getHud() {
		return hud;
	}
	public void setHud(ProgressHUD hud) {
		this.hud = hud;
	}
	/**
	 * A separate field from hud: only these accessors touch it, and onResume and LoadingListener
	 * use hud.
	 */
	public ProgressHUD getProgressHUD() {
		return progressHUD;
	}
	public void setProgressHUD(ProgressHUD progressHUD) {
		this.progressHUD = progressHUD;
	}
}
