package com.wg.anionmarthome.devicemrg;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wg.anionmarthome.R;
import com.wg.anionmarthome.SignedInTest;
import com.wg.anionmarthome.detail.DeviceDetailActivity;
import com.wg.anionmarthome.ui.UIActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeviceMrgListFragmentTest extends SignedInTest {

	@Test
	public void workListShowsTheDevicesToInstallAndOpensTheForm() {
		UIActivity ui = signIn("13900000002", "654321");
		ui.findViewById(R.id.homeWorkListLv).performClick();
		View screen = DeviceMrgListFragment.getInstance().getView();
		ListView list = screen.findViewById(R.id.deviceLv);
		// two devices without a user, newest first, and the list's footer
		assertTrue(host.until(() -> list.getAdapter().getCount() == 3, 3000));
		shadowOf(list).populateItems();
		assertEquals("设备编号：310003DB2001", ((TextView) list.getChildAt(0).findViewById(R.id.deviceId)).getText().toString());
		assertEquals("设备编号：310003DB2000", ((TextView) list.getChildAt(1).findViewById(R.id.deviceId)).getText().toString());

		screen.findViewById(R.id.queryBtn).performClick();
		assertEquals("设备编号不能为空", ShadowToast.getTextOfLatestToast());

		shadowOf(list).performItemClick(1);
		host.run(100);
		View form = ((DeviceDetailActivity) front()).getView();
		assertTrue(host.until(() -> "待安装燃气".contentEquals(((TextView) form.findViewById(R.id.deviceName)).getText()), 3000));
		assertEquals("310003DB2000", ((TextView) form.findViewById(R.id.deviceId)).getText().toString());
	}
}
