/*
 * One process-wide device list for the map, reached through static methods. The getter returns the
 * stored list object itself, so changes a caller makes are seen by every other user.
 */
package com.wg.anionmarthome.cache;

import com.wg.anionmarthome.po.CoTerminalUserView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图设备列表缓存.
 */
public class MapsDeviceListCache {
	private static List<CoTerminalUserView> mapsDeviceListCache = new ArrayList<CoTerminalUserView>();

	public static List<CoTerminalUserView> getMapsDeviceListCache() {
		return mapsDeviceListCache;
	}

	public static void setMapsDeviceListCache(List<CoTerminalUserView> mapsDeviceListCache) {
		MapsDeviceListCache.mapsDeviceListCache = mapsDeviceListCache;
	}

	/**
	 * Appends to whichever list is current, which is the caller's own list after a set call.
	 */
	public static void addMapsDeviceListCache(CoTerminalUserView device) {
		mapsDeviceListCache.add(device);
	}
}
