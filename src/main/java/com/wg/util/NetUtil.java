/*
 * Network helpers: a connectivity check, a URL query builder, and blocking HTTP GET and POST that
 * return the response body as UTF-8 text. Both requests go through open, which sets the timeouts.
 * They then go through read, which drains the stream and disconnects in a finally block. The calls
 * block, so they belong off the main thread.
 */
package com.wg.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络工具：网络检查及HTTP请求
 */
public class NetUtil {

	/** 网络是否可用 */
	public static boolean chkNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active.
		return info != null && info.isConnected();
	}

	/** 在URL后拼接用户ID及sessionId */
	public static String getUsrSesStr(String url, String userId, String sessionId) {
		// Values are appended unencoded, and the URL must not already carry a query: "u", "7" and
		// "s1" give u?USERID=7&SESSIONID=s1.
		return url + "?USERID=" + userId + "&SESSIONID=" + sessionId;
	}

	/** 以表单POST提交params（headers可为null），返回响应内容 */
	public static String http_post(String url, Map<String, String> params, Map<String, String> headers) throws IOException {
		StringBuilder form = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// {a=1, b=x y} gives a=1&b=x+y; a null value is sent as an empty string, and the
				// map's iteration order sets the pair order.
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
			}
		}
		HttpURLConnection conn = open(url);
		if (headers != null) {
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				conn.setRequestProperty(entry.getKey(), entry.getValue());
			}
		}
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		// Set after the caller's headers, so it replaces any Content-Type passed in.
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		try {
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			// A write failure disconnects here because read, which otherwise disconnects, is never
			// reached.
			conn.disconnect();
			throw e;
		}
		return read(conn);
	}

	/** GET请求，返回响应内容 */
	public static String httpGet(String url) throws IOException {
		return read(open(url));
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Allows 15 s to connect and 30 s between reads before a SocketTimeoutException.
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		return conn;
	}

	private static String read(HttpURLConnection conn) throws IOException {
		try {
			// For HTTP error statuses getInputStream throws IOException; the finally block still
			// disconnects.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bOut = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1; ) {
				bOut.write(buf, 0, n);
			}
			in.close();
			return bOut.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
