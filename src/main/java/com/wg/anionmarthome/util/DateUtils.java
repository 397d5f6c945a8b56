/*
 * Formats the current time and turns stored timestamps in the yyyy-MM-dd HH:mm:ss pattern into
 * relative or short display text. Each call creates its own SimpleDateFormat, so no formatter is
 * shared between threads.
 */
package com.wg.anionmarthome.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具，时间格式yyyy-MM-dd HH:mm:ss
 */
public class DateUtils {
	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

	private static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	private static Date parse(String time) {
		// The ParsePosition overload returns null instead of throwing on unparseable text, so
		// callers that dereference the result then throw NullPointerException.
		return new SimpleDateFormat(DATE_TIME).parse(time, new ParsePosition(0));
	}

	public static String getCurrentDateTime() {
		return now(DATE_TIME);
	}

	/**
	 * Uses the same full date-time pattern as getCurrentDateTime.
	 */
	public static String getCurrentTime() {
		return now(DATE_TIME);
	}

	public static String getCurrentyyyyMMddHHmm() {
		return now("yyyyMMddHHmm");
	}

	public static String getCurrentyyyyMMdd() {
		return now("yyyyMMdd");
	}

	/** 距现在的分钟数 */
	public static Integer getMinitusFromNow(String time) {
		// Integer division rounds toward zero. A time 90 seconds ago gives 90000/60000 = 1, and a
		// future time gives zero or less.
		return (int) ((System.currentTimeMillis() - parse(time).getTime()) / 60000);
	}

	/** 更新时间的显示：一小时内为“N分钟前”，一天内为“N小时前”，否则为原时间 */
	public static String getDaysFromNow(String time) {
		int min = getMinitusFromNow(time);
		// Zero or negative minutes, including future times, show as "刚刚".
		if (min < 1) {
			return "刚刚";
		} else if (min < 60) {
			return min + "分钟前";
		} else if (min < 24 * 60) {
			// Whole hours, rounded down, so 150 minutes gives "2小时前". At 1440 minutes or more the
			// original text is returned.
			return min / 60 + "小时前";
		}
		return time;
	}

	/** 下拉刷新的时间显示：今天为HH:mm:ss，否则为MM-dd HH:mm:ss */
	public static String getPullDaysFromNow(String time) {
		Date date = parse(time);
		// Compares only the calendar day in yyyyMMdd, so a time from yesterday at 23:59 gets the
		// month and day prefix.
		String pattern = now("yyyyMMdd").equals(new SimpleDateFormat("yyyyMMdd").format(date)) ? "HH:mm:ss" : "MM-dd HH:mm:ss";
		return new SimpleDateFormat(pattern).format(date);
	}
}
