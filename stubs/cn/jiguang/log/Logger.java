// Stand-in for the JPush/JCore SDK's logger (not served by any registry): writes to logcat.
package cn.jiguang.log;

import android.util.Log;

public class Logger {
	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}
