/*
 * Drives the device form end to end as a signed-in user. saveTheForm reaches the form through the
 * work list search and checks the required-field error. It then fills the pickers, saves, and
 * reopens the device to see the stored values read back. The bind test reaches the form through
 * the bind screen instead. There, the location is fixed by system properties and the server data
 * is edited so the device has no install time. The @After hook clears those properties.
 */
package com.wg.anionmarthome.detail;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.SignedInTest;
import com.wg.anionmarthome.devicemrg.DeviceMrgListFragment;
import com.wg.anionmarthome.ui.UIActivity;
import com.wg.anionmarthome.ui.bindevice.DeviceRegFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DeviceDetailActivityTest extends SignedInTest {

	/** The work list's search by device id opens the form, which loads the device. */
	private View openForm(String id, String name) {
		// form(name) fails the test if the opened form never shows this name.
		View list = DeviceMrgListFragment.getInstance().getView();
		((EditText) list.findViewById(R.id.queryTv)).setText(id);
		list.findViewById(R.id.queryBtn).performClick();
		return form(name);
	}


	private static void submitPicker() {
		// Searches only the latest dialog for the view tagged "submit", so it must be called right
		// after a picker opens.
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
	}

	@Test
	public void saveTheForm() {
		// Signs in as the second example account and switches to the work list tab.
		signIn("13900000002", "654321").findViewById(R.id.homeWorkListLv).performClick();
		host.run(100);
		View form = openForm("860000000000002", "客厅烟感");
		((EditText) form.findViewById(R.id.deviceName)).setText("客厅烟感2");
		TextView deviceClass = form.findViewById(R.id.deviceClass);
		form.findViewById(R.id.confirmBtn).performClick();
		// Saving with the device class empty puts an error on that field instead of submitting.
		assertEquals("不能为空", String.valueOf(deviceClass.getError()));

		deviceClass.performClick();
		// Clicks the second item row in any showing dialog that has one, picking the class that
		// the reopened form is later expected to show.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(R.id.itemTv2) != null) {
				d.findViewById(R.id.itemTv2).performClick();
			}
		}
		form.findViewById(R.id.installTime).performClick();
		submitPicker();
		// Kept to compare with the reopened form, since the test does not fix the picked time.
		String installTime = ((TextView) form.findViewById(R.id.installTime)).getText().toString();
		host.run(100);
		form.findViewById(R.id.address).performClick();
		submitPicker();
		assertEquals("北京市-北京市-东城区", ((TextView) form.findViewById(R.id.address)).getText().toString());
		((ViewGroup) form.findViewById(R.id.mapView)).getChildAt(0).performLongClick();
		form.findViewById(R.id.confirmBtn).performClick();
		// Waits for the success toast after the save.
		assertTrue(host.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 3000));

		// Back closes the form; reopening by the same id must then show the saved name, class and
		// time.
		host.front().onBackPressed();
		host.run(100);
		View again = openForm("860000000000002", "客厅烟感2");
		assertEquals("丙烷", ((TextView) again.findViewById(R.id.deviceClass)).getText().toString());
		assertEquals(installTime, ((TextView) again.findViewById(R.id.installTime)).getText().toString());
	}

	/**
	 * Names of the system properties the bind test sets for the location.
	 */
	private static final String[] LOC = {"loc.lat", "loc.lng", "loc.province", "loc.city", "loc.district"};

	@After
	public void noLocation() {
		for (String p : LOC) {
			System.clearProperty(p);
		}
	}

	/** The bind screen (my devices, then the title's scan button) opens the form of the device id typed. */
	private View bindForm(UIActivity ui, String id, String name) {
		// The title's right button opens the bind screen, and the id is typed into its scan field.
		ui.findViewById(R.id.titleRightBtn).performClick();
		host.run(100);
		View reg = ((DeviceRegFragment) front()).getView();
		((EditText) reg.findViewById(R.id.uiSensor2D)).setText(id);
		reg.findViewById(R.id.uiSensorSubmit).performClick();
		return form(name);
	}

	/** A device not installed yet, bound in a city without districts (东莞): sent, with its SIM and service start times. */
	@Test
	public void bindInACityWithoutDistrictsKeepsTheStartTimes() throws Exception {
		JsonObject data = exampleData();
		// Blanks the install time of device 4 in a copy of the example data, and the server is
		// restarted on that copy.
		data.getAsJsonArray("devices").get(4).getAsJsonObject().getAsJsonObject("view").addProperty("installTime", "");
		serve(data);
		// Latitude, longitude, province and city, then an empty district, in LOC's order.
		String[] dongguan = {"23.02", "113.75", "广东省", "东莞市", ""};
		for (int i = 0; i < LOC.length; i++) {
			System.setProperty(LOC[i], dongguan[i]);
		}
		UIActivity ui = signIn("13800000001", "123456");
		ui.findViewById(R.id.homeMyDeviceLv).performClick();
		host.run(100);
		View form = bindForm(ui, "310003DB2001", "待安装燃气2");
		((EditText) form.findViewById(R.id.terminalUserName)).setText("张三");
		((EditText) form.findViewById(R.id.telName)).setText("张三");
		((EditText) form.findViewById(R.id.tel)).setText("13800000001");
		// The empty district leaves the address ending in a hyphen.
		assertEquals("广东省-东莞市-", ((TextView) form.findViewById(R.id.address)).getText().toString());
		form.findViewById(R.id.confirmBtn).performClick();
		assertTrue(host.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 3000));

		ui.onBackPressed();
		host.run(100);
		// Reopening reads the record again after the save.
		View again = bindForm(ui, "310003DB2001", "待安装燃气2");
		// installed now: the stored record, read again, has an install time
		assertTrue(host.until(() -> ((TextView) again.findViewById(R.id.installTime)).getText().length() > 0, 3000));
		// Both start times must keep their values through the save.
		assertEquals("2024-05-02 09:00:00", ((TextView) again.findViewById(R.id.simBgnTime)).getText().toString());
		assertEquals("2024-05-02 09:00:00", ((TextView) again.findViewById(R.id.serviceBgnTime)).getText().toString());
	}
}
