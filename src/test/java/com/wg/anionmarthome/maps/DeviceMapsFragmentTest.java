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
import com.wg.anionmarthome.AppTest;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.ui.UIActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeviceMapsFragmentTest extends AppTest {

	@Test
	public void mapTabMarksListsSearchesAndShowsTappedDevice() {
		UIActivity ui = signIn("13800000001", "123456");
		ui.findViewById(R.id.homeMapMrgLv).performClick();
		MapView mapView = (MapView) DeviceMapsFragment.getInstance().getView().findViewById(R.id.mapView);
		BaiduMap map = mapView.getMap();
		List<?> markers = ReflectionHelpers.getField(map, "overlays");
		assertTrue(host.until(() -> markers.size() == 3, 8000));

		// 点击地图上的标点
		map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(39.9620, 116.3040)));
		mapView.getChildAt(0).performClick();
		assertEquals("A2G000000003", shownDeviceId(map));

		// 侧滑列表：全部设备，按编号查询，点击一行
		ui.findViewById(R.id.deviceItemIv).performClick();
		host.run(100);
		View menu = ((ViewGroup) ui.findViewById(android.R.id.content)).getChildAt(1);
		ListView list = (ListView) ((ViewGroup) menu.findViewById(R.id.pull_refresh_list)).getChildAt(1);
		assertTrue(list.isShown());
		assertEquals(3, list.getAdapter().getCount());
		menu.findViewById(R.id.queryBtn).performClick();
		assertEquals(ui.getString(R.string.toast_device_Id_not_null), ShadowToast.getTextOfLatestToast());
		((EditText) menu.findViewById(R.id.queryTv)).setText("8600");
		menu.findViewById(R.id.queryBtn).performClick();
		assertEquals(1, list.getAdapter().getCount());
		// 上拉加载更多：已是最后一页
		View pull = menu.findViewById(R.id.pull_refresh_list);
		for (int[] touch : new int[][] {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_UP, 50}}) {
			pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], 100, touch[1], 0));
		}
		host.run(100);
		assertEquals(ui.getString(R.string.toast_last_one_info), ShadowToast.getTextOfLatestToast());
		shadowOf(list).performItemClick(0);
		assertEquals("860000000000002", shownDeviceId(map));
		assertFalse(list.isShown());
	}

	private static String shownDeviceId(BaiduMap map) {
		View view = ReflectionHelpers.getField(ReflectionHelpers.getField(ReflectionHelpers.getField(map, "infoWindow"), "bitmap"), "view");
		return ((TextView) view.findViewById(R.id.deviceIdTv)).getText().toString();
	}
}
