/*
 * Extracts the "dataObject" member of a JSON response as text.
 */
package com.wg.util;

import com.google.gson.JsonParser;

public class FrameJsonUtil {

	/** 返回结果中dataObject的内容（去掉外层括号或引号），没有dataObject时为null */
	public static String getDataObject(String json) {
		// A missing member and a JSON null both print as "null". For {"dataObject":{"a":1}}, the
		// text {"a":1} becomes "a":1 once the first and last characters are removed.
		String objString = "" + new JsonParser().parse(json).getAsJsonObject().get("dataObject");
		return "null".equals(objString) ? null : objString.substring(1, objString.length() - 1);
	}
}
