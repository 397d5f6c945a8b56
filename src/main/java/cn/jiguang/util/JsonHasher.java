package cn.jiguang.util;

import java.io.UnsupportedEncodingException;

/**
 * JSON 字符串编码
 */
final class JsonHasher {

	/**
	 * 按 UTF-8 编码 JSON 字符串
	 */
	static byte[] encode(String json) throws UnsupportedEncodingException {
		return json.getBytes("UTF-8");
	}
}
