/*
 * Re-encodes text by reading its UTF-8 bytes as ISO-8859-1, one char per byte, so a two-byte
 * character becomes two chars.
 */
package com.wg.util;

import java.io.UnsupportedEncodingException;

public class CodeUtil {

	/** UTF-8字节按ISO-8859-1重新解释 */
	public static String transUtf2Iso(String str) throws UnsupportedEncodingException {
		return new String(str.getBytes("UTF-8"), "ISO-8859-1");
	}
}
