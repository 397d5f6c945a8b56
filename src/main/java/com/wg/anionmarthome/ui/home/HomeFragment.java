/*
 * Runs the app's home screen: a bottom bar of four tabs over a pager of four child fragments, with
 * title-bar buttons on top. Each select method restyles the title bar and the tab icons and
 * colours, stores the page in the static currentIndex and moves the pager there. initPager maps a
 * saved currentIndex back to one of those select methods. Clicks go through viewClickListener,
 * which may also send a device query to the service as a JSON bundle. A Handler-driven runnable
 * re-queries every 3 seconds until both device caches hold data, and a lazily built static
 * singleton is cleared in onDestroy.
 */
package com.wg.anionmarthome.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.devicemrg.DeviceMrgListFragment;
import com.wg.anionmarthome.handler.ServerDeviceListHandler;
import com.wg.anionmarthome.handler.ServerDeviceMrgListlHandler;
import com.wg.anionmarthome.handler.ServerMyMapsDeviceListlHandler;
import com.wg.anionmarthome.handler.ServerUserHandler;
import com.wg.anionmarthome.maps.DeviceMapsFragment;
import com.wg.anionmarthome.po.CoTerminalUserView;
import com.wg.anionmarthome.po.po.SensorDetail;
import com.wg.anionmarthome.service.AppParam;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.ui.UIActivity;
import com.wg.anionmarthome.ui.bindevice.DeviceRegFragment;
import com.wg.anionmarthome.ui.devicemgr.DeviceUserMgrListFragment;
import com.wg.anionmarthome.ui.devicemgr.sensor.util.DeviceRegUtil;
import com.wg.anionmarthome.ui.func.accoutmgr.AccountMgrFragment;
import com.wg.anionmarthome.ui.home.adapter.HomeFragmentAdapter;
import com.wg.anionmarthome.ui.more.MoreFragment;
import com.wg.anionmarthome.ui.personcenter.widget.HomeViewPager;
import com.wg.anionmarthome.ui.template.SmartHomeBaseFragment;
import com.wg.anionmarthome.util.Ln;
import com.wg.anionmarthome.util.LocaleUtils;
import com.wg.anionmarthome.util.MainAcUtils;
import com.wg.anionmarthome.util.QueryUtils;
import com.wg.anionmarthome.util.UIUtil;
import com.wg.util.ToastUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zackratos.ultimatebar.UltimateBar;

public class HomeFragment extends SmartHomeBaseFragment {

	/**
	 * 当前选中的页面下标
	 */
	public static int currentIndex = 0;
	/**
	 * One-shot flag: when true, selectNullMyDevice swaps the left title image to the back icon and
	 * then resets the flag to false.
	 */
	public static boolean progressHasRun = false;
	/**
	 * These indices follow the order pages are added to homeViewList: 0 holds
	 * DeviceMrgListFragment, 1 DeviceMapsFragment, 2 DeviceUserMgrListFragment and 3 MoreFragment;
	 * the static currentIndex holds one of them and survives across instances.
	 */
	private static final int WEATHER_INDEX = 0;
	private static final int MAP_CITY_INDEX = 1;
	private static final int MAP_DEVICE_INDEX = 2;
	private static final int MORE_INDEX = 3;

	private HomeViewPager homePager;

	protected View homeWorkListLv;
	protected TextView homeWorkListTv;
	protected ImageView homeWorkListImg;

	protected View homeMapMrgLv;
	protected TextView homeMapMrgTv;
	protected ImageView homeMapMrgImg;

	protected View homeMyDeviceLv;
	protected TextView homeMyDeviceTv;
	protected ImageView homeMyDeviceImg;

	protected View homeMoreLv;
	protected TextView homeMoreTv;
	protected ImageView homeMoreImg;

	protected ImageView titleLeftImg;

	protected TextView homeTitleTxt;
	protected LinearLayout homeTitleLy;
	protected TextView homeTitle2Txt;

	/**
	 * Underlines that mark which map sub-title is active; selectWeatherMaps and selectDeviceMaps
	 * toggle them.
	 */
	protected View uiMapsSelectVwLine1;// 实时天气
	protected View uiMapsSelectVwLine2;// 设备地图

	public DrawerLayout drawerLayout;

	private View titleLayout;

	/**
	 * Built fresh on each initViews and handed to the adapter; a slot can hold a null reference if
	 * the fragment lookup threw.
	 */
	private List<SoftReference<Fragment>> homeViewList = null;
	private HomeFragmentAdapter upViewAdapter;

