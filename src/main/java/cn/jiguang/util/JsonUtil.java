package cn.jiguang.util;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 相关操作工具类
 * 
 */
public final class JsonUtil {

	/**
	 * 转换为格式化字符串
	 * 
	 * @param json
	 *            原 JSON对象
	 * @return 格式化字符串
	 */
	public static String toPrettyString(JSONObject json) {
		String result;

		try {
			// Two-space indentation; falls back to the compact form if that fails.
			result = json.toString(2);
		} catch (JSONException e) {
			result = json.toString();
		}

		return result;
	}

	/**
	 * 从源 JSON 对象中筛选给定的字段组装成新的 JSON 对象
	 * 
	 * @param src
	 *            源 JSON 对象
	 * @param keys
	 *            所有待挑选的键。 若为 null 或者空集合时，则返回一个空的 JSON 对象。
	 * @return 包含 {@code keys} 中有定义的键的新 JSON 对象
	 */
	public static JSONObject pickKeys(JSONObject src, Set<String> keys) {
		JSONObject result = new JSONObject();

		if ((keys != null) && (!keys.isEmpty())) {

			for (String key : keys) {
				try {
					// opt gives null for a missing key, and put with null removes rather than
					// stores, so absent keys stay out of the result.
					result.put(key, src.opt(key));
				} catch (JSONException e) {
					continue;
				}
			}
		}

		return result;
	}

	/**
	 * 将 JSON 对象各属性合并到源对象
	 * 
	 * @param dest
	 *            源 JSON 对象
	 * @param appendix
	 *            待合并的 JSON 对象
	 */
	public static void merge(JSONObject dest, JSONObject appendix) {
		if (appendix == null || appendix.length() == 0)
			return;

		if (dest == null)
			return;

		for (@SuppressWarnings("unchecked")
		Iterator<String> iter = appendix.keys(); iter.hasNext();) {
			String key = iter.next();
			try {
				// Same-named keys in dest are overwritten, not merged deeply.
				dest.put(key, appendix.get(key));
			} catch (JSONException e) {
				continue;
			}
		}
	}

	/**
	 * 获取 JSON 字符串编码后的字节长度
	 * 
	 * @param data
	 *            JSON 对象
	 * @return 编码后的字节长度，失败或对象为空时为 0
	 */
	public static int getEncodedLength(JSONObject data) {
		int length = 0;
		// An empty object yields 0, not the length of "{}".
		if (data == null || data.length() == 0)
			return length;
		try {
			byte[] b = JsonHasher.encode(data.toString());
			length = b.length;
		} catch (Throwable e) {
		}

		return length;
	}
}
