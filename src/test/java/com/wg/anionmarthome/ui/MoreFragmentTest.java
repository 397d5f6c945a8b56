/*
 * Robolectric tests, all under the zh qualifier, of the More tab and the screens reached from it:
 * device totals, the account screen and signing out, a start with no stored user, cache clearing,
 * freeing memory, the version check and the shop page. Most tests go through openMore, which signs
 * in, clicks the given tabs first so their lists load, and then opens More. The field ui holds the
 * activity these steps act on, and the helpers text and front read from it. Checks on data that
 * arrives from the server poll with host.until, whose second argument bounds the wait.
 */
package com.wg.anionmarthome.ui;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;

import com.google.gson.JsonObject;
import com.wg.anionmarthome.AppTest;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.handler.ServerDeviceListHandler;
import com.wg.anionmarthome.handler.ServerUserHandler;
import com.wg.anionmarthome.login.LoginActivity;
import com.wg.anionmarthome.service.constant.ServerConstant;
import com.wg.anionmarthome.ui.devicemgr.DeviceUserMgrListFragment;
import com.wg.anionmarthome.ui.func.accoutmgr.AccountMgrFragment;
import com.wg.anionmarthome.ui.home.HomeFragment;
import com.wg.anionmarthome.ui.more.shop.ShopFragment;
import com.wg.anionmarthome.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "zh")
public class MoreFragmentTest extends AppTest {
	/**
	 * Set by openMore or by a test itself. Every helper below reads it, so it must be set before
	 * any of them is called.
	 */
	private UIActivity ui;

	/**
	 * The tabs are clicked back to back with no run of host between them; only the final click on
	 * More is followed by a run.
	 */
	private void openMore(String tel, String password, int... tabs) {
		ui = signIn(tel, password);
		for (int tab : tabs) {
			ui.findViewById(tab).performClick();
		}
		ui.findViewById(R.id.homeMoreLv).performClick();
		host.run(300);
	}

	private String text(int id) {
		return ((TextView) ui.findViewById(id)).getText().toString();
	}

	/**
	 * Runs host first so that a pending fragment transaction is applied before mainFragment is
	 * read.
	 */
	private Fragment front() {
		host.run(300);
		return ui.getSupportFragmentManager().findFragmentById(R.id.mainFragment);
	}

	@Test
	public void corpSeesNameAndDeviceTotals() {
		openMore("13900000002", "654321", R.id.homeWorkListLv, R.id.homeMyDeviceLv); // the lists the totals come from
		// Polled because the totals fill in after the screen opens: 5 not-installed and 2
		// installed devices for the corporation. The name shown is the sign-in phone number.
		assertTrue(host.until(() -> text(R.id.notinstallDeviceTv).equals("5台未安装设备") && text(R.id.onesmartdeviceIV).equals("2台已安装设备"), 5000));
		assertEquals("13900000002", text(R.id.usernameTV));
	}

	@Test
	public void userSeesOwnDevicesAndIconOpensAccount() {
		openMore("13800000001", "123456", R.id.homeMyDeviceLv);
		// A plain user sees one count, that of its own smart devices, which is 3 for this account.
		assertTrue(host.until(() -> text(R.id.onesmartdeviceIV).equals("3台智能设备"), 5000));
		ui.findViewById(R.id.userIconIv).performClick();
		assertTrue(front() instanceof AccountMgrFragment);
		assertEquals("13800000001", text(R.id.accountNameTv));
	}

	/** A corporation signs out on the account screen; a user then signs in and sees only its own devices. */
	@Test
	public void signOutThenAnotherAccountSeesOnlyItsDevices() {
		openMore("13900000002", "654321", R.id.homeMapMrgLv, R.id.homeMyDeviceLv); // the corporation's lists kept
		ui.findViewById(R.id.userIconIv).performClick();
		// The call only lets the account screen come up; its result is not needed.
		front();
		ui.findViewById(R.id.accountLogoutBtn).performClick();
		host.run(300);
		// Signing out must end on LoginActivity. signInOnFront then signs in from that screen, and
		// the check below requires the HomeFragment instance to belong to the new activity, not
		// the signed-out one.
		assertTrue(host.front() instanceof LoginActivity);
		ui = signInOnFront("13800000001", "123456");
		assertTrue(front() instanceof HomeFragment && HomeFragment.getInstance().getActivity() == ui);

		ui.findViewById(R.id.homeMapMrgLv).performClick();
		// The map's overlays field is read by reflection and kept as the same list object, so the
		// poll sees markers added later. Three markers means only the user's devices are shown and
		// none of the corporation's.
		List<?> markers = ReflectionHelpers.getField(((MapView) ui.findViewById(R.id.mapView)).getMap(), "overlays");
		assertTrue(host.until(() -> markers.size() == 3, 5000));
		ui.findViewById(R.id.homeMyDeviceLv).performClick();
		ListView list = DeviceUserMgrListFragment.getInstance().getView().findViewById(R.id.deviceLv);
		// The same count of 3 appears on the device list and on More, so nothing of the previous
		// account may remain on either screen.
		assertTrue(host.until(() -> list.getAdapter().getCount() == 3, 5000));
		ui.findViewById(R.id.homeMoreLv).performClick();
		assertTrue(host.until(() -> text(R.id.onesmartdeviceIV).equals("3台智能设备"), 5000));
	}

