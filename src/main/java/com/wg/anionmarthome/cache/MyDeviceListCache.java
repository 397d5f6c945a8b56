/*
 * One process-wide "my devices" list held in a static field. The setter replaces the list
 * reference, and the getter hands back that same object.
 */
package com.wg.anionmarthome.cache;

import com.wg.anionmarthome.po.CoTerminalUserView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的设备列表缓存.
 */
public class MyDeviceListCache {
	private static List<CoTerminalUserView> myDeviceList = new ArrayList<CoTerminalUserView>();

	public static List<CoTerminalUserView> getMyDeviceList() {
		return myDeviceList;
	}

	public static void setMyDeviceList(List<CoTerminalUserView> myDeviceList) {
		MyDeviceListCache.myDeviceList = myDeviceList;
	}
}
