/*
 * Returns the display's width and height in pixels as a two-element array, width first.
 */
package com.wg.anionmarthome.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtil {

	/** 屏幕宽高（像素） */
	public static int[] getScreenWidthAndHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[]{dm.widthPixels, dm.heightPixels};
	}
}
