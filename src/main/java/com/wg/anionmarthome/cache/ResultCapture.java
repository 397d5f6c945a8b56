/*
 * A static holder for one captured code. It is null until the first set call.
 */
package com.wg.anionmarthome.cache;

/**
 * 扫码结果，处理后置为"".
 */
public class ResultCapture {
	private static String resultCapture;

	public static String getResultCapture() {
		return resultCapture;
	}

	public static void setResultCapture(String resultCapture) {
		ResultCapture.resultCapture = resultCapture;
	}
}
