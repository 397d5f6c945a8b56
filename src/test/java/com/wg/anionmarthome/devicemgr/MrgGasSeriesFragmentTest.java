/*
 * Drives the gas and smoke sensor screen from the test host. open signs in, puts the device id and
 * type into the arguments, and pushes the fragment onto the back stack held in
 * SmartHomeBaseFragment.mFManager. Each test then polls the view until the served reading has been
 * drawn before it checks any text. The After hook pops the whole stack, so the next test starts
 * without these screens. exampleData, serve, server and host come from AppTest.
 */
package com.wg.anionmarthome.devicemgr;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wg.anionmarthome.AppTest;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.ui.template.SmartHomeBaseFragment;
import com.wg.anionmarthome.util.MainAcUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MrgGasSeriesFragmentTest extends AppTest {

	/** Signs in as the plain user and opens the sensor screen as the my-devices list does for a gas or smoke device. */
	public static MrgGasSeriesFragment open(AppTest test, String deviceId, String type) {
		test.signIn("13800000001", "123456");
		Bundle bundle = new Bundle();
		bundle.putString("TERMINAL_USER_ID", deviceId);
		bundle.putString("DeviceType", type);
		// The same id goes under both id keys.
		bundle.putString("DEVICE_ID", deviceId);
		MrgGasSeriesFragment f = MrgGasSeriesFragment.getInstance();
		f.setArguments(bundle);
		MainAcUtils.changeFragmentWithBack(SmartHomeBaseFragment.mFManager, f);
		return f;
	}

	/** Goes back out of the screens opened (the list opens the singleton screens again after that). */
	@After
	public void back() {
		close();
	}

	public static void close() {
		if (SmartHomeBaseFragment.mFManager != null) {
			// A null name with POP_BACK_STACK_INCLUSIVE pops every entry. The Immediate form
			// finishes before it returns, so nothing is left pending for the next test.
			SmartHomeBaseFragment.mFManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}

	private static String text(MrgGasSeriesFragment f, int id) {
		// This throws if the view isn't created yet. That is why every polling lambda tests
		// getView() first and relies on && short-circuiting.
		return ((TextView) f.getView().findViewById(id)).getText().toString();
	}

	@Test
	public void gasReadingInAlarmState() {
		MrgGasSeriesFragment f = open(this, "310003DB1FBC", "AIRRADIO.R2");
		String alarm = host.app.getString(R.string.sensor_state_alarm);
		// host.until polls the condition for up to 5000 ms, and its result is asserted true. The
		// reading arrives asynchronously, so checking right away would see an empty state text.
		assertTrue(host.until(() -> f.getView() != null && alarm.equals(text(f, R.id.sensorStateText)), 5000));
		// The title is the device name from the served data, with the state string in brackets.
		assertEquals("厨房燃气[" + host.app.getString(R.string.sensor_alarm) + "]", text(f, R.id.titleTxt));
		// The power label is followed by the battery percentage served for this device.
		assertEquals(host.app.getString(R.string.home_power) + "85%", text(f, R.id.powerValueText));
		assertEquals("310003DB1FBC", text(f, R.id.uiHomeSensorId));
		// the alarm picture, in this (English) version too
		assertEquals(R.drawable.ui_home_gas_alarm_img, shadowOf(f.getView().findViewById(R.id.gasStateImg1).getBackground()).getCreatedFromResId());
	}

	@Test
	public void smokeReading() {
		MrgGasSeriesFragment f = open(this, "860000000000002", "HANWEI.SMOKE.JIY-GF-YB010");
		String normal = host.app.getString(R.string.sensor_state_normal);
		assertTrue(host.until(() -> f.getView() != null && normal.equals(text(f, R.id.sensorStateText)), 5000));
		assertEquals("客厅烟感[" + host.app.getString(R.string.sensor_online) + "]", text(f, R.id.titleTxt));
		assertEquals(host.app.getString(R.string.home_power) + "95%", text(f, R.id.powerValueText));
	}

	/** A smoke sensor in alarm, its screen shown again while the server can't be reached: the reading kept shows the alarm. */
	@Test
	public void smokeAlarmShownAgainFromTheKeptReading() throws Exception {
		JsonObject data = exampleData();
		// The second entry of devices is the smoke sensor. Changing its realtime smoke onlineState
		// makes the screen show the alarm state, which the next wait checks.
		data.getAsJsonArray("devices").get(1).getAsJsonObject().getAsJsonObject("realtime").getAsJsonObject("smoke").addProperty("onlineState", "3");
		serve(data);
		MrgGasSeriesFragment f = open(this, "860000000000002", "HANWEI.SMOKE.JIY-GF-YB010");
		String alarm = host.app.getString(R.string.sensor_state_alarm);
		assertTrue(host.until(() -> f.getView() != null && alarm.equals(text(f, R.id.sensorStateText)), 5000));
		f.getView().findViewById(R.id.uiHomeAlarm).performClick();
		host.run(300);
		// With the server stopped, any reload on returning can only fail. The state shown
		// afterwards must therefore come from the kept reading.
		server.stop();
		host.front().onBackPressed();
		// This first waits for any state text. The extra second then gives a late failed request
		// time to overwrite it before the final check.
		assertTrue(host.until(() -> f.getView() != null && text(f, R.id.sensorStateText).length() > 0, 3000));
		host.run(1000);
		assertEquals(alarm, text(f, R.id.sensorStateText));
	}

	@Test
	public void pushButtonRegistersForAlarms() {
		MrgGasSeriesFragment f = open(this, "310003DB1FBC", "AIRRADIO.R2");
		assertTrue(host.until(() -> f.getView() != null, 3000));
		// Earlier toasts are cleared so the wait below can only match a toast raised by this
		// click.
		ShadowToast.reset();
		f.getView().findViewById(R.id.img_push).performClick();
		String reply = host.app.getString(R.string.toast_no_data);
		assertTrue(host.until(() -> reply.equals(ShadowToast.getTextOfLatestToast()), 3000));
	}
}
