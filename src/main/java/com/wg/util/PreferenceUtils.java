/*
 * Reads and writes string and boolean settings in one private SharedPreferences file named by
 * FILE_NAME. It also turns a serializable object into Base64 text and back with Java
 * serialization, so an object can be kept as a preference string.
 */
package com.wg.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 本地参数存储（SharedPreferences）及对象与字符串的互转
 */
public class PreferenceUtils {
	private static final String FILE_NAME = "wg_frame";

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static String getParam(Context context, String key, String defValue) {
		return sp(context).getString(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		// commit() writes synchronously and blocks the calling thread until the value is stored;
		// its boolean result is ignored.
		sp(context).edit().putBoolean(key, value).commit();
	}

	/** 对象序列化后以Base64字符串表示 */
	public static String obj2String(Object obj) throws IOException {
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		ObjectOutputStream oOut = new ObjectOutputStream(bOut);
		oOut.writeObject(obj);
		// Closing flushes the object stream's buffered bytes into bOut, so toByteArray sees the
		// whole object.
		oOut.close();
		return Base64.encodeToString(bOut.toByteArray(), Base64.DEFAULT);
	}

	/** obj2String的逆操作 */
	public static Object string2Object(String str) throws IOException, ClassNotFoundException {
		// Fails if str is not Base64 text from obj2String; the stored object's class must be
		// loadable or ClassNotFoundException is thrown.
		ObjectInputStream oIn = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT)));
		try {
			return oIn.readObject();
		} finally {
			oIn.close();
		}
	}
}
