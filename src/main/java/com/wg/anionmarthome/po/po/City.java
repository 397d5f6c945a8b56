/*
 * A serializable record for a located city. It holds pinyin keys, province, area, address text and
 * coordinates, all as strings. Only the city name can be read back. Every other field has just a
 * setter, so those values are reachable only through serialization or reflection.
 */
package com.wg.anionmarthome.po.po;

import java.io.Serializable;

/**
 * 城市(定位所得).
 */
public class City implements Serializable {
	private String city;
	private String number;
	/**
	 * Three pinyin-related keys are kept side by side as given.
	 */
	private String firstPY;
	private String allPY;
	private String allFristPY;
	private String province;
	private String area;
	private String loc;
	/**
	 * Latitude and longitude are strings, which matches how LocPo stores them.
	 */
	private String lat;
	private String lng;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setFirstPY(String firstPY) {
		this.firstPY = firstPY;
	}

	public void setAllPY(String allPY) {
		this.allPY = allPY;
	}

	public void setAllFristPY(String allFristPY) {
		this.allFristPY = allFristPY;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setLoc(String loc) {
		this.loc = loc;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}
}
