/*
 * Checks the configured locale for the Chinese language code and ignores any region.
 */
package com.wg.anionmarthome.util;

import android.content.Context;

public class LocaleUtils {

	/** 当前语言是否中文 */
	public static boolean isCn(Context context) {
		return "zh".equals(context.getResources().getConfiguration().locale.getLanguage());
	}
}
