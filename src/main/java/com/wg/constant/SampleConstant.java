/*
 * Builds canned history responses for sample devices when the class loads, in the same JSON shape
 * that the history charts parse.
 */
package com.wg.constant;

import java.util.HashMap;
import java.util.Map;

public class SampleConstant {
	/**
	 * 样机（设备ID以SAMPLE开头）的历史数据：键为“十六进制media_类型”（0为24小时288点，1为按天366点），
	 * 时间YYYYMMDDHHMM/YYYYMMDD由调用处替换为当前时间
	 */
	public static final Map<String, String> DEVICE_HISTORY_DIC = new HashMap<String, String>();

	static {
		// 与ServerDeviceHandler2中样机的实时读数一致
		int[][] samples = {{201, 26}, {202, 27}, {216, 229}, {217, 0}, {48, 612}, {1, 0}, {4, 0}, {23, 0},
				{208, 355}, {209, 55}, {218, 0}};
		// Each pair is a sensor type and a constant reading; the type's hex text plus _0 or _1
		// forms the key, so 201 gives "c9_0" and "c9_1".
		for (int[] sample : samples) {
			String media = Integer.toHexString(sample[0]);
			DEVICE_HISTORY_DIC.put(media + "_0", history(sample[1], 288, "YYYYMMDDHHMM"));
			DEVICE_HISTORY_DIC.put(media + "_1", history(sample[1], 366, "YYYYMMDD"));
		}
	}

	private static String history(int value, int count, String date) {
		StringBuilder datas = new StringBuilder();
		StringBuilder dates = new StringBuilder();
		for (int i = 0; i < count; i++) {
			// No separator before the first element keeps both arrays valid JSON; the value and
			// the placeholder date each repeat count times.
			String sep = i == 0 ? "" : ",";
			datas.append(sep).append(value);
			dates.append(sep).append('"').append(date).append('"');
		}
		return "{\"dataObject\":{\"datas\":[" + datas + "],\"dates\":[" + dates + "]}}";
	}
}
