/*
 * Draws one marker per device with parseable coordinates on a Baidu map, opens an info window when
 * a marker is tapped, and pans the map to a given position. Each marker carries its list index in
 * a Bundle. The click listener set in the constructor looks that index up in the list saved by
 * loadMarkers, so loadMarkers must run before any marker can be tapped. locate treats a zero
 * coordinate as a failed fix and tells the optional error listener instead of moving the map.
 */
package com.wg.anionmarthome.maps.util;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.po.CoTerminalUserView;
import com.wg.anionmarthome.util.Ln;

import java.util.List;

/**
 * 地图数据：设备标点（点击标点显示设备信息）与定位到当前位置
 */
public class InitMapDatas {

	public interface OnLocErrorListener {
		void onLocErrorListener(int code);
	}

	private Context context;
	private BaiduMap baiduMap;
	private List<CoTerminalUserView> devices;
	private OnLocErrorListener onLocErrorListener;
	/**
	 * One icon descriptor is shared by all markers.
	 */
	private BitmapDescriptor deviceIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_mark);

	public InitMapDatas(Context context, MapView mapView, BaiduMap baiduMap, MarkerOptions markerOptions) {
		this.context = context;
		this.baiduMap = baiduMap;
		baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// The index is looked up in the list from the latest loadMarkers call. Returning
				// true consumes the click.
				showInfo(devices.get(marker.getExtraInfo().getInt("index")), marker.getPosition());
				return true;
			}
		});
	}

	public void setOnLocErrorListener(OnLocErrorListener onLocErrorListener) {
		this.onLocErrorListener = onLocErrorListener;
	}

	/** 按设备经纬度在地图上标点 */
	public void loadMarkers(List<CoTerminalUserView> devices) {
		// Saved before the loop so that taps on the new markers can find their devices.
		this.devices = devices;
		for (int i = 0; i < devices.size(); i++) {
			CoTerminalUserView device = devices.get(i);
			try {
				LatLng latLng = new LatLng(Double.parseDouble(device.getLat()), Double.parseDouble(device.getLon()));
				Bundle extra = new Bundle();
				// The stored index is the device's position in the full list, even when earlier
				// devices are skipped. If device 0 has bad coordinates, device 1 still gets index
				// 1.
				extra.putInt("index", i);
				baiduMap.addOverlay(new MarkerOptions().position(latLng).icon(deviceIcon).extraInfo(extra));
			} catch (NumberFormatException e) {
				// getLat and getLon turn null into "", and parsing "" throws
				// NumberFormatException, so devices without coordinates are only logged and
				// skipped.
				Ln.e(e, "设备[" + device.getDeviceId() + "]经纬度无效");
			}
		}
	}

	/** 在标点上方显示设备编号、名称和电话 */
	private void showInfo(CoTerminalUserView device, LatLng latLng) {
		View view = View.inflate(context, R.layout.map_info_dialog, null);
		((TextView) view.findViewById(R.id.deviceIdTv)).setText(device.getDeviceId());
		((TextView) view.findViewById(R.id.userNameTv)).setText(device.getTerminalUserName());
		((TextView) view.findViewById(R.id.telTv)).setText(device.getTel());
		baiduMap.showInfoWindow(new InfoWindow(BitmapDescriptorFactory.fromView(view), latLng, -47, null));
	}

	/** 地图中心移到定位的位置；位置无效时通知定位失败 */
	public void locate(double lat, double lng) {
		// Either coordinate exactly 0 counts as no fix. For example, (0, 116.4) reports code 0 and
		// leaves the map where it is.
		if (lat == 0 || lng == 0) {
			if (onLocErrorListener != null) {
				onLocErrorListener.onLocErrorListener(0);
			}
			return;
		}
		// Animates the map to the point at zoom level 12.
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
				new MapStatus.Builder().target(new LatLng(lat, lng)).zoom(12).build()));
	}
}
