/*
 * Read-only, Serializable holder of one sensor's name, value text and text color; this class has
 * no setters.
 */
package com.wg.frame.device.view;

import java.io.Serializable;

/**
 * 设备的一个传感器显示项.
 */
public class DeviceSensorView implements Serializable {
	private String name;
	private String value;
	private int color;

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public int getColor() {
		return color;
	}
}
