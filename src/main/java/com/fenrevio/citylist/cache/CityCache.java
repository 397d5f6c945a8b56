/*
 * A single shared static field holds the selected city name, starting empty.
 */
package com.fenrevio.citylist.cache;

/**
 * 选中的城市：AddCityMainActivity 写入，打开它的页面读取后清空
 */
public class CityCache {
	public static String selectCity = "";
}
