package com.wg.anionmarthome.devicemrg;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.SignedInTest;
import com.wg.anionmarthome.detail.DeviceDetailActivity;
import com.wg.anionmarthome.ui.UIActivity;
import com.wg.anionmarthome.views.LoadListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeviceMrgListFragmentTest extends SignedInTest {

	/** The form in front, once it shows the device's name. */
	private View form(String name) {
		host.run(100);
		View form = ((DeviceDetailActivity) front()).getView();
		assertTrue(host.until(() -> name.contentEquals(((TextView) form.findViewById(R.id.deviceName)).getText()), 3000));
		return form;
	}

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
		View form = form("待安装燃气");
		assertEquals("310003DB2000", ((TextView) form.findViewById(R.id.deviceId)).getText().toString());

		// the search by the id printed on a device, of letters and digits, opens its form too
		ui.onBackPressed();
		host.run(100);
		View again = DeviceMrgListFragment.getInstance().getView();
		((EditText) again.findViewById(R.id.queryTv)).setText("310003db2001");
		again.findViewById(R.id.queryBtn).performClick();
		form("待安装燃气2");
	}

	/** Scrolls the list to the row, and the scroll ends there (the screen keeps where it stands). */
	private void scrollTo(LoadListView lv, int row) {
		lv.setSelection(row);
		host.run(100);
		lv.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** 17 devices to install: the next page after a pull to refresh is the second again. */
	@Test
	public void pagesAgainFromTheFirstAfterARefresh() throws Exception {
		JsonObject data = exampleData();
		JsonArray devices = data.getAsJsonArray("devices");
		for (int i = 12; i < 27; i++) {
			JsonObject d = devices.get(4).getAsJsonObject().deepCopy();
			d.getAsJsonObject("view").addProperty("terminalUserId", "310003DB20" + i);
			d.getAsJsonObject("view").addProperty("deviceId", "310003DB20" + i);
			devices.add(d);
		}
		serve(data);
		signIn("13900000002", "654321").findViewById(R.id.homeWorkListLv).performClick();
		View screen = DeviceMrgListFragment.getInstance().getView();
		LoadListView list = screen.findViewById(R.id.deviceLv);
		// a page of 10, and the list's footer; then the next page at the end
		assertTrue(host.until(() -> list.getAdapter().getCount() == 11, 3000));
		host.run(1000);
		scrollTo(list, 10);
		assertTrue(host.until(() -> list.getAdapter().getCount() == 18, 3000));
		host.run(2000);

		scrollTo(list, 0);
		View refresh = screen.findViewById(R.id.devicerefreshLy);
		refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 400, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 400, 0));
		host.run(8000); // the refresh asks for the first page twice, 5 s apart
		assertEquals(11, list.getAdapter().getCount());
		scrollTo(list, 10);
		assertTrue(host.until(() -> list.getAdapter().getCount() == 18, 3000));
	}
}
