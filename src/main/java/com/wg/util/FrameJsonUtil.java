package com.wg.util;

import com.google.gson.JsonParser;

public class FrameJsonUtil {

	/** 返回结果中dataObject的内容（去掉外层括号或引号） */
	public static String getDataObject(String json) {
		String objString = "" + new JsonParser().parse(json).getAsJsonObject().get("dataObject");
		return objString.substring(1, objString.length() - 1);
	}
}
