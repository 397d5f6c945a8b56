/*
 * Serializable holder of a city's current weather: named fields for city, update time, temperature
 * and humidity, plus the environment readings and a medias map.
 */
package com.wg.frame.weather.po;

import java.io.Serializable;
import java.util.Map;

/**
 * 城市天气.
 */
public class WeatherPo implements Serializable {
	private String city;
	private String updateTime;
	private String temp;
	private String hum;
	/**
	 * Maps a numeric sensor type to reading text; SAXPersonService stores temperature under 201
	 * and humidity under 202 alongside the named fields.
	 */
	private Map<Integer, String> medias;
	/**
	 * Air readings as an EnvironmentPo; the parser attaches it before parsing, so it is non-null
	 * even when no values were found.
	 */
	private EnvironmentPo environment;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setTemp(String temp) {
		this.temp = temp;
	}

	public void setHum(String hum) {
		this.hum = hum;
	}

	public Map<Integer, String> getMedias() {
		return medias;
	}

	public void setMedias(Map<Integer, String> medias) {
		this.medias = medias;
	}

	public EnvironmentPo getEnvironment() {
		return environment;
	}

	public void setEnvironment(EnvironmentPo environment) {
		this.environment = environment;
	}
}
