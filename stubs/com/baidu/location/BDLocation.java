// Stand-in for the Baidu location SDK's BDLocation (not served by any registry): one located result as
// LocationClient reports it. A failed result has the SDK's failure code and 4.9E-324 as latitude/longitude.
package com.baidu.location;

public class BDLocation {
	public static final int TypeCriteriaException = 62;
	public static final int TypeNetWorkLocation = 161;

	private final int locType;
	private final double latitude;
	private final double longitude;
	private final float radius;
	private final String province;
	private final String city;
	private final String district;
	private final String addrStr;

	BDLocation(int locType, double latitude, double longitude, float radius, String province, String city,
			String district, String addrStr) {
		this.locType = locType;
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.province = province;
		this.city = city;
		this.district = district;
		this.addrStr = addrStr;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddrStr() {
		return addrStr;
	}
}
