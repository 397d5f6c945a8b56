/*
 * Robolectric tests of binding a device by its number. They cover opening the bind screen from my
 * devices, refusing an empty or badly formed number, and binding a scanned number through the
 * device form. The number field is filled either by hand or by ScanHomeActivity, which returns a
 * code. Submitting a valid number opens DeviceDetailActivity's form, and confirming that form
 * binds the device. A pull-to-refresh of my devices then lists the bound device.
 */
package com.wg.anionmarthome.ui.bindevice;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wg.anionmarthome.R;
import com.wg.anionmarthome.SignedInTest;
import com.wg.anionmarthome.detail.DeviceDetailActivity;
import com.wg.anionmarthome.scan.ScanHomeActivity;
import com.wg.anionmarthome.ui.UIActivity;
import com.wg.anionmarthome.ui.devicemgr.DeviceUserMgrListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DeviceRegFragmentTest extends SignedInTest {

	/** My devices, then the title's scan button. */
	private View openBind(UIActivity ui) {
		ui.findViewById(R.id.homeMyDeviceLv).performClick();
		host.run(100);
		ui.findViewById(R.id.titleRightBtn).performClick();
		host.run(100);
		// front() runs host and returns the fragment in mainFragment, which the cast requires to
		// be the registration screen.
		return ((DeviceRegFragment) front()).getView();
	}

	@Test
	public void wrongDeviceIdIsRefused() {
		View reg = openBind(signIn("13800000001", "123456"));
		EditText id = reg.findViewById(R.id.uiSensor2D);
		reg.findViewById(R.id.uiSensorSubmit).performClick();
		// An empty number sets an error on the field. After that, 31000 is refused as badly
		// formed, and the screen stays open in both cases.
		assertEquals("设备编号不能为空", String.valueOf(id.getError()));
		id.setText("31000");
		reg.findViewById(R.id.uiSensorSubmit).performClick();
		assertEquals("设备编号格式不正确", String.valueOf(id.getError()));
		assertTrue(front() instanceof DeviceRegFragment);
	}

	@Test
	public void bindScannedDevice() {
		UIActivity ui = signIn("13800000001", "123456");
		View reg = openBind(ui);
		reg.findViewById(R.id.uiSensorScan).performClick();
		assertTrue(host.until(() -> host.front() instanceof ScanHomeActivity, 1000));
		((EditText) host.front().findViewById(R.id.scanCodeEt)).setText("310003DB2001");
		host.front().findViewById(R.id.scanConfirmBtn).performClick();
		// Polled because the scanned code reaches the registration field later, not during the
		// confirm click.
		assertTrue(host.until(() -> "310003DB2001".contentEquals(((EditText) reg.findViewById(R.id.uiSensor2D)).getText()), 1000));

		reg.findViewById(R.id.uiSensorSubmit).performClick();
		host.run(100);
		View form = ((DeviceDetailActivity) front()).getView();
		// The form's device name is loaded after the form opens. The owner, contact and phone
		// fields are filled in before confirming.
		assertTrue(host.until(() -> "待安装燃气2".contentEquals(((TextView) form.findViewById(R.id.deviceName)).getText()), 3000));
		((EditText) form.findViewById(R.id.terminalUserName)).setText("张三");
		((EditText) form.findViewById(R.id.telName)).setText("张三");
		((EditText) form.findViewById(R.id.tel)).setText("13800000001");
		form.findViewById(R.id.confirmBtn).performClick();
		assertTrue(host.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 3000));

		// back to my devices, pull the list down to refresh it: the bound device is there
		ui.onBackPressed();
		// Two backs close the form and then the registration screen, leaving my devices in front.
		ui.onBackPressed();
		host.run(100);
		View refresh = DeviceUserMgrListFragment.getInstance().getView().findViewById(R.id.devicerefreshLy);
		// A down, a downward move to 400 and an up at the same x make the pull gesture. Four rows,
		// one more than the user's 3, show that the bind reached the list.
		refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 400, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 400, 0));
		ListView list = refresh.findViewById(R.id.deviceLv);
		assertTrue(host.until(() -> list.getAdapter().getCount() == 4, 3000));
	}
}
