/*
 * Small UI helpers for language checks, dp-to-pixel conversion, short toasts and hiding the
 * navigation bar.
 */
package com.wg.anionmarthome.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * 界面工具
 */
public class UIUtil {

	/** 当前语言是否中文 */
	public static boolean isZh(Context context) {
		return "zh".equals(context.getResources().getConfiguration().locale.getLanguage());
	}

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 is 4.5, plus 0.5 gives 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static void ToastMessage(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** 隐藏底部虚拟按键 */
	public static void hideBottomUIMenu(Activity activity) {
		// With IMMERSIVE_STICKY, a swipe shows the bar for a moment and it hides again without
		// resetting the flags.
		activity.getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}
}
