/*
 * Indexes ServerDeviceListHandler's cached device list by device ID, returning a map from each ID
 * to its CoTerminalUserView.
 */
package com.wg.anionmarthome.util;

import android.content.Context;

import com.wg.anionmarthome.handler.ServerDeviceListHandler;
import com.wg.anionmarthome.po.CoTerminalUserView;
import com.wg.util.Ln;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareUtil {
	
	/** 获取所有设备，以设备ID为键 */
	public static Map<String, Object> getDevices(Context mContext){
		try {
			List<CoTerminalUserView> devicePOList = ServerDeviceListHandler.getInstance(mContext).getCoTerminalUserViewCache();
			Map<String, Object> map = new HashMap<String, Object>();
			// A null or empty cache gives null rather than an empty map, as does any exception.
			// When devices share an ID, only the later one is kept.
			if(devicePOList == null || devicePOList.size() <= 0) return null;
			for(int i = 0; i < devicePOList.size(); i++){
				CoTerminalUserView device = devicePOList.get(i);
				String deviceId = device.getDeviceId();
				map.put(deviceId, device);
			}
			return map;
		} catch (Exception e) {
			Ln.e(e,"ShareUtil getDevices异常");
			return null;
		}
	}
}
