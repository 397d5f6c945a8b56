/*
 * Reads the app's own versionName, returning an empty string after logging if the package lookup
 * fails.
 */
package com.wg.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class SoftUtil {

	/** 应用版本名称 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Ln.e(e, "获取版本名称异常");
			return "";
		}
	}
}
