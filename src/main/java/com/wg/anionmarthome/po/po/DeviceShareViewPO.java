/*
 * A read-only share record with a device ID, a nickname and a map of further share data. Each
 * getter returns its field as is, null included.
 */
package com.wg.anionmarthome.po.po;

import java.io.Serializable;
import java.util.Map;

/**
 * 分享设备记录.
 */
public class DeviceShareViewPO implements Serializable {
	private String deviceId;
	private String nickName;
	private Map<String, Object> shareMap;

	public String getDeviceId() {
		return deviceId;
	}

	public String getNickName() {
		return nickName;
	}

	/**
	 * Returns the map object itself, so a caller's edits change this record.
	 */
	public Map<String, Object> getShareMap() {
		return shareMap;
	}
}
