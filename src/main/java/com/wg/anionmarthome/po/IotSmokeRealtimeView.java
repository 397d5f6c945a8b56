/*
 * A read-only record of one smoke device's identity, online state, record time, two power values
 * and smoke reading, all as strings. Getters turn null into "", and the fields are only filled
 * reflectively or through deserialization.
 */
package com.wg.anionmarthome.po;

import java.io.Serializable;

/**
 * 烟感实时数据.
 */
public class IotSmokeRealtimeView implements Serializable {
	private String deviceId;
	private String deviceName;
	private String onlineState;
	private String createTime;
	private String power1;
	private String power2;
	/**
	 * The smoke reading as text, with no numeric parsing done here.
	 */
	private String smoke;

	public String getDeviceId() {
		return deviceId == null ? "" : deviceId;
	}

	public String getDeviceName() {
		return deviceName == null ? "" : deviceName;
	}

	public String getOnlineState() {
		return onlineState == null ? "" : onlineState;
	}

	public String getCreateTime() {
		return createTime == null ? "" : createTime;
	}

	public String getPower1() {
		return power1 == null ? "" : power1;
	}

	public String getPower2() {
		return power2 == null ? "" : power2;
	}

	public String getSmoke() {
		return smoke == null ? "" : smoke;
	}
}
