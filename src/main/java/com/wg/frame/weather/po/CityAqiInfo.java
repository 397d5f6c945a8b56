/*
 * Read-only holder of a city's air quality: name, update time, url text, and a map from hex sensor
 * type to reading.
 */
package com.wg.frame.weather.po;

import java.util.Map;

/**
 * 城市空气质量(aqis：十六进制传感器类型->值)，url传递主要污染物.
 */
public class CityAqiInfo {
	private String name;
	private String updateTime;
	private String url;
	private Map<String, String> aqis;

	public String getName() {
		return name;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getUrl() {
		return url;
	}

	public Map<String, String> getAqis() {
		return aqis;
	}
}
