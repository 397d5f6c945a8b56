package com.wg.anionmarthome.maps.util;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.po.CoTerminalUserView;
import com.wg.anionmarthome.util.Ln;

import java.util.List;

/**
 * 地图数据：设备标点与定位到当前位置
 */
public class InitMapDatas {

	public interface OnLocErrorListener {
		void onLocErrorListener(int code);
	}

	private BaiduMap baiduMap;
	private OnLocErrorListener onLocErrorListener;
	private BitmapDescriptor deviceIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_mark);

	public InitMapDatas(Context context, MapView mapView, BaiduMap baiduMap, MarkerOptions markerOptions) {
		this.baiduMap = baiduMap;
	}

	public void setOnLocErrorListener(OnLocErrorListener onLocErrorListener) {
		this.onLocErrorListener = onLocErrorListener;
	}

	/** 按设备经纬度在地图上标点 */
	public void loadMarkers(List<CoTerminalUserView> devices) {
		for (CoTerminalUserView device : devices) {
			try {
				LatLng latLng = new LatLng(Double.parseDouble(device.getLat()), Double.parseDouble(device.getLon()));
				baiduMap.addOverlay(new MarkerOptions().position(latLng).icon(deviceIcon));
			} catch (NumberFormatException e) {
				Ln.e(e, "设备[" + device.getDeviceId() + "]经纬度无效");
			}
		}
	}

	/** 地图中心移到定位的位置；位置无效时通知定位失败 */
	public void locate(double lat, double lng) {
		if (lat == 0 || lng == 0) {
			if (onLocErrorListener != null) {
				onLocErrorListener.onLocErrorListener(0);
			}
			return;
		}
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
				new MapStatus.Builder().target(new LatLng(lat, lng)).zoom(12).build()));
	}
}
