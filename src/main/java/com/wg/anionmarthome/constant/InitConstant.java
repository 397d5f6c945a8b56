/*
 * Holds build-mode flags and variant codes for the app.
 */
package com.wg.anionmarthome.constant;

public class InitConstant {

	public static final boolean IS_PUBLISH = false;
	// true：自定义  false：正式
	public static final boolean IS_CUSTOM = !IS_PUBLISH;

	public static final String PUBLIC_ALCOHOL = "1";
	public static final String PUBLIC_NARCOTICS = "2";
	/**
	 * Starts as the narcotics code but, not being final, can change at runtime.
	 */
	public static String PUBLIC_CUSTOM_CORP = PUBLIC_NARCOTICS;
	public static String JPUSH_REGID = "";
}