	/** Registered on this device but never signed in (a saved password, no stored user): the app opens on the main window. */
	@Test
	public void withoutSignedInUserMoreShowsNoDevices() {
		List<Throwable> uncaught = new ArrayList<>();
		Thread.UncaughtExceptionHandler was = Thread.getDefaultUncaughtExceptionHandler();
		// Exceptions on any thread are recorded instead of stopping it. The previous handler is
		// restored before the final check, which requires the list to be empty.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> uncaught.add(e)); // on a device: the app stops
		// Both handlers drop their stored users and a password is saved, so the app starts with a
		// password but no user. The static currentIndex is reset to 0 so a value left by an
		// earlier test does not carry over.
		ServerUserHandler.getInstance(host.app).removeAppUserPOs();
		ServerDeviceListHandler.getInstance(host.app).removeAppUserPOs();
		PreferenceUtil.saveNormalData(host.app, "PASSWORD", "newpass1");
		HomeFragment.currentIndex = 0;
		host.launch();
		assertTrue(host.until(() -> host.front() instanceof UIActivity, 8000));
		ui = (UIActivity) host.front();
		ui.findViewById(R.id.homeMoreLv).performClick();
		// With no user the count must read 0 smart devices instead of the app failing.
		assertTrue(host.until(() -> text(R.id.onesmartdeviceIV).equals("0台智能设备"), 3000));
		Thread.setDefaultUncaughtExceptionHandler(was);
		assertEquals(new ArrayList<>(), uncaught);
	}

	@Test
	public void clearCacheAfterConfirmation() throws Exception {
		File cached = new File(host.app.getCacheDir(), "img.cache");
		// setLength makes the file 2 * 1024 * 1024 bytes long without writing them, and the More
		// screen reports that as 2MB.
		try (RandomAccessFile f = new RandomAccessFile(cached, "rw")) {
			f.setLength(2 * 1024 * 1024);
		}
		openMore("13800000001", "123456");
		assertEquals("2MB", text(R.id.ui_more_cacheTv));
		ui.findViewById(R.id.ui_more_cacheTr).performClick();
		// The tap only opens a confirmation dialog, so the file must still exist until the confirm
		// button is pressed.
		SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing() && cached.exists());
		dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
		// After confirming, the file must be gone, a toast must say the cache was cleared and the
		// size must read 0B.
		host.run(1500);
		assertFalse(cached.exists());
		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
		assertEquals("0B", text(R.id.ui_more_cacheTv));
	}

	@Test
	public void freeMemoryKillsBackgroundProcesses() {
		// Installs a second package and reports two processes: this app in the foreground and the
		// other app cached. Only the cached one may be killed, so the toast reports 1 process
		// cleaned and 0B freed, and the shadow's background package is the other app's name.
		PackageInfo other = new PackageInfo();
		other.packageName = "com.other.app";
		other.applicationInfo = new ApplicationInfo();
		other.applicationInfo.packageName = other.packageName;
		shadowOf(host.app.getPackageManager()).installPackage(other);
		RunningAppProcessInfo own = new RunningAppProcessInfo(host.app.getPackageName(), 1, new String[] {host.app.getPackageName()});
		own.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		RunningAppProcessInfo cached = new RunningAppProcessInfo(other.packageName, 2, new String[] {other.packageName});
		cached.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
		ActivityManager am = (ActivityManager) host.app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Arrays.asList(own, cached));
		openMore("13800000001", "123456");
		ui.findViewById(R.id.ui_more_cleanTr).performClick();
		assertTrue(host.until(() -> "已清理1个进程，释放内存0B".equals(ShadowToast.getTextOfLatestToast()), 3000));
		assertEquals(other.packageName, shadowOf(am).getBackgroundPackage());
	}

	/**
	 * Opens About from More, checks that the installed version reads 1.0 and then asks for an
	 * update check. What follows depends on the version in the data the server is given.
	 */
	private void checkUpdate() {
		openMore("13800000001", "123456");
		ui.findViewById(R.id.aboutTr).performClick();
		front();
		assertEquals("版本：1.0", text(R.id.versionText));
		ui.findViewById(R.id.checkText).performClick();
	}

	@Test
	public void aboutOffersNewerVersion() {
		checkUpdate();
		assertTrue(host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 3000));
		// With the unchanged example data the server offers 1.1.0, so an alert asks whether to
		// download it.
		assertEquals("发现新版本1.1.0，是否下载？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void aboutSaysUpToDateWhenServerVersionIsNotNewer() throws Exception {
		JsonObject data = exampleData();
		// A server version of 1 is not newer than 1.0, so only a toast appears and no alert dialog
		// is ever created.
		data.getAsJsonObject("version").addProperty("version", "1");
		serve(data);
		checkUpdate();
		assertTrue(host.until(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 3000));
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void shopOpensOnShopAddress() {
		openMore("13800000001", "123456");
		ui.findViewById(R.id.smallTr).performClick();
		assertTrue(front() instanceof ShopFragment);
		// The shop screen's WebView must have loaded exactly ServerConstant.SHOP_URL.
		assertEquals(ServerConstant.SHOP_URL, shadowOf((WebView) ui.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
