/*
 * Mutable holder of one city's air readings as raw text; SAXPersonService fills it one field at a
 * time. Only aqi can be read back through a getter here.
 */
package com.wg.frame.weather.po;

import java.io.Serializable;

/**
 * 城市环境数据.
 */
public class EnvironmentPo implements Serializable {
	/**
	 * Values are kept exactly as parsed, with no numeric check.
	 */
	private String aqi;
	private String pm25;
	private String pm10;
	private String o3;
	private String co;
	private String so2;
	private String no2;
	private String majorPollutants;

	public String getAqi() {
		return aqi;
	}

	public void setAqi(String aqi) {
		this.aqi = aqi;
	}

	public void setPm25(String pm25) {
		this.pm25 = pm25;
	}

	public void setPm10(String pm10) {
		this.pm10 = pm10;
	}

	public void setO3(String o3) {
		this.o3 = o3;
	}

	public void setCo(String co) {
		this.co = co;
	}

	public void setSo2(String so2) {
		this.so2 = so2;
	}

	public void setNo2(String no2) {
		this.no2 = no2;
	}

	public void setMajorPollutants(String majorPollutants) {
		this.majorPollutants = majorPollutants;
	}
}
