// Stand-in for MPAndroidChart v2's Utils (not served by any registry): number formatting as the library does it
// (rounded half up, ',' as decimal mark, '.' between thousands when asked).
package com.github.mikephil.charting.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public abstract class Utils {
	public static String formatNumber(float number, int digitCount, boolean separateThousands) {
		StringBuilder pattern = new StringBuilder(separateThousands ? "#,##0" : "0");
		if (digitCount > 0) {
			pattern.append('.');
			for (int i = 0; i < digitCount; i++) {
				pattern.append('0');
			}
		}
		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		symbols.setDecimalSeparator(',');
		symbols.setGroupingSeparator('.');
		DecimalFormat format = new DecimalFormat(pattern.toString(), symbols);
		format.setRoundingMode(RoundingMode.HALF_UP);
		return format.format(number);
	}
}
