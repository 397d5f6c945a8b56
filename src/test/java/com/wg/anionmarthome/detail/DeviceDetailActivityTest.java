package com.wg.anionmarthome.detail;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.wg.anionmarthome.R;
import com.wg.anionmarthome.SignedInTest;
import com.wg.anionmarthome.devicemrg.DeviceMrgListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DeviceDetailActivityTest extends SignedInTest {

	/** The work list's search by device id opens the form, which loads the device. */
	private View openForm(String id, String name) {
		View list = DeviceMrgListFragment.getInstance().getView();
		((EditText) list.findViewById(R.id.queryTv)).setText(id);
		list.findViewById(R.id.queryBtn).performClick();
		host.run(100);
		View form = ((DeviceDetailActivity) front()).getView();
		assertTrue(host.until(() -> name.contentEquals(((TextView) form.findViewById(R.id.deviceName)).getText()), 3000));
		return form;
	}

	private static void submitPicker() {
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
	}

	@Test
	public void saveTheForm() {
		signIn("13900000002", "654321").findViewById(R.id.homeWorkListLv).performClick();
		host.run(100);
		View form = openForm("860000000000002", "客厅烟感");
		((EditText) form.findViewById(R.id.deviceName)).setText("客厅烟感2");
		TextView deviceClass = form.findViewById(R.id.deviceClass);
		form.findViewById(R.id.confirmBtn).performClick();
		assertEquals("不能为空", String.valueOf(deviceClass.getError()));

		deviceClass.performClick();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(R.id.itemTv2) != null) {
				d.findViewById(R.id.itemTv2).performClick();
			}
		}
		form.findViewById(R.id.installTime).performClick();
		submitPicker();
		String installTime = ((TextView) form.findViewById(R.id.installTime)).getText().toString();
		host.run(100);
		form.findViewById(R.id.address).performClick();
		submitPicker();
		assertEquals("北京市-北京市-东城区", ((TextView) form.findViewById(R.id.address)).getText().toString());
		((ViewGroup) form.findViewById(R.id.mapView)).getChildAt(0).performLongClick();
		form.findViewById(R.id.confirmBtn).performClick();
		assertTrue(host.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 3000));

		host.front().onBackPressed();
		host.run(100);
		View again = openForm("860000000000002", "客厅烟感2");
		assertEquals("丙烷", ((TextView) again.findViewById(R.id.deviceClass)).getText().toString());
		assertEquals(installTime, ((TextView) again.findViewById(R.id.installTime)).getText().toString());
	}
}
