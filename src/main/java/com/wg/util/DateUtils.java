/*
 * Date helpers that build a new SimpleDateFormat on each call, in the default locale and time zone
 * unless a zone is set.
 */
package com.wg.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期工具
 */
public class DateUtils {
	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	private static final String[] WEEK_CN = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

	/** 两个时间(yyyy-MM-dd HH:mm:ss)相差是否不超过millis毫秒 */
	public static boolean calAbsInTime(String time1, String time2, long millis) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(DATE_TIME);
		// The absolute difference makes the order irrelevant; times one minute apart with millis
		// 60000 return true.
		return Math.abs(format.parse(time1).getTime() - format.parse(time2).getTime()) <= millis;
	}

	/** 当前时间，用于文件名：yyyyMMddHHmmss */
	public static String getCurrentDateTime() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	/** 从今天起count天的星期名称 */
	public static String[] getDaysAfterCn(int count) {
		String[] res = new String[count];
		Calendar calendar = Calendar.getInstance();
		for (int i = 0; i < count; i++) {
			// DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting one indexes WEEK_CN from
			// Sunday.
			res[i] = WEEK_CN[calendar.get(Calendar.DAY_OF_WEEK) - 1];
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		return res;
	}

	/** 服务器时间(北京时间)转为本地时区时间 */
	public static String transServer2LocalTime(String serverTime) throws ParseException {
		SimpleDateFormat server = new SimpleDateFormat(DATE_TIME);
		server.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		// Parsed as GMT+8 into an instant, then formatted in the device's default zone; 08:00:00
		// server time prints as 00:00:00 on a UTC device.
		return new SimpleDateFormat(DATE_TIME).format(server.parse(serverTime));
	}
}
