/*
 * Turns the cached terminal-user views from ServerDeviceListHandler into SensorDetail entries, one
 * per view, each carrying that view's device ID in the same order.
 */
package com.wg.anionmarthome.ui.devicemgr.sensor.util;

import android.content.Context;

import com.wg.anionmarthome.handler.ServerDeviceListHandler;
import com.wg.anionmarthome.po.CoTerminalUserView;
import com.wg.anionmarthome.po.po.SensorDetail;

import java.util.ArrayList;
import java.util.List;

public class DeviceRegUtil {

	/**
	 * 已绑定的设备（我的设备列表缓存）
	 */
	public static List<SensorDetail> getDeviceRegList(Context context) {
		List<SensorDetail> list = new ArrayList<SensorDetail>();
		List<CoTerminalUserView> views = ServerDeviceListHandler.getInstance(context).getCoTerminalUserViewCache();
		// A null cache gives an empty list, never null. An ID may be "", because getDeviceId turns
		// null into "".
		if (views != null) {
			for (CoTerminalUserView view : views) {
				SensorDetail detail = new SensorDetail();
				detail.setSensorId(view.getDeviceId());
				list.add(detail);
			}
		}
		return list;
	}
}
