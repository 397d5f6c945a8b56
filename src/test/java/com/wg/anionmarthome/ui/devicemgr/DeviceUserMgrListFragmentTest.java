package com.wg.anionmarthome.ui.devicemgr;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wg.anionmarthome.R;
import com.wg.anionmarthome.SignedInTest;
import com.wg.anionmarthome.devicemgr.MrgASeriesBaseFragment;
import com.wg.anionmarthome.devicemgr.MrgGasSeriesFragment;
import com.wg.anionmarthome.ui.UIActivity;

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

	@Test
	public void myDevicesOpenTheirScreenByType() {
		UIActivity ui = signIn("13800000001", "123456");
		ListView list = myDevices(ui);
		assertEquals("设备编号：A2G000000003", ((TextView) list.getChildAt(2).findViewById(R.id.deviceId)).getText().toString());
		shadowOf(list).performItemClick(0);
		host.run(100);
		assertTrue(front() instanceof MrgGasSeriesFragment);

		ui.onBackPressed();
		host.run(100);
		shadowOf((ListView) DeviceUserMgrListFragment.getInstance().getView().findViewById(R.id.deviceLv)).performItemClick(2);
		// the air screen animates without end: back out before the looper runs again (Robolectric's frames push its clock)
		ui.getSupportFragmentManager().executePendingTransactions();
		assertEquals("A2G000000003", ((MrgASeriesBaseFragment) front()).getArguments().getString("DEVICE_ID"));
		ui.onBackPressed();
		ui.getSupportFragmentManager().executePendingTransactions();
	}

	@Test
	public void unbindFromTheSwipeMenu() {
		ListView list = myDevices(signIn("13800000001", "123456"));
		// the row's swipe menu (beside its content) holds the delete item
		((ViewGroup) ((ViewGroup) list.getChildAt(1)).getChildAt(1)).getChildAt(0).performClick();
		ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
		assertTrue(host.until(() -> list.getAdapter().getCount() == 2, 3000));
		shadowOf(list).populateItems();
		assertEquals("设备编号：A2G000000003", ((TextView) list.getChildAt(1).findViewById(R.id.deviceId)).getText().toString());
	}
}
