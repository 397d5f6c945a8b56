/*
 * Stores app settings in two private SharedPreferences files: a typed parameter file for String or
 * Integer values, and a plain string file. Per-device settings live in the parameter file under a
 * fixed prefix plus the device id, so each device keeps its own history date type, sensor media
 * and position. The located City is written through obj2String and read back through string2Object
 * as Java-serialized bytes in Base64 text, so the two methods must stay symmetric.
 */
package com.wg.anionmarthome.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.wg.anionmarthome.po.po.City;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 本地参数存储（SharedPreferences）
 */
public class PreferenceUtil {
	/**
	 * File names for the two stores; renaming either one leaves values saved under the old name
	 * unreachable.
	 */
	private static final String PARAM_FILE = "SmartHomeParam";
	private static final String NORMAL_FILE = "SmartHomeNormalData";
	private static final String CITY_LOC = "CITY_LOC";
	/**
	 * Prefixes that are completed with a device id, e.g. POSITION_ followed by the id.
	 */
	private static final String HIS_DATE_TYPE = "HIS_DATE_TYPE_";
	private static final String HIS_MEDIA = "HIS_MEDIA_";
	private static final String POSITION = "POSITION_";

	private static SharedPreferences sp(Context context, String file) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	/** 按默认值的类型（String/Integer）读取参数 */
	@SuppressWarnings("unchecked")
	public static <T> T getParam(Context context, String key, T defValue) {
		SharedPreferences sp = sp(context, PARAM_FILE);
		// The default's runtime type picks the getter: an Integer default reads an int, and
		// anything else is read as a String. The default must match how the key was written,
		// because SharedPreferences throws ClassCastException on a type mismatch.
		if (defValue instanceof Integer) {
			return (T) Integer.valueOf(sp.getInt(key, (Integer) defValue));
		}
		return (T) sp.getString(key, (String) defValue);
	}

	public static void putParam(Context context, String key, Object value) {
		SharedPreferences.Editor editor = sp(context, PARAM_FILE).edit();
		// Any value that is not an Integer is cast to String, so other types fail here with
		// ClassCastException.
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else {
			editor.putString(key, (String) value);
		}
		// commit writes synchronously and blocks until the file has been saved.
		editor.commit();
	}

	public static String getNormalData(Context context, String key) {
		// Missing keys read as an empty string.
		return getNormalData(context, key, "");
	}

	public static String getNormalData(Context context, String key, String defValue) {
		return sp(context, NORMAL_FILE).getString(key, defValue);
	}

	public static void saveNormalData(Context context, String key, String value) {
		sp(context, NORMAL_FILE).edit().putString(key, value).commit();
	}

	/** 保存定位城市 */
	public static void saveCityLoc(Context context, City city) throws IOException {
		putParam(context, CITY_LOC, obj2String(city));
	}

	/** 读取定位城市，没有时为null */
	public static City getCityLoc(Context context) throws IOException, ClassNotFoundException {
		String str = getParam(context, CITY_LOC, "");
		// An empty string marks that no city was saved, and it becomes null instead of being
		// deserialized.
		return "".equals(str) ? null : (City) string2Object(str);
	}

	/** 历史数据类型（HOUR_24/DAY_30/DAY_366），没有时为"" */
	public static String getHisDateType(Context context, String deviceId) {
		return getParam(context, HIS_DATE_TYPE + deviceId, "");
	}

	public static void saveHisDateType(Context context, String deviceId, String dateType) {
		putParam(context, HIS_DATE_TYPE + deviceId, dateType);
	}

	/** 历史数据的传感器类型，十六进制保存，默认温度(201) */
	public static String getHisMedia(Context context, String deviceId) {
		// The default is the hex text of 201, "c9"; saved values use the same hex form, so stored
		// values and the default compare alike.
		return getParam(context, HIS_MEDIA + deviceId, Integer.toHexString(201));
	}

	public static void saveHisMedia(Context context, String deviceId, int media) {
		putParam(context, HIS_MEDIA + deviceId, Integer.toHexString(media));
	}

	/** 选中的传感器位置，没有时为-1 */
	public static int getPosition(Context context, String deviceId) {
		// An int default routes getParam to getInt.
		return getParam(context, POSITION + deviceId, -1);
	}

	public static void savePosition(Context context, int position, String deviceId) {
		putParam(context, POSITION + deviceId, position);
	}

	/** 对象序列化后以Base64字符串表示 */
	public static String obj2String(Object obj) throws IOException {
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		ObjectOutputStream oOut = new ObjectOutputStream(bOut);
		oOut.writeObject(obj);
		// Closing the stream flushes its buffered block data before the bytes are taken; without
		// it the output can be cut short.
		oOut.close();
		// Base64.DEFAULT inserts line breaks, which Base64.decode accepts on the way back.
		return Base64.encodeToString(bOut.toByteArray(), Base64.DEFAULT);
	}

	/** obj2String的逆操作 */
	public static Object string2Object(String str) throws IOException, ClassNotFoundException {
		ObjectInputStream oIn = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT)));
		// The finally closes the stream even when readObject fails on corrupt data or an unknown
		// class.
		try {
			return oIn.readObject();
		} finally {
			oIn.close();
		}
	}
}
