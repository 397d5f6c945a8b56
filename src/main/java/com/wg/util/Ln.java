/*
 * Logging front end under one tag. Every level goes through log, which finds an optional Throwable
 * as either the sole message or the last argument, formats the message only when arguments remain,
 * and appends the stack trace.
 */
package com.wg.util;

import android.util.Log;

/**
 * 日志（RoboGuice风格）：有参数时消息按String.format格式化，异常可放在最前或最后
 */
public class Ln {
	private static final String TAG = "wg";

	public static int e(Throwable t, Object msg, Object... args) {
		return log(Log.ERROR, t, msg, args);
	}

	public static int e(Object msg, Object... args) {
		return log(Log.ERROR, null, msg, args);
	}

	public static int w(Object msg, Object... args) {
		return log(Log.WARN, null, msg, args);
	}

	public static int i(Object msg, Object... args) {
		return log(Log.INFO, null, msg, args);
	}

	public static int d(Object msg, Object... args) {
		return log(Log.DEBUG, null, msg, args);
	}

	private static int log(int priority, Throwable t, Object msg, Object[] args) {
		// A lone Throwable passed as the message becomes the logged exception with empty text, as
		// in Ln.e(ex).
		if (t == null && msg instanceof Throwable && args.length == 0) {
			t = (Throwable) msg;
			msg = "";
		}
		// A trailing Throwable is removed before formatting: Ln.w("id %s", id, ex) formats "id %s"
		// with id and then appends ex's stack trace.
		if (t == null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
			t = (Throwable) args[args.length - 1];
			args = java.util.Arrays.copyOf(args, args.length - 1);
		}
		// With no arguments, msg is printed as it is, so a % in it is not read as a format
		// specifier.
		String s = args.length > 0 ? String.format(String.valueOf(msg), args) : String.valueOf(msg);
		// Returns the byte count reported by Log.println.
		return Log.println(priority, TAG, t == null ? s : s + '\n' + Log.getStackTraceString(t));
	}
}
