package com.wg.anionmarthome.constant;

public class SensorConstant {

	// 当前酒驾检测浓度 正常
	public static final int NORMAL = 0;
	// 当前酒驾检测浓度 警报
	public static final int MIDDLE = 1;
	// 当前酒驾检测浓度 超过警报
	public static final int HIGH = 2;

}
