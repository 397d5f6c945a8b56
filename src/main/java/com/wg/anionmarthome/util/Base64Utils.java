/*
 * Builds an HTTP Basic authorization value by Base64-encoding the UTF-8 bytes of a string and
 * prefixing "Basic ".
 */
package com.wg.anionmarthome.util;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.httpclient.util.EncodingUtil;

/**
 * 生成 "Basic " 前缀的 Base64 编码字符串
 */
public class Base64Utils {

	public static String encode(String param)
	{
		// Returned as-is when anything throws, such as a null param.
		String result = "";
		try {			
			byte[] byt = param.getBytes("UTF-8");
			result = "Basic "+EncodingUtil.getAsciiString(Base64.encodeBase64(byt));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;		
	}
	
}
