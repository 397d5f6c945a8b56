/*
 * Copies a Baidu location result into a LocPo. The district is stored in the area field.
 */
package com.wg.anionmarthome.loc;

import com.baidu.location.BDLocation;

/**
 * 定位结果转换
 */
public class LocUtils {

	/** 百度定位结果转为LocPo，经纬度以字符串保存 */
	public static LocPo trans2LocPo(BDLocation location) {
		LocPo locPo = new LocPo();
		locPo.setProvince(location.getProvince());
		locPo.setCity(location.getCity());
		locPo.setArea(location.getDistrict());
		locPo.setLoc(location.getAddrStr());
		// Concatenating with "" gives Java's default double text, so 39.9 becomes "39.9".
		locPo.setLat("" + location.getLatitude());
		locPo.setLng("" + location.getLongitude());
		return locPo;
	}
}
