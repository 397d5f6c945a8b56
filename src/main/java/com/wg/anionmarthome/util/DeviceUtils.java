/*
 * Wraps a context so that sensor type numbers can be named through SensorStateUtils. getInstance
 * creates a new wrapper on every call.
 */
package com.wg.anionmarthome.util;

import android.content.Context;

import com.wg.frame.sensor.SensorStateUtils;

/**
 * 设备工具
 */
public class DeviceUtils {
	private final Context context;

	private DeviceUtils(Context context) {
		this.context = context;
	}

	public static DeviceUtils getInstance(Context context) {
		return new DeviceUtils(context);
	}

	/** 传感器类型编号对应的名称 */
	public String getSensorName(int media) {
		return SensorStateUtils.getSensorName(context, media);
	}
}
