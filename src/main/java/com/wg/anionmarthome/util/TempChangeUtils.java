/*
 * With a space, returns the second word minus ℃, else unchanged: "low 12℃" gives "12".
 */
package com.wg.anionmarthome.util;

public class TempChangeUtils {

	/**
	 * 温度显示时替换中文和摄氏度
	 */
	public static String TempChange(String lowTemp2) {
		String lowTemp = null;
		if(lowTemp2.contains(" ")){
			lowTemp = lowTemp2.split(" ")[1].replace("℃", "");
		}else{
			lowTemp = lowTemp2;
		}
		return 	lowTemp;
	}
}
