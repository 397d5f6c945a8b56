/*
 * Static helpers that turn JSON text into objects with a new Gson per call; the list variant takes
 * a full generic Type so the element type survives erasure.
 */
package com.wg.anionmarthome.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class GsonUtil {

	public static <T> T parseJsonToBean(String json, Class<T> clazz) {
		return new Gson().fromJson(json, clazz);
	}

	/** type为列表类型，如new TypeToken<List<X>>(){}.getType() */
	public static List<?> parseJsonToList(String json, Type type) {
		return new Gson().fromJson(json, type);
	}
}
