/*
 * Shows a Baidu map of device users next to a slide-out list of the same users, paged ten at a
 * time. query sends a paging request with an offset and a type. receiverHandler answers the
 * matching reply actions by calling loadListInfo, which filters the handler's cached users and
 * updates MapsDeviceListCache. It then refreshes the adapter and redraws the markers on the main
 * thread. That shared cache feeds the list, the markers and the search in sendQuery, while
 * QueryLocThread polls the application's location between startThread and endThread.
 */
package com.wg.anionmarthome.maps.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.cache.MapsDeviceListCache;
import com.wg.anionmarthome.handler.ServerMyMapsDeviceListlHandler;
import com.wg.anionmarthome.handler.ServerUserHandler;
import com.wg.anionmarthome.loc.LocPo;
import com.wg.anionmarthome.maps.adapter.DeviceMapListAdapter;
import com.wg.anionmarthome.maps.util.InitMapDatas;
import com.wg.anionmarthome.po.CoTerminalUserView;
import com.wg.anionmarthome.service.AppParam;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.ui.template.SmartHomeBaseFragment;
import com.wg.anionmarthome.util.DensityUtil;
import com.wg.anionmarthome.util.Ln;
import com.wg.anionmarthome.util.MainAcUtils;
import com.wg.anionmarthome.util.RealTimeUtils;
import com.wg.anionmarthome.util.application.SHApplication;
import com.wg.anionmarthome.widget.XCSlideView;
import com.wg.util.UIUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class MapBaseFragment extends SmartHomeBaseFragment {
	private MapView mapView;
	protected BaiduMap baiduMap;
	protected ImageView locationIv;
	protected View previousBtn;// 上一页按钮
	protected ImageView pageDownImg;
	protected ImageView pageUpImg;
	protected View confirmBtn;// 确定按钮
	protected ImageView deviceItemIv;
	private TextView pageNumberTv;
	private InitMapDatas initMapDatas;
	/**
	 * Static, set in onCreate; setMapSize and loc read the shared location client and latest
	 * location from it.
	 */
	private static SHApplication application;
	/**
	 * Weak handle to the map view set in initViews; initDatas, setMapSize and onResume dereference
	 * it without a null check, so initViews has to run before them.
	 */
	protected WeakReference<MapView> mapViewRef;
	protected double mLatitude;
	protected double mLongitude;
	private XCSlideView mSlideViewLeft;
	View menuViewLeft; // Menu layout named by the left side of the screen
	private PullToRefreshListView mPullRefreshListView;
	private DeviceMapListAdapter mAdapter;
	private int mScreenWidth = 0;
	private View popLayout;

	/**
	 * Value returned by getMedia and replaced by setMedia; nothing else in this class reads it.
	 */
	protected int media = 0XD8;

	/**
	 * Static and assigned only in loc, yet onStop and onDestroy call isStarted on it, so loc must
	 * have run before the fragment stops.
	 */
	private static LocationClient mLocationClient;

	// 设备列表查询条件
	private EditText queryTv;

	/**
	 * Main-looper handler that worker threads use to post UI work; assigned in onCreate and again
	 * in initSlideView.
	 */
	private Handler mHandler;
	/** 手机上拉刷新 */
	private static final int PULL_FROM_START = 0;

	/** 手机第二次上拉刷新 */
	private static final int PULL_FROM_END = 1;

	/**
	 * Handles the drawer's pull gestures: a pull from the start only ends the refresh, a pull from
	 * the end asks for the next page of ten. Example: offset "20" gives 20/10+1 = 3, so with total
	 * 45 (greater than 30) query(30, 3) runs; with total 30 the refresh ends and the last-page
	 * toast shows.
	 */
	private Handler mHandlerMsg = new Handler() {
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case PULL_FROM_START:
					mPullRefreshListView.onRefreshComplete();
					break;
				case PULL_FROM_END:
					String total = ServerMyMapsDeviceListlHandler.getInstance(mContext).getTotal();
					String offset = ServerMyMapsDeviceListlHandler.getInstance(mContext).getOffset();
					int totalInt = Integer.parseInt(total);
					int offsetInt = Integer.parseInt(offset);
					offsetInt = offsetInt / 10 + 1;
					if (totalInt > offsetInt * 10) {
						// Type 3 is the mode in which loadListInfo appends users to the cache
						// instead of replacing it.
						query(offsetInt * 10, 3);
					} else {
						mPullRefreshListView.onRefreshComplete();
						Toast.makeText(mContext, mContext.getString(R.string.toast_last_one_info), Toast.LENGTH_SHORT).show();
					}
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Static copy of the application's last location, written by setMapSize and loc;
	 * QueryLocThread reads it to decide whether to retry.
	 */
	private static LocPo locPo;
	/**
	 * Public flag that startThread sets to false and endThread sets to true.
	 */
	public static boolean isMapLoadOver = false;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (SHApplication) getActivity().getApplicationContext();
		mHandler = new Handler(Looper.getMainLooper());
	}

	@Override
	protected int setTitleRes() {
		return 0;
	}

	@Override
	protected void initViews(View parentView) {
		// Runs first because it creates the adapter, list and drawer that loadListInfo and the
		// click handlers use.
		initSlideView();
		try {
			mapView = (MapView) parentView.findViewById(R.id.mapView);
			locationIv = (ImageView) parentView.findViewById(R.id.locationIv);
			deviceItemIv = (ImageView) parentView.findViewById(R.id.deviceItemIv);
			pageNumberTv = (TextView) parentView.findViewById(R.id.pageNumberTv);
			locationIv.setOnClickListener(new SmartHomeBaseFragment.ViewOnClickListener());
			deviceItemIv.setOnClickListener(new SmartHomeBaseFragment.ViewOnClickListener());
			mapViewRef = new WeakReference<>(mapView);
			pageDownImg = (ImageView) parentView.findViewById(R.id.pageDownImg);
			pageDownImg.setOnClickListener(new SmartHomeBaseFragment.ViewOnClickListener());
			previousBtn = parentView.findViewById(R.id.previousBtn);
			previousBtn.setOnClickListener(new SmartHomeBaseFragment.ViewOnClickListener());
			pageUpImg = (ImageView) parentView.findViewById(R.id.pageUpImg);
			pageUpImg.setOnClickListener(new SmartHomeBaseFragment.ViewOnClickListener());
			confirmBtn = parentView.findViewById(R.id.confirmBtn);
			confirmBtn.setOnClickListener(new SmartHomeBaseFragment.ViewOnClickListener());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the list on a worker thread from the handler's cached users, dropping any whose lat
	 * or lon is empty or contains the letter E. Type 0 replaces MapsDeviceListCache with the kept
	 * users, type 3 appends each kept user, and any other type leaves the cache as it is. In every
	 * case the adapter and markers are then redrawn from the cache, and nothing happens if the
	 * handler holds no cached users.
	 */
	protected void loadListInfo(final int type) {
		new Thread() {
			@Override
			public void run() {

				AppParam appUserPO = ServerUserHandler.getInstance(mContext).getAppUserPO();
				if (appUserPO != null) { // 未登录过(没有存储的用户)时没有角色
					appUserPO.getRole();
				}
				// 缓存用户信息
				List<CoTerminalUserView> userView = ServerMyMapsDeviceListlHandler.getInstance(mContext).getCoTerminalUserViewCache();
				if (userView != null) {
					List<CoTerminalUserView> userViewList = new ArrayList<>();
					for (CoTerminalUserView user : userView) {
						if (user.getLon().length() > 0 && user.getLat().length() > 0 && !user.getLon().contains("E") && !user.getLat().contains("E")) {
							userViewList.add(user);
							if (type == 3) {
								MapsDeviceListCache.addMapsDeviceListCache(user);
							}
						}
					}
					// 端用户视图信息缓存
					if (type == 3) {// 加载更多
					}
					if (type == 0) {
						MapsDeviceListCache.setMapsDeviceListCache(userViewList);
					}
					// UI changes go through the main-looper handler because this code runs on a
					// worker thread; the map is cleared before the markers are loaded again.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							mAdapter.setObjects(MapsDeviceListCache.getMapsDeviceListCache());
							// adapter
							mAdapter.notifyDataSetChanged();
							mPullRefreshListView.onRefreshComplete();
							baiduMap.clear();
							initMapDatas.loadMarkers(MapsDeviceListCache.getMapsDeviceListCache());
						}
					});

					String total = ServerMyMapsDeviceListlHandler.getInstance(mContext).getTotal();
					String offset = ServerMyMapsDeviceListlHandler.getInstance(mContext).getOffset();
					int offsetInt = Integer.parseInt(offset);
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							// Shows the last index of the current page over the total, capped at
							// the total: offset 10 with total 45 shows 20/45, and offset 40 with
							// total 45 shows 45/45.
							if (offsetInt + 10 > Integer.parseInt(total)) {
								pageNumberTv.setText(total + "/" + total);
							} else {
								pageNumberTv.setText((offsetInt + 10) + "/" + total);
							}
						}
					});
				}
			};
		}.start();
	}

	@Override
	protected void initDatas() {
		// Creates the map helper, centres the map and starts loadListInfo(0) in the background.
		// While that thread runs, markers are drawn at once from any existing cache, and the
		// redraw that loadListInfo posts later replaces them. With an empty cache the handler's
		// stored app user records are removed instead.
		try {
			// 初始化地图信息
			MarkerOptions markerOptions = new MarkerOptions();
			baiduMap = mapViewRef.get().getMap();
			initMapDatas = new InitMapDatas(getActivity(), mapViewRef.get(), baiduMap, markerOptions);
			// 设置在创建InitMapDatas类的对象时调用
			initMapDatas.setOnLocErrorListener(onLocErrorListener);
			setMapSize();
			// 查询本地缓存
			loadListInfo(0);
			// 加载标点
			if (MapsDeviceListCache.getMapsDeviceListCache().size() != 0) {
				initMapDatas.loadMarkers(MapsDeviceListCache.getMapsDeviceListCache());
			} else {
				ServerMyMapsDeviceListlHandler.getInstance(mContext).removeAppUserPOs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void viewClickListener(final View v) {

		// total and offset are read on a worker thread, and the click is then handled on the main
		// thread with those values.
		try {
			// 处理button点击在控件初始化完毕之后
			new Thread() {
				@Override
				public void run() {
					String total = ServerMyMapsDeviceListlHandler.getInstance(mContext).getTotal();
					String offset = ServerMyMapsDeviceListlHandler.getInstance(mContext).getOffset();
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							switch (v.getId()) {
							case R.id.deviceItemIv:
								// popLayout is made visible only while the drawer is hidden, and
								// then the drawer is shown.
								if (!mSlideViewLeft.isShow()) {
									popLayout.setVisibility(View.VISIBLE);
								}
								mSlideViewLeft.show();
								break;
							case R.id.locationIv:
								setMapSize();
								break;
							case R.id.previousBtn:// 上一页
								// Steps back one page of ten, with a null or empty offset counted
								// as 0. Offset 20 gives 20/10-1 = 1 and query(10, 4); offset 0 or
								// 5 gives -1, so only the toast appears.
								int offsetInt = offset == null || "".equals(offset) ? 0 : Integer.parseInt(offset);
								offsetInt = offsetInt / 10 - 1;
								if (offsetInt < 0) {
									Toast.makeText(mContext, mContext.getString(R.string.toast_last_one_info), Toast.LENGTH_SHORT).show();
								} else {
									if (offsetInt >= 0) {
										// Type 4 is neither 0 nor 3, so loadListInfo keeps the
										// cache as it is for this reply.
										query(offsetInt * 10, 4);
									} else {
										Toast.makeText(mContext, mContext.getString(R.string.toast_last_one_info), Toast.LENGTH_SHORT).show();
									}
								}
								break;
							case R.id.confirmBtn:// 确定
								// Sets the page label to total/total and shows the last-page
								// toast.
								pageNumberTv.setText(total + "/" + total);
								Toast.makeText(mContext, mContext.getString(R.string.toast_last_one_info), Toast.LENGTH_SHORT).show();
								break;
							default:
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

	// 置中地図基本方法
	private void setMapSize() {
		// Hides the zoom and scale controls, zooms to level 10, and centres on the application's
		// last location when one exists and neither coordinate string contains E. A parse failure
		// is caught after the zoom, so only the zoom is applied.
		try {
			// 去掉缩放按钮和比例尺
			mapViewRef.get().showZoomControls(false);
			mapViewRef.get().showScaleControl(false);
			BaiduMap baiduMap = mapViewRef.get().getMap();
			// 设置地图缩放级别
			baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(10));
			locPo = application.mLocPo;
			if (locPo != null) {
				double centreLat = Double.parseDouble(locPo.getLat());
				double centreLon = Double.parseDouble(locPo.getLng());
				if (locPo != null && !locPo.getLat().contains("E") && !locPo.getLng().contains("E")) {
					// 设置地图中心点
					LatLng centrelatLng = new LatLng(centreLat, centreLon);
					baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(centrelatLng));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 定位业务方法
	protected void loc() {
		// Starts the application's location client if needed and copies the latest location into
		// mLatitude and mLongitude. The client is stopped and the map moved there only when both
		// values are non-zero, the map helper exists and neither string contains E. In every other
		// case the client keeps running for QueryLocThread's next try.
		try {
			// 定位初始化
			mLocationClient = application.mLocationClient;
			if (!mLocationClient.isStarted()) {
				// 定位服务启动
				mLocationClient.start();
			}
			// 获得应用内定位信息
			locPo = application.mLocPo;
			if (locPo != null) {
				mLatitude = Double.valueOf(locPo.getLat());
				mLongitude = Double.valueOf(locPo.getLng());
				if (mLatitude != 0 && mLongitude != 0) {
					if (initMapDatas != null && !locPo.getLat().contains("E") && !locPo.getLng().contains("E")) {
						// 销毁定位服务
						mLocationClient.stop();
						// 定位
						initMapDatas.locate(mLatitude, mLongitude);
					}
				}
			}
		} catch (Exception e) {
			Ln.e(e, "解析地理信息异常");
		}
	}

	/**
	 * 接收信息
	 */
	@Override
	protected void receiverHandler(Intent intent, String actionName, int type, boolean result, String message) {
		// Both reply actions reload the list, and the type that arrives tells loadListInfo whether
		// to replace, append to or keep the cache; actionName must not be null.
		if ((actionName.equals("WG_1_2_11") || actionName.equals("WG_1_2_12")) && result) {
			// 从缓存加载设备列表
			loadListInfo(type);
		}
	}

	@Override
	protected View initContentView(LayoutInflater inflater) {
		return null;
	}

	/**
	 * Builds a paging request on a worker thread for ten records from offset in descending order.
	 * User id and token come from index 0 and 1 of the logged-in pair and fall back to the stored
	 * app user when empty. The role is always read from the stored app user, so that user must
	 * exist. The parameters are serialized with Gson and sent as action WG_1_2_12 along with type.
	 */
	private void query(int offset, int type) {
		new Thread() {
			@Override
			public void run() {

				AppParam param = new AppParam();
				String userId = SmartHomeService.getLoginUser()[0];
				if (userId == null || "".equals(userId)) {
					userId = ServerUserHandler.getInstance(mContext).getAppUserPO().getAppUserId();
				}
				param.setAppUserId(userId);
				String role = ServerUserHandler.getInstance(mContext).getAppUserPO().getRole();
				param.setRole(role);
				String token = SmartHomeService.getLoginUser()[1];
				if (token == null || "".equals(token)) {
					token = ServerUserHandler.getInstance(mContext).getAppUserPO().getToken();
				}
				param.setToken(token);
				Map<String, String> paramList = new HashMap<>();
				paramList.put("offset", offset + "");
				paramList.put("limit", "10");
				paramList.put("order", "desc");
				param.setParamList(paramList);
				Gson gson = new Gson();
				String json = gson.toJson(param);
				Bundle bundle = new Bundle();
				bundle.putString("param", json);
				MainAcUtils.send2Service(mContext, bundle, "WG_1_2_12", type);
			}
		}.start();
	}

	@Override
	protected void forward() {

	}

	/**
	 * Created with no looper argument, so locThread runs on the looper of the thread that
	 * constructs the fragment.
	 */
	private Handler locHandler = new Handler();
	private QueryLocThread locThread = new QueryLocThread();

	/**
	 * Any pending run is removed before posting, so only one chain of location retries exists at a
	 * time.
	 */
	protected void startThread() {
		try {
			isMapLoadOver = false;
			if (locHandler != null) {
				locHandler.removeCallbacks(locThread);
			}
			locHandler.post(locThread);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops polling and drops every pending message and runnable on the UI handlers, including
	 * posted list updates and pull messages.
	 */
	protected void endThread() {
		try {
			isMapLoadOver = true;
			if (mHandler != null) {
				mHandler.removeCallbacksAndMessages(null);
			}
			if (mHandlerMsg != null) {
				mHandlerMsg.removeCallbacksAndMessages(null);
			}
			if (locHandler != null) {
				locHandler.removeCallbacks(locThread);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Calls loc once and posts itself again after 2000 ms while no location is known or a
	 * coordinate contains E. A location with zero coordinates ends the chain without moving the
	 * map.
	 */
	private class QueryLocThread implements Runnable {

		@Override
		public void run() {

			try {
				loc();
				if (locPo == null || locPo.getLat().contains("E") || locPo.getLng().contains("E")) {
					locHandler.postDelayed(locThread, 2000);
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

	/**
	 * Only logs location errors reported by the map helper.
	 */
	private InitMapDatas.OnLocErrorListener onLocErrorListener = new InitMapDatas.OnLocErrorListener() {

		@Override
		public void onLocErrorListener(int resultCode) {
			Log.e("sss", "onLocErrorListener:使劲请求 ");
		}
	};

	protected int getMedia() {
		return media;
	}

	protected void setMedia(int media) {
		this.media = media;
	}

	@Override
	public void onResume() {
		// The map view resumes before the fragment's own resume logic runs.
		mapViewRef.get().onResume();
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Skipped once onDestroy has released the map view.
		if (mapView != null) {
			mapView.onPause();
		}
	}

	@Override
	public void onStop() { // 停止销毁定位
		super.onStop();
		if (mLocationClient.isStarted()) {
			mLocationClient.stop();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mLocationClient.isStarted()) {
			mLocationClient.stop();
		}
		// Turns off the my-location layer before destroying the map view, then drops the field so
		// later null checks skip it.
		if (mapView != null) {
			baiduMap.setMyLocationEnabled(false);
			mapView.onDestroy();
			mapView = null;
		}
	}

	/**
	 * Fallback list for the adapter when MapsDeviceListCache is empty; initSlideView fills it from
	 * the handler's cache.
	 */
	private List<CoTerminalUserView> mUserView = new ArrayList<CoTerminalUserView>();

	/**
	 * Builds the left drawer holding a searchable pull-to-refresh list and wires its pulls, item
	 * clicks, search button and close button. The adapter is filled from MapsDeviceListCache, or
	 * from the handler's cached users when that cache is empty. The drawer width is the full
	 * screen width, since width * 9 / 9 equals width.
	 */
	private void initSlideView() {
		int[] screenWith_Height = DensityUtil.getScreenWidthAndHeight(mContext);
		mScreenWidth = screenWith_Height[0];
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		menuViewLeft = inflater.inflate(R.layout.menu_alert_dialog, null);
		mPullRefreshListView = (PullToRefreshListView) menuViewLeft.findViewById(R.id.pull_refresh_list);
		View queryBtn = menuViewLeft.findViewById(R.id.queryBtn);
		queryTv = (EditText) menuViewLeft.findViewById(R.id.queryTv);
		// Pulls are allowed at both ends; the start and end loading layouts get their own labels
		// below.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView.setScrollingWhileRefreshingEnabled(true);

		// 设置自定义上拉加载更多
		ILoadingLayout down = mPullRefreshListView.getLoadingLayoutProxy(true, false);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		down.setPullLabel("上拉可以加载更多");
		down.setRefreshingLabel("正在加载更多的数据…");
		down.setReleaseLabel("松开立即加载更多");

		// 格式 “最后更新”+更新的时间
		down.setLastUpdatedLabel("最后更新：" + RealTimeUtils.getPullUpdateTime(mContext, df.format(new Date())));
		ILoadingLayout up = mPullRefreshListView.getLoadingLayoutProxy(false, true);
		up.setPullLabel("上拉可以加载更多");
		up.setRefreshingLabel("正在加载更多的数据…");
		up.setReleaseLabel("松开立即加载更多");

		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			}
		});
		mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				Toast.makeText(mContext, "End of List!", Toast.LENGTH_SHORT).show();
			}

		});
		// Routes both pull directions into mHandlerMsg, where only the end pull loads another
		// page.
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				mHandlerMsg.sendEmptyMessage(PULL_FROM_START);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				mHandlerMsg.sendEmptyMessage(PULL_FROM_END);
			}
		});
		mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row id, cast to int, serves as the adapter index. The user's lat and lon
				// strings must parse as doubles to place the info window.
				CoTerminalUserView userPo = (CoTerminalUserView) mAdapter.getItem((int) id);
				View viewMap = View.inflate(parent.getContext(), R.layout.map_info_dialog, null);
				TextView deviceIdTv = (TextView) viewMap.findViewById(R.id.deviceIdTv);
				TextView userNameTv = (TextView) viewMap.findViewById(R.id.userNameTv);
				TextView telTv = (TextView) viewMap.findViewById(R.id.telTv);
				deviceIdTv.setText(userPo.getDeviceId());
				userNameTv.setText(userPo.getTerminalUserName());
				telTv.setText(userPo.getTel());
				InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
					@Override
					public void onInfoWindowClick() {
						// 点击后隐藏InfoWindow
						baiduMap.hideInfoWindow();
					}
				};
				LatLng ll = new LatLng(Double.parseDouble(userPo.getLat()), Double.parseDouble(userPo.getLon()  ));

				// 根据商家条件，可以自已定制infoWindow的view xml
				InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(viewMap), ll, -47, listener);
				// 使用InfoWindow显示一个自定义view
				baiduMap.showInfoWindow(mInfoWindow);
				// After the info window shows, the map centres on the user. An open drawer is then
				// closed, with its search text cleared and the keyboard hidden.
				baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ll));
				if (mSlideViewLeft.isShow()) {
					if (mPullRefreshListView != null) {
						mPullRefreshListView.onRefreshComplete();
					}
					queryTv.setText("");
					UIUtil.hideSoftKeyboard(getActivity());
					mSlideViewLeft.dismiss();
				}
			}
		});
		queryBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendQuery();
			}
		});
		// 初始化左边slideView
		mSlideViewLeft = new XCSlideView(getActivity());
		// 设置模式-左
		mSlideViewLeft.create(getActivity(), XCSlideView.Positon.LEFT);
		// 加载view
		mSlideViewLeft.setMenuView(getActivity(), menuViewLeft);
		//设置宽度
		mSlideViewLeft.setMenuWidth(mScreenWidth * 9 / 9);
		if (mSlideViewLeft.isShow()) {
			mSlideViewLeft.dismiss();
		}
		// Reassigns the handler on the same main looper as in onCreate.
		mHandler = new Handler(Looper.getMainLooper());
		popLayout = menuViewLeft.findViewById(R.id.pop_layout);
		View dissmes = menuViewLeft.findViewById(R.id.dissmes);
		dissmes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mSlideViewLeft.isShow()) {
					if (mPullRefreshListView != null) {
						mPullRefreshListView.onRefreshComplete();
					}
					queryTv.setText("");
					UIUtil.hideSoftKeyboard(getActivity());
					mSlideViewLeft.dismiss();
				}
			}
		});
		// 端用户信息缓存
		List<CoTerminalUserView> coTerminalUserView = ServerMyMapsDeviceListlHandler.getInstance(mContext).getCoTerminalUserViewCache();
		mAdapter = new DeviceMapListAdapter(mContext, coTerminalUserView);
		// The cached list is used when it is non-empty; otherwise the handler's users are copied
		// into mUserView, which is also passed to setMapsDeviceListCache.
		if (MapsDeviceListCache.getMapsDeviceListCache().size() > 0 && MapsDeviceListCache.getMapsDeviceListCache() != null) {
			mAdapter.setObjects(MapsDeviceListCache.getMapsDeviceListCache());
		} else {
			if (coTerminalUserView != null) {
				mUserView.addAll(coTerminalUserView);
				// 端用户视图信息缓存
				MapsDeviceListCache.setMapsDeviceListCache(mUserView);
			}
			mAdapter.setObjects(mUserView);
		}
		mPullRefreshListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}

	private String getTime() {

		// Formats the current time as month-day hour:minute in the China locale.
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
	}

	/**
	 * 列表查询条件事件处理
	 */
	public void sendQuery() {
		if (queryTv.getText().toString() != null && !"".equals(queryTv.getText().toString())) {
		}
		String queryNo = queryTv.getText().toString().trim();
		// The pattern's alternatives are digits, empty, or one lowercase letter. Empty input is
		// handled separately, so filtering happens only for all-digit text or a single lowercase
		// letter, keeping users whose device id contains it. Any other text leaves the list
		// unchanged.
		boolean queryNoResult = queryNo.matches("[0-9]+||[a-z]");
		List<CoTerminalUserView> userViewList = new ArrayList<CoTerminalUserView>();
		if (queryNo != null && !"".equals(queryNo)) {
			if (queryNoResult) {
				List<CoTerminalUserView> mapsDeviceList = MapsDeviceListCache.getMapsDeviceListCache();

				for (CoTerminalUserView userView : mapsDeviceList) {
					if (userView.getDeviceId().contains(queryNo)) {
						userViewList.add(userView);
					}
				}
				mAdapter.setObjects(userViewList);
				mAdapter.notifyDataSetChanged();
			}
		} else {
			// Empty input restores the full cached list and then shows the device-id toast.
			mAdapter.setObjects(MapsDeviceListCache.getMapsDeviceListCache());
			mAdapter.notifyDataSetChanged();
			Toast.makeText(mContext, mContext.getString(R.string.toast_device_Id_not_null), Toast.LENGTH_SHORT).show();
		}
	}
}
