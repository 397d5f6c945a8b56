/*
 * Splash screen that shows the welcome layout, starts location lookup and, after a 5000 ms delay,
 * opens either the main UI or the login screen. On Android M and above the delay begins only once
 * AndPermission reports the three requested permissions granted to getSucceed. Below M it is
 * scheduled at once. Meanwhile onCreate takes the application's location client, and if a location
 * is already held it saves the city to preferences and stops the client. enterMain picks the next
 * screen from the stored "PASSWORD" preference. onDestroy clears the handler so a pending entry
 * cannot run after the activity is gone.
 */
package com.wg.anionmarthome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.wg.anionmarthome.loc.LocPo;
import com.wg.anionmarthome.login.LoginActivity;
import com.wg.anionmarthome.po.po.City;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.ui.UIActivity;
import com.wg.anionmarthome.util.Ln;
import com.wg.anionmarthome.util.PreferenceUtil;
import com.wg.anionmarthome.util.application.SHApplication;
import com.wg.util.WindowTools;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StartActivity extends Activity {
	/**
	 * Static reference set at the start of onCreate; enterMain and getDefeated use it for
	 * preferences, intents and the toast.
	 */
	public static Context context;
	public ImageView netWorkPhoto;
	/**
	 * Carries the delayed enterThread post; onDestroy removes everything queued on it.
	 */
	private Handler enterHandler = new Handler();
	private static SHApplication application;
	private static LocationClient mLocationClient;
	protected double mLatitude, mLongitude;
	/**
	 * 定位信息
	 */
	private static LocPo locPo;

	private static final int REQUEST_CODE_ACCESS_COARSE_LOCATION = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		StartActivity.context = this;
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			try {
				// callback(this) makes AndPermission call getSucceed or getDefeated on this
				// activity; if this chain throws, the exception is only printed and no delayed
				// entry is scheduled.
				AndPermission.with(this)
						.requestCode(REQUEST_CODE_ACCESS_COARSE_LOCATION).callback(this)
						.permission(
								"android.permission.READ_EXTERNAL_STORAGE",
								"android.permission.ACCESS_COARSE_LOCATION",
								"android.permission.READ_PHONE_STATE").send();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {

			// Below Android M permissions are granted at install time, so the timed entry is
			// scheduled directly.
			enterHandler.postDelayed(new enterThread(), 5000);
		}
		try {
			setContentView(R.layout.ui_welcome);
			WindowTools.initSystemBar(getWindow());
			SmartHomeService.isLogin(getApplicationContext());
			application = (SHApplication) getApplication();
			try {
				mLocationClient = application.mLocationClient;
				// The client is started only if it is not already running, so repeated launches
				// reuse the application's client.
				if (!mLocationClient.isStarted()) {
					mLocationClient.start();
				}
				locPo = application.mLocPo;
				// When the application already holds a location, lat and lng are parsed with
				// Double.valueOf (a non-numeric value throws and is logged below), the city is
				// saved and the client is stopped; otherwise the client keeps running.
				if (locPo != null) {
					City city = new City();
					mLatitude = Double.valueOf(locPo.getLat());
					mLongitude = Double.valueOf(locPo.getLng());
					city.setCity(locPo.getCity());
					PreferenceUtil.saveCityLoc(application, city);
					mLocationClient.stop();
				}
			} catch (Exception e) {
				Ln.e(e, "解析地理信息异常");
			}
		} catch (Resources.NotFoundException e) {
			Ln.e(e, "开始界面异常");
		}
	}

	public static boolean isTodayIn1111() {
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		// Calendar.MONTH is zero-based, so November comes back as 10 and becomes 11 here; the
		// method is true only on November 9, 10 and 11.
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		if ((month == 11 && day == 9) || (month == 11 && day == 10) || (month == 11 && day == 11)) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isServiceWorked(Context context) {
		return false;
	}

	private void enterMain() {
		try {
			// A stored password that is neither null nor empty is treated as a saved login and
			// goes to UIActivity; a missing or empty one goes to LoginActivity.
			if (PreferenceUtil.getNormalData(StartActivity.context, "PASSWORD") != null && !PreferenceUtil.getNormalData(StartActivity.context,
					"PASSWORD").equals("")) {
				Intent intent = new Intent();
				intent.setClass(StartActivity.this, UIActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} else {
				Intent startMain = new Intent(Intent.ACTION_MAIN);
				startMain.setClass(StartActivity.context, LoginActivity.class);
				startActivity(startMain);
			}
			// Finishing after either branch keeps the splash screen out of the back stack.
			finish();
		} catch (Exception e) {
			Ln.e(e, "开始页面进入登录或者引导页面异常");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		enterHandler.removeMessages(0);
		// Passing null removes every pending callback and message, including a queued enterThread,
		// so enterMain cannot start a screen after destruction.
		enterHandler.removeCallbacksAndMessages(null);
		enterHandler.removeCallbacks(null);
	}

	/**
	 * 进入主界面
	 *
	 */
	private class enterThread implements Runnable {

		@Override
		public void run() {
			enterMain();

		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * Called by AndPermission for request code 100 when the permissions are granted; it starts the
	 * same 5000 ms timed entry used below Android M.
	 */
	@PermissionYes(REQUEST_CODE_ACCESS_COARSE_LOCATION)
	private void getSucceed(@NonNull List<String> grantPermissions) {
		//权限申请成功
		enterHandler.postDelayed(new enterThread(), 5000);
	}


	@PermissionNo(REQUEST_CODE_ACCESS_COARSE_LOCATION)
	private void getDefeated(@NonNull List<String> deniedPermissions) {
		// If any denied permission is marked as always denied, a settings dialog is shown with
		// request code 1; the toast is shown in every denial case, and no entry is scheduled, so
		// the splash stays open.
		if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
			AndPermission.defaultSettingDialog(this, 1)
					.show();
		}
		Toast.makeText(context, "请设置相关权限", Toast.LENGTH_SHORT).show();
	}
}
