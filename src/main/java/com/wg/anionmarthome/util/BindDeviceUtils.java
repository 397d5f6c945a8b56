/*
 * Maps device ids to model type strings and derives values from that type. getTypeByDeviceId reads
 * the id's first two characters as a decimal number. getNameByType turns a type into a display
 * string from resources. isHanfen combines the type with a hex number read from characters 2 to 7
 * of the same id.
 */
package com.wg.anionmarthome.util;

import android.content.Context;

import com.wg.anionmarthome.R;

public class BindDeviceUtils {

	/**
	 * 根据设备ID (前两位) 获得设备类型
	 */
	public static String getTypeByDeviceId(String modelId) {
		String modeStr = "";
		try {
			if (modelId != null && !"".equals(modelId) && modelId.length() >= 1) {
				// An id shorter than two characters, or one whose prefix is not a number, throws
				// here. The catch below then returns an empty string, and so does any prefix not
				// listed. Example: "7301A2…" gives 73, which maps to AIRRADIO.A2SE.
				int model = Integer.valueOf(modelId.substring(0, 2));
				switch (model) {
					case 60 :
						modeStr = "HANWEI.N1";
						break;
					case 77 :
						modeStr = "AIRRADIO.A2G_COLOR";
						break;
					case 78 :
						modeStr = "AIRRADIO.A2Y_COLOR";
						break;
					case 70 :
						modeStr = "AIRRADIO.A2G";
						break;
					case 71 :
						modeStr = "AIRRADIO.A2G";
						break;
					case 72 :
						modeStr = "AIRRADIO.A2Y";
						break;
					case 73 :
						modeStr = "AIRRADIO.A2SE";
						break;
					case 50 :
						modeStr = "AIRRADIO.A1";
						break;
					case 41 :
						modeStr = "AIRRADIO.A1LITE";
						break;
					case 40 :
						modeStr = "AIRRADIO.A1PLUS";
						break;
					case 75 :
						modeStr = "AIRRADIO.A1S";
						break;
					case 76 :
						modeStr = "AIRRADIO.A6";
						break;
					case 30 :
						modeStr = "AIRRADIO.R2";
						break;
					case 31 :
						modeStr = "AIRRADIO.R2";
						break;
					case 10 :
						modeStr = "AIRRADIO.R1";
						break;
					case 20 :
						modeStr = "AIRRADIO.E1PRO";
						break;
					case 80 :
						modeStr = "AIRRADIO.NEGO2";
				}
			}
		} catch (Exception e) {
			// Any exception ends with an empty string, the same result as an unlisted prefix.
			Ln.e(e, "根据设备ID获取设备类型异常");
			try {
				modeStr = "";
			} catch (Exception e1) {

			}
		}
		return modeStr;
	}
	
	/**
	 * 根据设备类型来找到对应的显示名称
	 */
	public static String getNameByType(Context context, String deviceType) {
		int deviceNameResId = 0;
		// Switching on a null string throws NullPointerException. Every type except AIRRADIO.R2
		// falls to the default name.
		switch (deviceType) {
			case "AIRRADIO.R2" :
				deviceNameResId = R.string.ui_home_device_type_r2_name;
				break;
			default :
				deviceNameResId = R.string.ui_home_device_type_a1_name;
		}
		return context.getString(deviceNameResId);
	}
	
	public static boolean isHanfen(String modelId){
		String type = getTypeByDeviceId(modelId);
		boolean is = false;
		// Characters 2 to 7 are parsed as hex, so the id must have at least 8 characters. A2SE
		// example: "73000191" gives 0x191 = 401, which is above 400, so the result is true.
		// R1/R2/N1 example: a value of 60000 gives 60000 / 50000 = 1, which is odd, so the result
		// is true. Any other type stays false.
		long value = Integer.valueOf(modelId.substring(2, 8), 16);
		if (type.equals("AIRRADIO.A2SE")) {
			is = value > 400;
		} else if ("AIRRADIO.R1".equals(type)
				|| "AIRRADIO.R2".equals(type)
				|| "HANWEI.N1".equals(type)) {// R1，R2,N1
			is = value / 50000 % 2 == 0 ? false : true;
		} else if (type.equals("AIRRADIO.A6")
				|| "AIRRADIO.A2G_COLOR"
						.equals(type)
				|| "AIRRADIO.A2Y_COLOR"
						.equals(type)) {
			is =  true;
		}
		return is;
	}
}
