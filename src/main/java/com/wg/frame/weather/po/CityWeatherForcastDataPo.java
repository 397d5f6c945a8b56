/*
 * Read-only holder of raw forecast data: city name, coordinates, and a map whose values are
 * per-day forecast JSON strings.
 */
package com.wg.frame.weather.po;

import java.util.Map;

/**
 * 天气预报原始数据(aqis：0000~0005->每日预报json).
 */
public class CityWeatherForcastDataPo {
	private String name;
	private String lat;
	private String lon;
	private Map<String, String> aqis;

	public String getName() {
		return name;
	}

	public String getLat() {
		return lat;
	}

	public String getLon() {
		return lon;
	}

	public Map<String, String> getAqis() {
		return aqis;
	}
}
