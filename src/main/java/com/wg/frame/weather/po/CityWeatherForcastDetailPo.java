/*
 * One day of forecast, with high and low as text and a nested day part; fields have getters only.
 */
package com.wg.frame.weather.po;

import java.io.Serializable;

/**
 * 一天的天气预报.
 */
public class CityWeatherForcastDetailPo implements Serializable {
	private String high;
	private String low;
	private DayBean day;

	public String getHigh() {
		return high;
	}

	public String getLow() {
		return low;
	}

	public DayBean getDay() {
		return day;
	}

	/**
	 * Nested day part that holds only the weather type text.
	 */
	public static class DayBean implements Serializable {
		private String type;

		public String getType() {
			return type;
		}
	}
}
