/*
 * A read-only record of one gas device's identity, type, online state and two power values, all as
 * text. Getters turn null into "", and with no setters the fields are filled only by reflection or
 * deserialization.
 */
package com.wg.anionmarthome.po;

import java.io.Serializable;

/**
 * 燃气报警器实时数据.
 */
public class IotGasRealtimeView implements Serializable {
	private String deviceId;
	private String deviceName;
	private String deviceType;
	private String onlineState;
	/**
	 * Two separate power fields, kept as strings.
	 */
	private String power1;
	private String power2;

	public String getDeviceId() {
		return deviceId == null ? "" : deviceId;
	}

	public String getDeviceName() {
		return deviceName == null ? "" : deviceName;
	}

	public String getDeviceType() {
		return deviceType == null ? "" : deviceType;
	}

	public String getOnlineState() {
		return onlineState == null ? "" : onlineState;
	}

	public String getPower1() {
		return power1 == null ? "" : power1;
	}

	public String getPower2() {
		return power2 == null ? "" : power2;
	}
}
