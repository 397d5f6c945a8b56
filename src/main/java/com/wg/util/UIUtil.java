/*
 * Toast, dp-to-pixel and soft-keyboard helpers for screens.
 */
package com.wg.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * 界面工具
 */
public class UIUtil {

	public static void ToastMessage(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the int cast rounds to nearest for positive values: 3dp at density 1.5
		// gives 4.5 + 0.5 = 5, not 4.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 隐藏软键盘 */
	public static void hideSoftKeyboard(Activity activity) {
		View view = activity.getCurrentFocus();
		// With no focused view there is no window token to hide the keyboard against, so nothing
		// happens.
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