	public final static String TARGET_CLASS = "TARGET_CLASS";
	/**
	 * Shared by getInstance; onDestroy nulls it so the next getInstance builds a new fragment.
	 */
	private static HomeFragment instance = null;

	/**
	 * Cleared on every title-left tap; while it is true, selectNullMyDevice takes the bind-title
	 * branch even for a logged-in user with devices.
	 */
	public boolean hasIntoBind = false;
	/**
	 * Decides whether a logged-in title-left tap opens account management; selectMyDevice and
	 * selectNullMyDevice reset it to false.
	 */
	private boolean hasBeenBind = false;
	/**
	 * Read by selectMap to pick page 2 (device map) when true, or page 1 when false; each
	 * map-related click sets it before calling selectMap.
	 */
	private boolean isSelectDeviceMap = false;// 判断是否点击设备地图
	/**
	 * Cleared whenever selectNullMyDevice runs.
	 */
	public boolean isConfSuccess = false;

	/**
	 * Synchronized so concurrent first calls cannot create two fragments; the result is reused
	 * until onDestroy clears it.
	 */
	public static synchronized HomeFragment getInstance() {
		if (null == instance) {
			instance = new HomeFragment();
		}
		return instance;
	}

	@Override
	protected int setTitleRes() {
		return R.string.ui_home_showdata_title;
	}

	@Override
	protected View initContentView(LayoutInflater inflater) {
		// Sets a shared flag on UIActivity that the home screen is showing, before the layout is
		// built.
		UIActivity.isInHome = true;
		UltimateBar ultimateBar = new UltimateBar(getActivity());
		// 设置状态栏颜色
		ultimateBar.setColorBar(
				ContextCompat.getColor(getActivity(), R.color.ui_home_title_bg_color));
		// Inflated with no parent, so the layout's root parameters are not applied against a
		// container here.
		return inflater.inflate(R.layout.ui_home_fragment, null);
	}

