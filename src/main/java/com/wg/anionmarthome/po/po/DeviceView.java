/*
 * A serializable holder that pairs a device name and an int media value with a list of sensor
 * views; the setters store values as given, and no member reads another.
 */
package com.wg.anionmarthome.po.po;

import com.wg.frame.device.view.DeviceSensorView;

import java.io.Serializable;
import java.util.List;

public class DeviceView implements Serializable {
	private int majorMedia;
	private String deviceName;
	private List<DeviceSensorView> sensors;

	public int getMajorMedia() {
		return majorMedia;
	}

	public void setMajorMedia(int majorMedia) {
		this.majorMedia = majorMedia;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public List<DeviceSensorView> getSensors() {
		return sensors;
	}

	/**
	 * The list reference is stored and returned as it is, so changes made through it are seen by
	 * every holder of this object.
	 */
	public void setSensors(List<DeviceSensorView> sensors) {
		this.sensors = sensors;
	}
}
