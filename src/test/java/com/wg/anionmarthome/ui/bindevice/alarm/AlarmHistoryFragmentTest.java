/*
 * Robolectric test of a sensor's alarm history list, opened from the gas sensor screen. The list
 * loads a first page of 10 and loads one more page when scrolled to the end. At the next end it
 * says there is nothing more, and when pulled down at the top it reloads the first page. The gas
 * screen is opened through MrgGasSeriesFragmentTest's helper, and its close runs after each test.
 */
package com.wg.anionmarthome.ui.bindevice.alarm;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.wg.anionmarthome.AppTest;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.devicemgr.MrgGasSeriesFragment;
import com.wg.anionmarthome.devicemgr.MrgGasSeriesFragmentTest;
import com.wg.anionmarthome.ui.template.SmartHomeBaseFragment;
import com.wg.anionmarthome.views.LoadListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AlarmHistoryFragmentTest extends AppTest {

	@After
	public void back() {
		MrgGasSeriesFragmentTest.close();
	}

	private static int count(LoadListView lv) {
		// Counts only the rows of the wrapped adapter, so header and footer views added around it
		// are not counted. Before any adapter is set the count is 0.
		return lv.getAdapter() == null ? 0 : ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
	}

	private static void touch(View v, int action, float y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50, y, 0));
	}

	private void scrollToEnd(LoadListView lv) {
		// After the last row is selected, the list's idle scroll callback is called directly, and
		// that call is what starts loading the next page here.
		lv.setSelection(lv.getCount() - 1);
		host.run(100);
		lv.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void alarmListFromTheSensorScreenPagesAndRefreshes() {
		MrgGasSeriesFragment gas = MrgGasSeriesFragmentTest.open(this, "310003DB1FBC", "AIRRADIO.R2");
		assertTrue(host.until(() -> gas.getView() != null, 3000));
		gas.getView().findViewById(R.id.uiHomeAlarm).performClick();
		assertTrue(host.until(() -> SmartHomeBaseFragment.mFManager.findFragmentById(R.id.mainFragment) instanceof AlarmHistoryFragment, 1000));
		View page = SmartHomeBaseFragment.mFManager.findFragmentById(R.id.mainFragment).getView();
		LoadListView lv = (LoadListView) page.findViewById(R.id.alarmLv);
		// first page: the 10 newest alarms of the device, newest first, with time and value
		assertTrue(host.until(() -> count(lv) == 10, 3000));
		View item = lv.getAdapter().getView(0, null, lv);
		assertEquals("2024-05-20 08:30:00", ((TextView) item.findViewById(R.id.name)).getText().toString());
		assertEquals("12", ((TextView) item.findViewById(R.id.valueTv)).getText().toString());
		// scrolled to the end: the next page, then nothing more
		scrollToEnd(lv);
		// Eleven rows means the second page added 1.
		assertTrue(host.until(() -> count(lv) == 11, 3000));
		host.run(2000);
		// Even after a further run of 2000, the first visible position must still be past the top,
		// so appending did not move the list back.
		assertTrue(lv.getFirstVisiblePosition() > 0); // the list stays where it was scrolled to
		scrollToEnd(lv);
		// A second scroll to the end finds no more alarms and shows toast_last_one_info.
		assertEquals(host.app.getString(R.string.toast_last_one_info), ShadowToast.getTextOfLatestToast());
		// back at the top and pulled down: the first page again
		lv.setSelection(0);
		host.run(100);
		View refresh = page.findViewById(R.id.alarmrefreshLy);
		touch(refresh, MotionEvent.ACTION_DOWN, 10);
		touch(refresh, MotionEvent.ACTION_MOVE, 400);
		touch(refresh, MotionEvent.ACTION_UP, 400);
		// Pulling down replaces the 11 rows with the first page of 10.
		assertTrue(host.until(() -> count(lv) == 10, 3000));
	}
}
