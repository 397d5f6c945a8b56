/*
 * Makes the status bar translucent on API 19 and above; older versions are left unchanged.
 */
package com.wg.util;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class WindowTools {

	/** 透明状态栏 */
	public static void initSystemBar(Window window) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}
}
