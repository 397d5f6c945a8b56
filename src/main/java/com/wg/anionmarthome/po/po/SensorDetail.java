/*
 * A mutable holder for one sensor ID, which DeviceRegUtil fills from device IDs.
 */
package com.wg.anionmarthome.po.po;

/**
 * 已绑定的传感器.
 */
public class SensorDetail {
	private String sensorId;

	public String getSensorId() {
		return sensorId;
	}

	public void setSensorId(String sensorId) {
		this.sensorId = sensorId;
	}
}
