/*
 * A province entry for a picker view. getPickerViewText supplies the text shown, and each CityBean
 * pairs a city name with its list of area names.
 */
package com.wg.anionmarthome.po.po;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 省市区选择数据(assets/province.json)：省名与其城市，城市含地区列表.
 */
public class JsonBean implements IPickerViewData {
	private String name;
	private List<CityBean> city;

	public String getPickerViewText() {
		return name;
	}

	public List<CityBean> getCityList() {
		return city;
	}

	/**
	 * The second picker level, whose area list forms the third level.
	 */
	public static class CityBean {
		private String name;
		private List<String> area;

		public String getName() {
			return name;
		}

		public List<String> getArea() {
			return area;
		}
	}
}
