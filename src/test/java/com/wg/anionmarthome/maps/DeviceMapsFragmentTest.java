/*
 * Checks the device map tab. Tests sign in, open the map screen, and wait for markers, read by
 * reflection from the map's overlays list, and for the page counter. The side list is reached as
 * the second child of the content view. pullUp fakes an upward drag on its pull-to-refresh view.
 * shownDeviceId reads the id from the info window's view. Together these cover marking, listing,
 * searching, paging back and releasing the map when the app leaves.
 */
package com.wg.anionmarthome.maps;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;
import com.wg.anionmarthome.AppTest;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.cache.MapsDeviceListCache;
import com.wg.anionmarthome.handler.ServerMyMapsDeviceListlHandler;
import com.wg.anionmarthome.ui.UIActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeviceMapsFragmentTest extends AppTest {

	/** As in a new process: no map list kept in memory from an earlier test in this JVM. */
	@Before
	public void forgetMapList() {
		ServerMyMapsDeviceListlHandler.getInstance(host.app).removeAppUserPOs();
		MapsDeviceListCache.setMapsDeviceListCache(new ArrayList<>());
	}

	@Test
	public void mapTabMarksListsSearchesAndShowsTappedDevice() {
		UIActivity ui = signIn("13800000001", "123456");
		ui.findViewById(R.id.homeMapMrgLv).performClick();
		MapView mapView = (MapView) DeviceMapsFragment.getInstance().getView().findViewById(R.id.mapView);
		BaiduMap map = mapView.getMap();
		// This is the map's live list, so the wait below sees markers as they are added.
		List<?> markers = ReflectionHelpers.getField(map, "overlays");
		assertTrue(host.until(() -> markers.size() == 3, 8000));

		// 点击地图上的标点
		map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(39.9620, 116.3040)));
		mapView.getChildAt(0).performClick();
		assertEquals("A2G000000003", shownDeviceId(map));

		// 侧滑列表：全部设备，按编号查询，点击一行
		ui.findViewById(R.id.deviceItemIv).performClick();
		host.run(100);
		// The side menu is the second child of the content view.
		View menu = ((ViewGroup) ui.findViewById(android.R.id.content)).getChildAt(1);
		// The list sits as the second child inside the pull-to-refresh view.
		ListView list = (ListView) ((ViewGroup) menu.findViewById(R.id.pull_refresh_list)).getChildAt(1);
		assertTrue(list.isShown());
		assertEquals(3, list.getAdapter().getCount());
		menu.findViewById(R.id.queryBtn).performClick();
		assertEquals(ui.getString(R.string.toast_device_Id_not_null), ShadowToast.getTextOfLatestToast());
		((EditText) menu.findViewById(R.id.queryTv)).setText("8600");
		menu.findViewById(R.id.queryBtn).performClick();
		assertEquals(1, list.getAdapter().getCount());
		// 上拉加载更多：已是最后一页
		pullUp(menu);
		host.run(100);
		assertEquals(ui.getString(R.string.toast_last_one_info), ShadowToast.getTextOfLatestToast());
		shadowOf(list).performItemClick(0);
		assertEquals("860000000000002", shownDeviceId(map));
		// Tapping a row also closes the side list.
		assertFalse(list.isShown());
	}

	/** The confirm button shows the count of devices; leaving the app releases the map (its markers). */
	@Test
	public void confirmShowsCountAndLeavingReleasesMap() {
		UIActivity ui = signIn("13800000001", "123456");
		ui.findViewById(R.id.homeMapMrgLv).performClick();
		View screen = DeviceMapsFragment.getInstance().getView();
		List<?> markers = ReflectionHelpers.getField(((MapView) screen.findViewById(R.id.mapView)).getMap(), "overlays");
		TextView page = (TextView) screen.findViewById(R.id.pageNumberTv);
		// The counter shows loaded devices over the total. It reads 3/3 here, and 10/12 with
		// twelve devices when the first page holds ten.
		assertTrue(host.until(() -> markers.size() == 3 && "3/3".equals(page.getText().toString()), 8000));
		screen.findViewById(R.id.confirmBtn).performClick();
		assertTrue(host.until(() -> ui.getString(R.string.toast_last_one_info).equals(ShadowToast.getTextOfLatestToast()), 2000));
		assertEquals("3/3", page.getText().toString());
		ui.finish();
		host.run(0);
		// Finishing the activity and running the looper must empty the overlay list.
		assertTrue(markers.isEmpty());
	}

	/** With 12 devices and the second page loaded from the list, the previous-page button goes back to the first. */
	@Test
	public void previousPageButtonGoesBackAPage() throws Exception {
		JsonObject data = exampleData();
		// Nine copies on top of the three served devices make 12, so one page is left to load
		// after the first.
		addCopies(data, 0, "3100000001", 9);
		serve(data);
		UIActivity ui = signIn("13800000001", "123456");
		ui.findViewById(R.id.homeMapMrgLv).performClick();
		View screen = DeviceMapsFragment.getInstance().getView();
		TextView page = (TextView) screen.findViewById(R.id.pageNumberTv);
		assertTrue(host.until(() -> "10/12".equals(page.getText().toString()), 8000));
		ui.findViewById(R.id.deviceItemIv).performClick();
		host.run(100);
		View menu = ((ViewGroup) ui.findViewById(android.R.id.content)).getChildAt(1);
		((EditText) menu.findViewById(R.id.queryTv)).setText("8600"); // one row: the list can't scroll
		menu.findViewById(R.id.queryBtn).performClick();
		// Pulling up on the one-row list loads the remaining devices, bringing the counter to
		// 12/12.
		pullUp(menu);
		assertTrue(host.until(() -> "12/12".equals(page.getText().toString()), 5000));
		// Toasts are cleared so the final check sees only what the previous-page click raises.
		ShadowToast.reset();
		screen.findViewById(R.id.previousBtn).performClick();
		assertTrue(host.until(() -> "10/12".equals(page.getText().toString()), 5000));
		assertFalse(ShadowToast.showedToast(ui.getString(R.string.toast_last_one_info)));
	}

	/** 上拉加载更多 on the side list. */
	private static void pullUp(View menu) {
		View pull = menu.findViewById(R.id.pull_refresh_list);
		// The finger goes down at y 300, drags to 50 and lifts, which is an upward pull past the
		// list's end.
		for (int[] touch : new int[][] {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_UP, 50}}) {
			pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], 100, touch[1], 0));
		}
	}

	private static String shownDeviceId(BaiduMap map) {
		// Reflection follows the map's infoWindow to its bitmap and then to that bitmap's view,
		// the layout drawn above the marker.
		View view = ReflectionHelpers.getField(ReflectionHelpers.getField(ReflectionHelpers.getField(map, "infoWindow"), "bitmap"), "view");
		return ((TextView) view.findViewById(R.id.deviceIdTv)).getText().toString();
	}
}
