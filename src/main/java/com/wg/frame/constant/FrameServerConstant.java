/*
 * Holds shared string constants: the smart server addresses, two weather request action names, and
 * key names for user, session, city, device and paging values.
 */
package com.wg.frame.constant;

public class FrameServerConstant {
	public static final String BASE_URI = "http://smart.example/smart/";
	/**
	 * Built from BASE_URI when the class loads, so changing BASE_URI moves this path too.
	 */
	public static final String SERVER_BASE_URI = BASE_URI + "hwmobile/smart/";
	public static final String DEV_WEATHER_VIEW = "DEV_WEATHER_VIEW";
	public static final String WG_WEATHER_URL = "bigscreen!getWeatherDetailInfo";
	public static final String WG_FORCAST_URL = "bigscreen!getWeatherForcastDetailInfo";
	
	/**
	 * Each key's value is the same as its constant name.
	 */
	public static final String USERID = "USERID";
	public static final String SESSIONID = "SESSIONID";
	public static final String CITY_NAME= "CITY_NAME";
	public static final String DEVICE_VIEW= "DEVICE_VIEW";
	public static final String PAGE_NO= "PAGE_NO";
	public static final String PAGE_SIZE= "PAGE_SIZE";
	

}
