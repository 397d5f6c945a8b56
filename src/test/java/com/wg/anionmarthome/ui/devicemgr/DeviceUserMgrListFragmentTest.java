/*
 * Robolectric tests of the user's my-devices list. Tapping a row opens the screen for that
 * device's type. Swiping a row shows a menu whose delete item unbinds the device after
 * confirmation. A refresh makes the list page again from the start. myDevices opens the tab, waits
 * for 3 rows and has the shadow lay out the child views so getChildAt returns them; touch sends a
 * synthetic gesture at one row.
 */
package com.wg.anionmarthome.ui.devicemgr;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.SignedInTest;
import com.wg.anionmarthome.devicemgr.MrgASeriesBaseFragment;
import com.wg.anionmarthome.devicemgr.MrgGasSeriesFragment;
import com.wg.anionmarthome.devicemrg.DeviceMrgListFragmentTest;
import com.wg.anionmarthome.ui.UIActivity;
import com.wg.anionmarthome.ui.home.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeviceUserMgrListFragmentTest extends SignedInTest {

	private ListView myDevices(UIActivity ui) {
		ui.findViewById(R.id.homeMyDeviceLv).performClick();
		ListView list = DeviceUserMgrListFragment.getInstance().getView().findViewById(R.id.deviceLv);
		assertTrue(host.until(() -> list.getAdapter().getCount() == 3, 3000));
		shadowOf(list).populateItems();
		return list;
	}

	/** A finger put down on the row, moved left by half the list's width when it swipes, and lifted. */
	private void touch(ListView list, int row, boolean swipe) {
		View v = list.getChildAt(row);
		// x is at 3/4 of the width, and a swipe ends at 1/4 while a tap ends where it began. For a
		// list 400 wide that gives 300 then 100. y is the vertical middle of the row.
		float x = list.getWidth() * 3 / 4f, to = swipe ? list.getWidth() / 4f : x, y = v.getTop() + v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// All three events share down time t, with event times t, t + 50 and t + 100, so the list
		// treats them as one gesture.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0));
	}

	@Test
	public void myDevicesOpenTheirScreenByType() {
		UIActivity ui = signIn("13800000001", "123456");
		ListView list = myDevices(ui);
		assertEquals("设备编号：A2G000000003", ((TextView) list.getChildAt(2).findViewById(R.id.deviceId)).getText().toString());
		touch(list, 0, false);
		host.run(300);
		// A tap on row 0 opens the gas sensor screen.
		assertTrue(front() instanceof MrgGasSeriesFragment);

		ui.onBackPressed();
		host.run(100);
		shadowOf((ListView) DeviceUserMgrListFragment.getInstance().getView().findViewById(R.id.deviceLv)).performItemClick(2);
		// the air screen animates without end: back out before the looper runs again (Robolectric's frames push its clock)
		ui.getSupportFragmentManager().executePendingTransactions();
		// Row 2 opens an air-series screen whose DEVICE_ID argument is that row's device number.
		assertEquals("A2G000000003", ((MrgASeriesBaseFragment) front()).getArguments().getString("DEVICE_ID"));
		ui.onBackPressed();
		ui.getSupportFragmentManager().executePendingTransactions();
	}

	@Test
	public void unbindFromTheSwipeMenu() {
		ListView list = myDevices(signIn("13800000001", "123456"));
		touch(list, 1, true);
		// the swipe shows the row's menu (beside its content), which holds the delete item, and opens no device
		ViewGroup menu = (ViewGroup) ((ViewGroup) list.getChildAt(1)).getChildAt(1);
		assertEquals(View.VISIBLE, menu.getVisibility());
		host.run(300);
		assertTrue(front() instanceof HomeFragment);
		// The delete item opens a confirmation dialog. Once it is confirmed, the list drops to 2
		// rows and the former third row, A2G000000003, moves up to row 1.
		menu.getChildAt(0).performClick();
		ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
		assertTrue(host.until(() -> list.getAdapter().getCount() == 2, 3000));
		// The child views are laid out again because the adapter's data changed.
		shadowOf(list).populateItems();
		assertEquals("设备编号：A2G000000003", ((TextView) list.getChildAt(1).findViewById(R.id.deviceId)).getText().toString());
	}

	/** 18 devices. */
	@Test
	public void pagesAgainFromTheFirstAfterARefresh() throws Exception {
		JsonObject data = exampleData();
		// Together with the 3 devices of the example data this makes the 18 named above, which is
		// the total passed last below; 10 is the expected page size.
		addCopies(data, 0, "310003DB30", 15);
		serve(data);
		signIn("13800000001", "123456").findViewById(R.id.homeMyDeviceLv).performClick();
		View screen = DeviceUserMgrListFragment.getInstance().getView();
		// The paging and refresh checks are shared with the work list's test and are given this
		// screen's list and refresh layout.
		DeviceMrgListFragmentTest.pagesAgainFromTheFirstAfterARefresh(host, screen.findViewById(R.id.deviceLv), screen.findViewById(R.id.devicerefreshLy), 10, 18);
	}
}
