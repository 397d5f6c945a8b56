/*
 * One process-wide list of work devices held in a static field. The setter swaps the reference,
 * and the getter returns that same shared object.
 */
package com.wg.anionmarthome.cache;

import com.wg.anionmarthome.po.CoTerminalUserView;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作(设备管理)设备列表缓存.
 */
public class WorkDeviceListCache {
	private static List<CoTerminalUserView> workDeviceList = new ArrayList<CoTerminalUserView>();

	public static List<CoTerminalUserView> getWorkDeviceList() {
		return workDeviceList;
	}

	public static void setWorkDeviceList(List<CoTerminalUserView> workDeviceList) {
		WorkDeviceListCache.workDeviceList = workDeviceList;
	}
}
