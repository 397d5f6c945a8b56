/*
 * Turns weather readings of the form "state,value" into bare values and keeps only the readings
 * that have one.
 */
package com.wg.frame.weather.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WeatherUtils {

	/**
	 * 取数值：形如"状态,数值"时取逗号后的数值
	 */
	public static String parseValue(String value) {
		if (value != null && value.contains(",")) {
			// The -1 limit keeps a trailing empty part, so "O3," gives "" instead of throwing, and
			// "良,52" gives "52".
			value = value.split(",", -1)[1];
		}
		return value;
	}

	/**
	 * 过滤出有数值的天气指标，按"类型_数值"返回
	 */
	public static List<String> weatherAqisFilter(Set<Map.Entry<Integer, String>> medias) {
		List<String> res = new ArrayList<String>();
		for (Map.Entry<Integer, String> media : medias) {
			String value = parseValue(media.getValue());
			if (value != null && !"".equals(value)) {
				// Key 201 with the value "26" becomes "201_26"; an empty value is dropped.
				res.add(media.getKey() + "_" + value);
			}
		}
		return res;
	}
}
