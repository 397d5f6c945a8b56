/*
 * Serializable view model for a city's forecast: name, coordinates and a list of daily details.
 * The coordinates can be set here but are not read back in this class.
 */
package com.wg.frame.weather.po;

import java.io.Serializable;
import java.util.List;

/**
 * 城市天气预报.
 */
public class CityWeatherForcastViewPo implements Serializable {
	private String name;
	private String lat;
	private String lon;
	private List<CityWeatherForcastDetailPo> forcast;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	/**
	 * Returns the stored list reference itself, which stays null until setForcast is called.
	 */
	public List<CityWeatherForcastDetailPo> getForcast() {
		return forcast;
	}

	public void setForcast(List<CityWeatherForcastDetailPo> forcast) {
		this.forcast = forcast;
	}
}
