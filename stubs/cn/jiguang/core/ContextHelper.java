// Stand-in for the JPush/JCore SDK's ContextHelper (not served by any registry).
package cn.jiguang.core;

import android.content.Context;

public class ContextHelper {
	public static Context getAppContext(Context context) {
		return context == null ? null : context.getApplicationContext();
	}
}
