package com.wg.frame.devweather.view;

import com.wg.frame.device.view.DeviceSensorView;

/**
 * 天气站的一个传感器显示项（同设备页传感器项）.
 */
public class DevWeatherSensorView extends DeviceSensorView {
}
