/*
 * Splits a flat key/value map into sensor entries (keys containing "SensorNo" or "CtrlId") and all
 * other fields, groups the sensor entries by the value of each key containing "CreateTime", then
 * copies back only the groups whose time is near the newest. parseSensors runs pre, handleSensors
 * and getLastestSensor in that order, and each fills or reads the same res map.
 */
package com.wg.anionmarthome.filter;

import com.wg.util.DateUtils;
import com.wg.util.Ln;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SensorFilter {
	/**
	 * 解析出当前数据
	 * @param info
	 */
	public static Map<String, String> parseSensors(Map<String, String> info) {
		// Null or empty input yields a new empty map; if a helper throws, the original map is
		// returned instead of res.
		if (info == null || info.size() == 0) {
			info = new HashMap<String, String>();
		} else {
			try {
				Map<String, String> res = new HashMap<String, String>();
				Map<String, String> sensors = pre(res, info);
				Map<String, Map<String, String>> dateSensors = handleSensors(sensors);
				getLastestSensor(res, dateSensors);
				info = res;
			} catch (Exception e) {
				Ln.e(e, "过滤传感器异常");
			}
		}
		return info;
	}

	private static Map<String, String> pre(Map<String, String> res, Map<String, String> info) {
		Map<String, String> sensors = new HashMap<String, String>();
		for (Map.Entry<String, String> entry : info.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			if (key != null) {
				if (key.contains("SensorNo")) {
					sensors.put(key, value);
				} else if (key.contains("CtrlId")) {
					sensors.put(key, value);
				} else {
					res.put(key, value);
				}
			}
		}
		return sensors;
	}

	private static Map<String, Map<String, String>> handleSensors(Map<String, String> sensors) {
		Map<String, Map<String, String>> dateSensors = new HashMap<String, Map<String, String>>();
		for (Map.Entry<String, String> sensor : sensors.entrySet()) {
			String key = sensor.getKey();
			String time = sensor.getValue();
			if (key.contains("CreateTime")) {
				Map<String, String> temp = new HashMap<String, String>();
				// Prefix runs up to and including the last underscore, so "SensorNo1_CreateTime"
				// gives "SensorNo1_" and gathers every sensor key containing it; with no
				// underscore the prefix is empty and matches all sensor keys.
				String tempSensoPre = key.substring(0, key.lastIndexOf("_") + 1);
				for (Map.Entry<String, String> entry : sensors.entrySet()) {
					if (entry.getKey().contains(tempSensoPre)) {
						temp.put(entry.getKey(), entry.getValue());
					}
				}
				// SensorNum counts how many CreateTime keys share this time, so two such keys with
				// equal values give "2".
				if (dateSensors.containsKey(time)) {
					dateSensors.get(time).putAll(temp);
					String countStr = dateSensors.get(time).get("SensorNum");
					if (countStr == null || "".equals(countStr)) {
						countStr = "1";
					} else {
						countStr = "" + (Integer.valueOf(countStr) + 1);
					}
					dateSensors.get(time).put("SensorNum", countStr);
				} else {
					dateSensors.put(time, temp);
					dateSensors.get(time).put("SensorNum", "1");
				}
			}
		}
		return dateSensors;
	}

	private static void getLastestSensor(Map<String, String> res, Map<String, Map<String, String>> dateSensors) {
		// get the lastest sensor
		try {
			List<String> dates = new LinkedList<String>();
			for (Map.Entry<String, Map<String, String>> entry : dateSensors.entrySet()) {
				dates.add(entry.getKey());
			}
			// Strings are compared lexicographically, and an empty list throws
			// NoSuchElementException, caught below, which leaves res with only the non-sensor
			// fields.
			String latestTime = Collections.max(dates);
			for (String date : dates) {
				if (DateUtils.calAbsInTime(latestTime, date, 300000)) {
					res.putAll(dateSensors.get(date));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
