package com.wg.anionmarthome.devicemrg;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.SignedInTest;
import com.wg.anionmarthome.ui.UIActivity;
import com.wg.stub.host.AppHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeviceMrgListFragmentTest extends SignedInTest {

	@Test
	public void workListShowsTheDevicesToInstallAndOpensTheForm() {
		// The work list belongs to this second user, not to the plain user of the other tests.
		UIActivity ui = signIn("13900000002", "654321");
		ui.findViewById(R.id.homeWorkListLv).performClick();
		View screen = DeviceMrgListFragment.getInstance().getView();
		ListView list = screen.findViewById(R.id.deviceLv);
		// two devices without a user, newest first, and the list's footer
		assertTrue(host.until(() -> list.getAdapter().getCount() == 3, 3000));
		// Lays out the rows so getChildAt returns them; before that the list has no children.
		shadowOf(list).populateItems();
		assertEquals("设备编号：310003DB2001", ((TextView) list.getChildAt(0).findViewById(R.id.deviceId)).getText().toString());
		assertEquals("设备编号：310003DB2000", ((TextView) list.getChildAt(1).findViewById(R.id.deviceId)).getText().toString());

		// An empty query box is refused with a toast, and no search is made.
		screen.findViewById(R.id.queryBtn).performClick();
		assertEquals("设备编号不能为空", ShadowToast.getTextOfLatestToast());

		// Position 1 is the older device, 310003DB2000, since the list is newest first.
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
	private static void scrollTo(AppHost host, ListView list, int row) {
		list.setSelection(row);
		host.run(100);
		((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/**
	 * A list of more than two pages, with a page of rows at first: the end of the list loads the second page; pulled
	 * down at its top, the list shows the first page again, and its end loads the second page again.
	 */
	public static void pagesAgainFromTheFirstAfterARefresh(AppHost host, ListView list, View refresh, int page, int twoPages) {
		assertTrue(host.until(() -> list.getAdapter().getCount() == page, 3000));
		host.run(1000);
		scrollTo(host, list, page - 1);
		// The second page arrives once the last row of the first is shown.
		assertTrue(host.until(() -> list.getAdapter().getCount() == twoPages, 3000));
		host.run(2000);

		scrollTo(host, list, 0);
		// A 390-pixel drag down at the list's top starts the refresh.
		refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 400, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 400, 0));
		host.run(8000); // the refresh asks for the first page twice, some seconds apart
		assertEquals(page, list.getAdapter().getCount());
		scrollTo(host, list, page - 1);
		assertTrue(host.until(() -> list.getAdapter().getCount() == twoPages, 3000));
	}

	/** 17 devices to install. */
	@Test
	public void pagesAgainFromTheFirstAfterARefresh() throws Exception {
		JsonObject data = exampleData();
		// With the example's two uninstalled devices this gives 17. The first page is 10 rows plus
		// the footer, 11; after the second page it is 17 plus the footer, 18.
		addCopies(data, 4, "310003DB20", 15);
		serve(data);
		signIn("13900000002", "654321").findViewById(R.id.homeWorkListLv).performClick();
		View screen = DeviceMrgListFragment.getInstance().getView();
		// pages of 10, and the list's footer
		pagesAgainFromTheFirstAfterARefresh(host, screen.findViewById(R.id.deviceLv), screen.findViewById(R.id.devicerefreshLy), 11, 18);
	}
}
