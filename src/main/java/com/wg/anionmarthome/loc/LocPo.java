/*
 * A plain mutable holder for one location result: province, city, district-level area, address
 * text, and latitude and longitude kept as strings. Fields stay null until set. LocUtils fills
 * every field.
 */
package com.wg.anionmarthome.loc;

/**
 * 定位结果.
 */
public class LocPo {
	private String province;
	private String city;
	private String area;
	/**
	 * The full address text.
	 */
	private String loc;
	private String lat;
	private String lng;

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getLoc() {
		return loc;
	}

	public void setLoc(String loc) {
		this.loc = loc;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}
}
