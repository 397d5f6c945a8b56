/*
 * Reads an asset file in full into a UTF-8 string, copying 4 KB at a time. On an IOException it
 * logs the file name and returns an empty string.
 */
package com.wg.anionmarthome.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取assets目录下的json文件
 */
public class GetJsonDataUtil {

	public String getJson(Context context, String fileName) {
		try {
			InputStream in = context.getAssets().open(fileName);
			ByteArrayOutputStream bOut = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1; ) {
				bOut.write(buf, 0, n);
			}
			in.close();
			// Decoded once, at the end, so a multibyte character split across two 4 KB chunks
			// still decodes correctly.
			return bOut.toString("UTF-8");
		} catch (IOException e) {
			Ln.e(e, "读取assets文件异常：" + fileName);
			return "";
		}
	}
}