	@Override
	protected void initViews(View convertView) {
		// Any exception in this block logs and returns before the adapter is attached, leaving the
		// pager without pages.
		try {
			titleLayout = convertView.findViewById(R.id.titleLayout);
			// The title layout starts hidden; the map, device and more tabs show it, the work-list
			// tab hides it again.
			titleLayout.setVisibility(View.GONE);

			// bottom
			homeWorkListImg = (ImageView) convertView.findViewById(R.id.homeWorkListImg);
			homeMapMrgImg = (ImageView) convertView.findViewById(R.id.homeMapMrgImg);
			homeMyDeviceImg = (ImageView) convertView.findViewById(R.id.homeMyDeviceImg);
			homeMoreImg = (ImageView) convertView.findViewById(R.id.homeMoreImg);

			homeWorkListLv = convertView.findViewById(R.id.homeWorkListLv);
			// Each clickable view gets its own listener instance; all clicks end up in
			// viewClickListener, which switches on the view id.
			homeWorkListLv.setOnClickListener(new ViewOnClickListener());
			homeMapMrgLv = convertView.findViewById(R.id.homeMapMrgLv);
			homeMapMrgLv.setOnClickListener(new ViewOnClickListener());
			homeMyDeviceLv = convertView.findViewById(R.id.homeMyDeviceLv);
			homeMyDeviceLv.setOnClickListener(new ViewOnClickListener());
			homeMoreLv = convertView.findViewById(R.id.homeMoreLv);
			homeMoreLv.setOnClickListener(new ViewOnClickListener());

			homeWorkListTv = (TextView) convertView.findViewById(R.id.homeWorkListTv);
			homeMapMrgTv = (TextView) convertView.findViewById(R.id.homeMapMrgTv);
			homeMyDeviceTv = (TextView) convertView.findViewById(R.id.homeMyDeviceTv);
			homeMoreTv = (TextView) convertView.findViewById(R.id.homeMoreTv);

			// top

			titleLeftImg = (ImageView) convertView.findViewById(R.id.titleLeftImg);
			homeTitleTxt = (TextView) convertView.findViewById(R.id.homeTitleTxt);
			homeTitleTxt.setOnClickListener(new ViewOnClickListener());

			homeTitleLy = (LinearLayout) convertView.findViewById(R.id.homeTitleLy);
			homeTitle2Txt = (TextView) convertView.findViewById(R.id.homeTitle2Txt);
			homeTitle2Txt.setOnClickListener(new ViewOnClickListener());

			uiMapsSelectVwLine1 = convertView.findViewById(R.id.ui_maps_select_vw_line1);
			uiMapsSelectVwLine2 = convertView.findViewById(R.id.ui_maps_select_vw_line2);
			homeTitleLy.setOnClickListener(new ViewOnClickListener());
			drawerLayout = (DrawerLayout) convertView.findViewById(R.id.drawer_layout);
			// Locked closed, so the drawer cannot be swiped open by the user.
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			homePager = (HomeViewPager) convertView.findViewById(R.id.homePager);
			homePager.setScanScroll(true);
			homeViewList = new ArrayList<SoftReference<Fragment>>();
			SoftReference<Fragment> weatherMapsSoft = null;
			SoftReference<Fragment> deviceMapsSoft = null;
			SoftReference<Fragment> deviceMsgSoft = null;
			SoftReference<Fragment> settingSoft = null;

			// Both branches build the same four pages in the same order; they differ only in tab
			// visibility, which is why initPager remaps indices 0 and 1 for non-Chinese locales.
			boolean hasCn = false;
			// 判断是否是中文
			try {
				hasCn = UIUtil.isZh(mContext);

				if (hasCn) {
					try {
						// If any getInstance call throws, the later references stay null and null
						// entries are still added below, keeping four slots in the list.
						weatherMapsSoft = new SoftReference<Fragment>(DeviceMrgListFragment.getInstance());
						deviceMapsSoft = new SoftReference<Fragment>(DeviceMapsFragment.getInstance());
						deviceMsgSoft = new SoftReference<Fragment>(DeviceUserMgrListFragment.getInstance());
						settingSoft = new SoftReference<Fragment>(MoreFragment.getInstance());
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						homeViewList.add(weatherMapsSoft);
						homeViewList.add(deviceMapsSoft);
						homeViewList.add(deviceMsgSoft);
						homeViewList.add(settingSoft);
						// Chinese locale: the map tab is shown and the work-list tab keeps its
						// layout visibility.
						homeMapMrgLv.setVisibility(View.VISIBLE);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// 非国内版本
					try {
						weatherMapsSoft = new SoftReference<Fragment>(DeviceMrgListFragment.getInstance());
						deviceMapsSoft = new SoftReference<Fragment>(DeviceMapsFragment.getInstance());
						deviceMsgSoft = new SoftReference<Fragment>(DeviceUserMgrListFragment.getInstance());
						settingSoft = new SoftReference<Fragment>(MoreFragment.getInstance());
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						homeViewList.add(weatherMapsSoft);
						homeViewList.add(deviceMapsSoft);
						homeViewList.add(deviceMsgSoft);
						homeViewList.add(settingSoft);

						// Non-Chinese locale: the work-list and map tabs are hidden, leaving only
						// the device and more tabs reachable from the bottom bar.
						homeWorkListLv.setVisibility(View.GONE);
						homeMapMrgLv.setVisibility(View.GONE);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			Ln.e(e, "初始化Home的View异常");
			return;
		}

		try {
			// The adapter is created once and reused on later view rebuilds; only its page list is
			// replaced.
			if (null == upViewAdapter)
				upViewAdapter = new HomeFragmentAdapter(getChildFragmentManager());
			upViewAdapter.setViewList(homeViewList);
			homePager.setAdapter(upViewAdapter);
			// A limit of 8 is above the 4 pages, so every page is kept alive off screen instead of
			// being rebuilt when swiped away.
			homePager.setOffscreenPageLimit(8);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void viewClickListener(View v) {
		// Every branch runs inside one catch, so a failure such as a null user PO is logged and
		// the click is ignored.
		try {
			Fragment fragment;
			switch (v.getId()) {
			case R.id.homeWorkListLv:
				selectWorkListMgr();
				// Selecting the tab first switches the UI, then sends a fresh work-device query to
				// the service.
				queryWorkDevices();
				break;

			case R.id.homeMapMrgLv:
				// The map tab always opens the page 1 map with the first underline, whatever
				// sub-title was last chosen.
				isSelectDeviceMap = false;
				selectMap();
				selectWeatherMaps();
				break;
			case R.id.homeMyDeviceLv:
				selectMyDevice();
				queryMyDevices();
				break;

			case R.id.homeMoreLv:
				selectMore();
				break;

			// Title-left tap: a logged-in user who has not been bound is sent to account
			// management; otherwise the device tab is selected and a not-logged-in user sees a
			// toast.
			case R.id.titleLeftBtn:
				hasIntoBind = false;
				if (LocaleUtils.isCn(mContext)) {

					// Example: Chinese locale, currentIndex 2, logged in, hasBeenBind false gives
					// the account screen; the same case with isLogin false runs selectMyDevice and
					// shows the login toast.
					if (currentIndex == MAP_DEVICE_INDEX) {

						boolean isLogin = SmartHomeService.isLogin(getContext());

						if (isLogin && !hasBeenBind) {
							// 执行绑定流程
							MainAcUtils.changeFragmentWithBack(mFManager, AccountMgrFragment.getInstance());
						} else {
							selectMyDevice();
							if (!isLogin) {
								ToastUtil.showLongToast(getActivity(), getString(R.string.please_login));
							}
						}
					} else {
						// Off the device page a locally registered device is also required; an
						// empty or null list from DeviceRegUtil counts as no devices.
						boolean isLogin = SmartHomeService.isLogin(getContext());
						boolean hasDevices = true;
						List<SensorDetail> deviceList = DeviceRegUtil.getDeviceRegList(mContext);
						if (null == deviceList || deviceList.size() <= 0) {
							hasDevices = false;
						}
						if (isLogin && hasDevices && !hasBeenBind) {
							// 执行绑定流程
							MainAcUtils.changeFragmentWithBack(mFManager, AccountMgrFragment.getInstance());
						} else {
							selectMyDevice();
							if (!isLogin) {
								ToastUtil.showLongToast(getActivity(), getString(R.string.please_login));
							}
						}
					}
				} else {
					if (currentIndex == MAP_DEVICE_INDEX) {

						boolean isLogin = SmartHomeService.isLogin(getContext());

						// On the device page in a non-Chinese locale, both logged-in branches open
						// account management, so hasBeenBind makes no difference here.
						if (isLogin && hasBeenBind) {

							MainAcUtils.changeFragmentWithBack(mFManager, AccountMgrFragment.getInstance());
						} else if (isLogin && !hasBeenBind) {
							// 执行绑定流程
							MainAcUtils.changeFragmentWithBack(mFManager, AccountMgrFragment.getInstance());
						} else {
							selectMyDevice();
							if (!isLogin) {
								ToastUtil.showLongToast(getActivity(), getString(R.string.please_login));
							}
						}
					} else {
						boolean isLogin = SmartHomeService.isLogin(getContext());
						boolean hasDevices = true;
						List<SensorDetail> deviceList = DeviceRegUtil.getDeviceRegList(mContext);
						if (null == deviceList || deviceList.size() <= 0) {
							hasDevices = false;
						}

						if (isLogin && hasDevices && !hasBeenBind) {
							// 执行绑定流程
							MainAcUtils.changeFragmentWithBack(mFManager, AccountMgrFragment.getInstance());
						} else {
							selectMyDevice();
							if (!isLogin) {
								ToastUtil.showLongToast(getActivity(), getString(R.string.please_login));
							}
						}
					}
				}
				break;
			// Title-right tap opens device registration with role corp; selectMyDevice runs first
			// and, when it completes, leaves currentIndex at 2, so the role check below applies.
			case R.id.titleRightBtn:// 扫描绑定二维码
				selectMyDevice();
				fragment = DeviceRegFragment.getInstance();
				Bundle bundle = new Bundle();
				bundle.putString("ROLE_TYPE", "corp");
				// 设备页面下只有普通用户才能进入绑定
				if (currentIndex == MAP_DEVICE_INDEX) {
					// Only role user gets the extra bind argument; any other role breaks out of
					// the switch here, so nothing is opened.
					if (ServerUserHandler.getInstance(mContext).getAppUserPO().getRole().equals("user")) {
						bundle.putString("BIND", "bind");
					} else {
						break;
					}
				}
				fragment.setArguments(bundle);
				MainAcUtils.changeFragmentWithBack(mFManager, fragment);
				break;
			case R.id.homeTitle2Txt:// 设备地图

				// The second title text opens the map on page 2 with the second underline active.
				isSelectDeviceMap = true;
				selectMap();
				selectDeviceMaps();
				break;
			case R.id.homeTitleTxt:// 实时天气
				isSelectDeviceMap = false;
				selectMap();
				selectWeatherMaps();
				break;
			}
		} catch (Exception e) {
			Ln.e(e, "HomeFragment viewClickListener");
		}
	}

	@Override
	protected void startThread() {
		// Tells the service command WG_1_2_3 to start with value 1 and starts polling at once;
		// endThread sends 2 and removes any pending poll.
		MainAcUtils.send2Service(mContext, "WG_1_2_3", 1);
		mQueryListHandler.post(mQueryListThread);
	}

	@Override
	protected void endThread() {
		MainAcUtils.send2Service(mContext, "WG_1_2_3", 2);
		// The handler is a field initialiser and is never reassigned, so this null check always
		// passes in the shown code.
		if (null != mQueryListHandler) {
			mQueryListHandler.removeCallbacks(mQueryListThread);
		}
	}

	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that
	 * builds this fragment.
	 */
	private Handler mQueryListHandler = new Handler();
	// 轮询设备列表，直到两个列表都有数据为止
	private Runnable mQueryListThread = new Runnable() {
		@Override
		public void run() {
			// Each run asks for device data, then checks both handler caches: an empty or null
			// list in either reschedules the run 3000 ms later.
			QueryUtils.quersCondDevices(mContext);
			List<CoTerminalUserView> userView = ServerDeviceListHandler.getInstance(mContext)
					.getCoTerminalUserViewCache();
			List<CoTerminalUserView> myMapsUserView = ServerMyMapsDeviceListlHandler.getInstance(mContext)
					.getCoTerminalUserViewCache();
			if (null == userView || userView.size() == 0 || myMapsUserView == null || myMapsUserView.size() == 0) {
				mQueryListHandler.postDelayed(mQueryListThread, 3000L);
			} else {
				// Once both caches hold entries, any other pending posts are removed too, so
				// polling stops entirely until startThread posts again.
				if (null != mQueryListHandler)
					mQueryListHandler.removeCallbacks(mQueryListThread);
			}
		}
	};

	@Override
	protected void initDatas() {
		try {
			// The status bar colour is set again here as well as in initContentView.
			UltimateBar ultimateBar = new UltimateBar(getActivity());
			// 设置状态栏颜色
			ultimateBar.setColorBar(
					ContextCompat.getColor(getActivity(), R.color.ui_home_title_bg_color));

			// Role user cannot use the work-list tab: a saved index of 0 is moved to 1 and that
			// tab is hidden before initPager restores the page.
			if (ServerUserHandler.getInstance(mContext).getAppUserPO().getRole().equals("user")) {
				if (currentIndex == WEATHER_INDEX) {
					currentIndex = MAP_CITY_INDEX;
				}
				homeWorkListLv.setVisibility(View.GONE);

			}

			initPager();
		} catch (Exception e) {
			Ln.e(e, "初始化Home的initDatas异常");
		}
	}

	/**
	 * Replays the saved tab through its select method so the title bar and tab styling match the
	 * page.
	 */
	public void initPager() {
		try {
			switch (currentIndex) {

			case WEATHER_INDEX:
				// Non-Chinese locales hide tabs 0 and 1, so index 0 maps to the device tab and
				// index 1 to the more tab. Example: non-Chinese role user with index 0 becomes 1
				// in initDatas, then selectMore shows page 3.
				if (UIUtil.isZh(mContext)) {
					selectWorkListMgr();
				} else {
					selectMyDevice();
				}
				break;
			case MAP_CITY_INDEX:
				if (UIUtil.isZh(mContext)) {
					selectMap();
				} else {
					selectMore();
				}
				break;
			case MAP_DEVICE_INDEX:

				selectMyDevice();
				break;
			case MORE_INDEX:
				selectMore();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void receiverHandler(Intent intent, String intentStr, int what, boolean result, String msg) {
	}

	/**
	 * 点击实时任务列表
	 */
	private void selectWorkListMgr() {
		try {
			// This tab hides the title layout but shows the base title buttons, with only the
			// right scan image visible.
			titleLayout.setVisibility(View.GONE);

			getTitleLeftBtn().setVisibility(View.VISIBLE);
			getTitleRightBtn().setVisibility(View.VISIBLE);
			getTitleTxt().setVisibility(View.VISIBLE);

			getTitleLeftImg().setVisibility(View.GONE);
			getTitleRightImg().setVisibility(View.VISIBLE);
			getTitleLeftImg().setImageResource(R.drawable.ui_title_nav_btn_user);
			getTitleRightImg().setImageResource(R.drawable.ui_binddevice_adddevice_scan);
			getTitleRightTxt().setText("");

			homeWorkListImg.setImageResource(R.drawable.ui_home_tab_btn_weather_select);
			homeMapMrgImg.setImageResource(R.drawable.ui_home_tab_btn_map_noselect);
			homeMyDeviceImg.setImageResource(R.drawable.ui_home_tab_btn_device_noselect);
			homeMoreImg.setImageResource(R.drawable.ui_home_tab_btn_more_noselect);
			getTitleTxt().setText(R.string.ui_home_show_title);
			homeTitleLy.setVisibility(View.INVISIBLE);

			// currentIndex is set before setCurrentItem so the stored index and the shown page
			// stay equal.
			currentIndex = WEATHER_INDEX;
			homePager.setCurrentItem(currentIndex);
			homeWorkListTv.setTextColor(getResources().getColor(R.color.ui_home_select_color));
			homeMapMrgTv.setTextColor(getResources().getColor(R.color.ui_home_un_select_color));
			homeMyDeviceTv.setTextColor(getResources().getColor(R.color.ui_home_un_select_color));
			homeMoreTv.setTextColor(getResources().getColor(R.color.ui_home_un_select_color));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 点击地图
	 */
	private void selectMap() {
		try {
			// Shows the title layout with only the left button; the page depends on
			// isSelectDeviceMap, which the caller must set beforehand.
			titleLayout.setVisibility(View.VISIBLE);

			getTitleRightImg().setVisibility(View.GONE);
			getTitleLeftBtn().setVisibility(View.VISIBLE);
			getTitleRightBtn().setVisibility(View.GONE);

			getTitleLeftImg().setVisibility(View.GONE);
			getTitleLeftImg().setImageResource(R.drawable.ui_title_nav_btn_user);
			homeWorkListImg.setImageResource(R.drawable.ui_home_tab_btn_weather_noselect);
			homeMapMrgImg.setImageResource(R.drawable.ui_home_tab_btn_map_select);
			homeMyDeviceImg.setImageResource(R.drawable.ui_home_tab_btn_device_noselect);
			homeMoreImg.setImageResource(R.drawable.ui_home_tab_btn_more_noselect);

			getTitleTxt().setVisibility(View.VISIBLE);
			getTitleTxt().setText(R.string.ui_home_map_title);
			homeTitleLy.setVisibility(View.INVISIBLE);
			// Example: the homeTitle2Txt click sets the flag, so the pager moves to page 2; the
			// map tab click clears it, giving page 1.
			if (isSelectDeviceMap) {
				currentIndex = MAP_DEVICE_INDEX;
			} else {
				currentIndex = MAP_CITY_INDEX;
			}
			homePager.setCurrentItem(currentIndex);
			homeWorkListTv.setTextColor(getResources().getColor(R.color.ui_home_un_select_color));
			homeMapMrgTv.setTextColor(getResources().getColor(R.color.ui_home_select_color));
			homeMyDeviceTv.setTextColor(getResources().getColor(R.color.ui_home_un_select_color));
			homeMoreTv.setTextColor(getResources().getColor(R.color.ui_home_un_select_color));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void selectWeatherMaps() {
		try {
			// Only one underline is visible at a time; INVISIBLE keeps the other line's space so
			// the title row does not shift.
			uiMapsSelectVwLine1.setVisibility(View.VISIBLE);
			uiMapsSelectVwLine2.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void selectDeviceMaps() {
		try {
			uiMapsSelectVwLine2.setVisibility(View.VISIBLE);
			uiMapsSelectVwLine1.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 点击我的设备
	 */
	public void selectMyDevice() {

		try {
			// Switches to page 2 and styles the device tab; role user gets the scan image on the
			// right, other roles get resource 0, which leaves no image.
			titleLayout.setVisibility(View.VISIBLE);

			getTitleRightImg().setVisibility(View.VISIBLE);
			getTitleRightBtn().setVisibility(View.GONE);
			getTitleLeftBtn().setVisibility(View.VISIBLE);
			getTitleTxt().setVisibility(View.VISIBLE);

			getTitleLeftImg().setVisibility(View.GONE);
			getTitleTxt().setText(R.string.ui_home_my_device_title);
			getTitleLeftImg().setImageResource(R.drawable.ui_title_nav_btn_user);
			getTitleRightBtn().setVisibility(View.VISIBLE);

			if (ServerUserHandler.getInstance(mContext).getAppUserPO().getRole().equals("user")) {
				getTitleRightImg().setImageResource(R.drawable.ui_binddevice_adddevice_scan);
			} else {
				getTitleRightImg().setImageResource(0);
			}
			getTitleRightTxt().setText("");

			homeMyDeviceTv.setText(R.string.ui_home_my_device_title);

			// Resetting this means the next logged-in title-left tap goes to account management.
			hasBeenBind = false;

			currentIndex = MAP_DEVICE_INDEX;
			homeWorkListTv.setTextColor(getResources().getColor(R.color.ui_home_un_select_color));
			homeMapMrgTv.setTextColor(getResources().getColor(R.color.ui_home_un_select_color));
			homeMyDeviceTv.setTextColor(getResources().getColor(R.color.ui_home_select_color));
			homeMoreTv.setTextColor(getResources().getColor(R.color.ui_home_un_select_color));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// These steps sit outside the first try, so the tab icons and pager still update if the
		// title setup throws partway.
		homeTitleLy.setVisibility(View.INVISIBLE);
		try {
			homeWorkListImg.setImageResource(R.drawable.ui_home_tab_btn_weather_noselect);
			homeMapMrgImg.setImageResource(R.drawable.ui_home_tab_btn_map_noselect);
			homeMyDeviceImg.setImageResource(R.drawable.ui_home_tab_btn_device_select);
			homeMoreImg.setImageResource(R.drawable.ui_home_tab_btn_more_noselect);

			homePager.setCurrentItem(currentIndex);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 点击我的设备 列表服务器返回为空
	 */
	public void selectNullMyDevice(boolean hasDevices) {
		// Used when the server device list is empty: a logged-in user with devices and not in the
		// bind flow gets the device title on page 2; anyone else gets the bind title, no right
		// button and page 0, while the device tab still looks selected.
		try {
			getTitleLeftBtn().setVisibility(View.VISIBLE);
			getTitleTxt().setVisibility(View.VISIBLE);
			getTitleLeftImg().setVisibility(View.GONE);

			if (isConfSuccess) {
				isConfSuccess = false;
			}

			boolean isLogin = SmartHomeService.isLogin(getContext());

			if (isLogin && hasDevices && !hasIntoBind) {
				getTitleTxt().setText(R.string.ui_home_my_device_title);
				getTitleRightBtn().setVisibility(View.VISIBLE);

				homeMyDeviceTv.setText(R.string.ui_home_my_device_title);
				hasBeenBind = false;
				if (UIUtil.isZh(mContext)) {
					currentIndex = MAP_DEVICE_INDEX;
				} else {
					currentIndex = MAP_DEVICE_INDEX;
				}
				homeWorkListTv.setTextColor(getResources().getColor(R.color.ui_home_un_select_color));
				homeMapMrgTv.setTextColor(getResources().getColor(R.color.ui_home_un_select_color));
				homeMyDeviceTv.setTextColor(getResources().getColor(R.color.ui_home_select_color));
				homeMoreTv.setTextColor(getResources().getColor(R.color.ui_home_un_select_color));
			} else {
				getTitleTxt().setText(R.string.ui_home_bind_title);
				homeMyDeviceTv.setText(R.string.ui_home_bind_title);
				getTitleRightBtn().setVisibility(View.GONE);

				currentIndex = WEATHER_INDEX;
				homeWorkListTv.setTextColor(getResources().getColor(R.color.ui_home_un_select_color));
				homeMapMrgTv.setTextColor(getResources().getColor(R.color.ui_home_un_select_color));
				homeMyDeviceTv.setTextColor(getResources().getColor(R.color.ui_home_select_color));
				homeMoreTv.setTextColor(getResources().getColor(R.color.ui_home_un_select_color));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Checked outside the try so the back icon is applied even if the title setup above threw.
		if (progressHasRun) {
			getTitleLeftImg().setImageResource(R.drawable.view_title_back);
			progressHasRun = false;
		}

		homeTitleLy.setVisibility(View.INVISIBLE);
		try {
			homeWorkListImg.setImageResource(R.drawable.ui_home_tab_btn_weather_noselect);
			homeMapMrgImg.setImageResource(R.drawable.ui_home_tab_btn_map_noselect);
			homeMyDeviceImg.setImageResource(R.drawable.ui_home_tab_btn_device_select);
			homeMoreImg.setImageResource(R.drawable.ui_home_tab_btn_more_noselect);

			// The pager follows whatever index the branch above chose, 2 or 0.
			homePager.setCurrentItem(currentIndex);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 点击更多
	 */
	private void selectMore() {
		try {
			// Page 3 shows the more title with the left button only; both right-side title
			// controls are hidden.
			titleLayout.setVisibility(View.VISIBLE);

			getTitleRightImg().setVisibility(View.GONE);
			getTitleLeftBtn().setVisibility(View.VISIBLE);
			getTitleRightBtn().setVisibility(View.GONE);

			getTitleLeftImg().setVisibility(View.GONE);
			homeWorkListImg.setImageResource(R.drawable.ui_home_tab_btn_weather_noselect);
			homeMapMrgImg.setImageResource(R.drawable.ui_home_tab_btn_map_noselect);
			homeMyDeviceImg.setImageResource(R.drawable.ui_home_tab_btn_device_noselect);
			homeMoreImg.setImageResource(R.drawable.ui_home_tab_btn_more_select);

			getTitleTxt().setVisibility(View.VISIBLE);
			getTitleTxt().setText(R.string.ui_more_title);
			homeTitleLy.setVisibility(View.INVISIBLE);

			currentIndex = MORE_INDEX;
			homePager.setCurrentItem(currentIndex);
			homeWorkListTv.setTextColor(getResources().getColor(R.color.ui_home_un_select_color));
			homeMapMrgTv.setTextColor(getResources().getColor(R.color.ui_home_un_select_color));
			homeMyDeviceTv.setTextColor(getResources().getColor(R.color.ui_home_un_select_color));
			homeMoreTv.setTextColor(getResources().getColor(R.color.ui_home_select_color));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the singleton so getInstance does not return a destroyed fragment.
		instance = null;
	}

	@Override
	protected void forward() {
	}

	public void queryWorkDevices() {
		// Builds a query for the latest work devices and sends it as command WG_1_2_5; the result
		// comes back through the service, not from this method.
		try {
			AppParam param = new AppParam();

			// The login user array supplies the id at index 0 and the token at index 1; an empty
			// value falls back to the stored app user PO.
			String userId = SmartHomeService.getLoginUser()[0];

			if (userId == null || "".equals(userId)) {
				AppParam appUserPO = ServerUserHandler.getInstance(mContext).getAppUserPO();
				// With no stored user, or an empty id there, the method returns without sending
				// anything.
				if (appUserPO == null) {
					return;
				}
				userId = appUserPO.getAppUserId();
				if (userId.length() <= 0) {
					return;
				}
			}
			param.setAppUserId(userId);
			String role = ServerUserHandler.getInstance(mContext).getAppUserPO().getRole();
			param.setRole(role);
			String token = SmartHomeService.getLoginUser()[1];
			if (token == null || "".equals(token)) {
				token = ServerUserHandler.getInstance(mContext).getAppUserPO().getToken();
			}
			param.setToken(token);

			Map<String, String> paramList = new HashMap<String, String>();
			// Asks for the first page of 10 entries, newest first by create time, with tel_is_null
			// passed as an empty string.
			paramList.put("offset", "0");
			paramList.put("limit", "10");
			paramList.put("tel_is_null", "");
			paramList.put("sort", "create_time");
			paramList.put("order", "desc");
			param.setParamList(paramList);

			Gson gson = new Gson();
			// The whole AppParam, including this map, is serialised with Gson and sent under the
			// bundle key param.
			String parm = gson.toJson(param);
			Bundle data = new Bundle();
			data.putString("param", parm);
			Log.e("ss", "queryDevices: " + paramList);
			MainAcUtils.send2Service(mContext, data, "WG_1_2_5", 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void queryMyDevices() {
		// Sends a device-list query and, when both caches already hold data, stops the polling
		// runnable.
		try {
			// The returned cache is not used; the same cache is read again below after the request
			// is sent.
			ServerDeviceListHandler.getInstance(mContext).getCoTerminalUserViewCache();

			AppParam param = new AppParam();

			String userId = SmartHomeService.getLoginUser()[0];

			if (userId == null || "".equals(userId)) {
				// Unlike queryWorkDevices there is no null check on the user PO here; a null PO
				// throws, the catch swallows it, and nothing is sent.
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

			Map<String, String> paramList = new HashMap<String, String>();
			paramList.put("offset", "0");
			paramList.put("limit", "10");
			param.setParamList(paramList);

			Gson gson = new Gson();
			String parm = gson.toJson(param);
			Bundle bun = new Bundle();
			bun.putString("param", parm);
			// Role user is queried with WG_1_2_16 and every other role with WG_1_2_2, using the
			// same first-page-of-10 parameters.
			if (role.equals("user")) {
				MainAcUtils.send2Service(mContext, bun, "WG_1_2_16", 0);
			} else {
				MainAcUtils.send2Service(mContext, bun, "WG_1_2_2", 0);
			}

			List<CoTerminalUserView> mrgUserView = ServerDeviceMrgListlHandler.getInstance(mContext)
					.getCoTerminalUserViewCache();
			List<CoTerminalUserView> userView = ServerDeviceListHandler.getInstance(mContext)
					.getCoTerminalUserViewCache();
			// This stop test reads the management list cache and the device list cache, while the
			// polling runnable tests the device list and my-maps caches.
			if (null != mrgUserView && mrgUserView.size() != 0) {
				if (null != userView && userView.size() != 0 && null != mQueryListHandler) {
					mQueryListHandler.removeCallbacks(mQueryListThread);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
