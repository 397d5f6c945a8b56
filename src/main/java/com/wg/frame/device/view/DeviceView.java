/*
 * Serializable holder for one device's display data: its id, name, online state and update time, a
 * primary reading, a second reading with the suffix 1, a media int and a list of per-sensor views.
 * Every field is set and read through plain accessors. Only getOnlineState changes what it
 * returns. Because the class goes through Java serialization, the sensors list and its
 * DeviceSensorView elements must also be serializable at runtime, or writing the object fails.
 */
package com.wg.frame.device.view;

import java.io.Serializable;
import java.util.List;

public class DeviceView implements Serializable {

	private String deviceId;
	
	private String deviceName;
	
	private String onlineState;
	
	private String updateTime;
	
	private String majorName;
	
	private String majorUnit;
	
	private int majorState;
	
	private int majorColor;
	
	private String majorValue;
	
	private String majorName1;
	
	private String majorUnit1;
	
	private String majorValue1;
	
	/**
	 * Has no default, so getSensors returns null until setSensors is called.
	 */
	private List<DeviceSensorView> sensors;
	
	/**
	 * Read through isBind() and written through setBind(); false until set.
	 */
	private boolean isBind = false;

	public boolean isBind() {
		return isBind;
	}

	public void setBind(boolean bind) {
		isBind = bind;
	}

	public int getMajorMedia() {
		return majorMedia;
	}

	public void setMajorMedia(int majorMedia) {
		this.majorMedia = majorMedia;
	}

	/**
	 * Declared after its accessors, which Java allows; it is 0 until setMajorMedia is called.
	 */
	private int majorMedia;
	
	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	/**
	 * A null online state comes back as an empty string, so callers can call string methods on it
	 * directly. The other String getters here can still return null.
	 */
	public String getOnlineState() {
		return onlineState==null?"":onlineState;
	}

	public void setOnlineState(String onlineState) {
		this.onlineState = onlineState;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public List<DeviceSensorView> getSensors() {
		return sensors;
	}

	public void setSensors(List<DeviceSensorView> sensors) {
		this.sensors = sensors;
	}

	public String getMajorName() {
		return majorName;
	}

	public void setMajorName(String majorName) {
		this.majorName = majorName;
	}

	public String getMajorUnit() {
		return majorUnit;
	}

	public void setMajorUnit(String majorUnit) {
		this.majorUnit = majorUnit;
	}

	public int getMajorState() {
		return majorState;
	}

	public void setMajorState(int majorState) {
		this.majorState = majorState;
	}

	public int getMajorColor() {
		return majorColor;
	}

	public void setMajorColor(int majorColor) {
		this.majorColor = majorColor;
	}

	public String getMajorValue() {
		return majorValue;
	}

	public void setMajorValue(String majorValue) {
		this.majorValue = majorValue;
	}

	public String getMajorName1() {
		return majorName1;
	}

	public void setMajorName1(String majorName1) {
		this.majorName1 = majorName1;
	}

	public String getMajorUnit1() {
		return majorUnit1;
	}

	public void setMajorUnit1(String majorUnit1) {
		this.majorUnit1 = majorUnit1;
	}

	public String getMajorValue1() {
		return majorValue1;
	}

	public void setMajorValue1(String majorValue1) {
		this.majorValue1 = majorValue1;
	}

	/**
	 * Leaves out majorMedia, the three fields with the suffix 1 and isBind, and prints the int
	 * fields inside quotes. A new field is not printed unless it is added here as well.
	 */
	@Override
	public String toString() {
		return "DeviceView{" +
				"deviceId='" + deviceId + '\'' +
				", deviceName='" + deviceName + '\'' +
				", onlineState='" + onlineState + '\'' +
				", updateTime='" + updateTime + '\'' +
				", majorName='" + majorName + '\'' +
				", majorUnit='" + majorUnit + '\'' +
				", majorState='" + majorState + '\'' +
				", majorColor='" + majorColor + '\'' +
				", majorValue='" + majorValue + '\'' +
				", sensors=" + sensors +
				'}';
	}
}
