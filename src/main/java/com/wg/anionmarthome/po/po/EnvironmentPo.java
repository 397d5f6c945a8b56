/*
 * A read-only holder for a city's air figures, all as strings: the main pollutant, the AQI and six
 * pollutant readings. There are no setters, and getters return fields as is, null included.
 */
package com.wg.anionmarthome.po.po;

/**
 * 城市环境数据.
 */
public class EnvironmentPo {
	private String majorPollutants;
	private String aqi;
	private String pm25;
	private String pm10;
	private String co;
	private String no2;
	private String so2;
	private String o3;

	public String getMajorPollutants() {
		return majorPollutants;
	}

	public String getAqi() {
		return aqi;
	}

	public String getPm25() {
		return pm25;
	}

	public String getPm10() {
		return pm10;
	}

	public String getCo() {
		return co;
	}

	public String getNo2() {
		return no2;
	}

	public String getSo2() {
		return so2;
	}

	public String getO3() {
		return o3;
	}
}
