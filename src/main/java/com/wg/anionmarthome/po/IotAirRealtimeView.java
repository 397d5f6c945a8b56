/*
 * A read-only snapshot of one air-monitoring device's latest readings: identity, online state,
 * record time, and environmental values from temperature to noise. Every value is a string, and
 * every getter turns null into "". With no setters or constructor, the private fields can only be
 * filled by reflection or by Java deserialization through Serializable.
 */
package com.wg.anionmarthome.po;

import java.io.Serializable;

/**
 * 空气盒子实时数据.
 */
public class IotAirRealtimeView implements Serializable {
	private String deviceId;
	private String deviceName;
	/**
	 * The online state is text, and this class gives its values no meaning.
	 */
	private String onlineState;
	private String createTime;
	/**
	 * Readings are stored as text without units. Callers must parse them before any numeric
	 * comparison.
	 */
	private String temp;
	private String hum;
	private String pm25;
	private String pm10;
	private String tvoc;
	private String co2;
	private String no2;
	private String so2;
	private String o3;
	private String formaldehyde;
	private String light;
	/**
	 * Exposed through getOMin, with the capital O used in the getter name.
	 */
	private String oMin;
	private String vov;
	private String benzol;
	private String noise;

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

	public String getTemp() {
		return temp == null ? "" : temp;
	}

	public String getHum() {
		return hum == null ? "" : hum;
	}

	public String getPm25() {
		return pm25 == null ? "" : pm25;
	}

	public String getPm10() {
		return pm10 == null ? "" : pm10;
	}

	public String getTvoc() {
		return tvoc == null ? "" : tvoc;
	}

	public String getCo2() {
		return co2 == null ? "" : co2;
	}

	public String getNo2() {
		return no2 == null ? "" : no2;
	}

	public String getSo2() {
		return so2 == null ? "" : so2;
	}

	public String getO3() {
		return o3 == null ? "" : o3;
	}

	public String getFormaldehyde() {
		return formaldehyde == null ? "" : formaldehyde;
	}

	public String getLight() {
		return light == null ? "" : light;
	}

	/**
	 * Returns "" when unset, like every other getter here.
	 */
	public String getOMin() {
		return oMin == null ? "" : oMin;
	}

	public String getVov() {
		return vov == null ? "" : vov;
	}

	public String getBenzol() {
		return benzol == null ? "" : benzol;
	}

	public String getNoise() {
		return noise == null ? "" : noise;
	}
}
