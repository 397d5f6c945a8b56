/*
 * Adapter for the city weather sensor grid whose items are "type_value" strings. It splits each
 * item, looks up the sensor name and state color for the numeric type through SensorStateUtils,
 * and shows the value over the name.
 */
package com.wg.frame.weather.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wg.frame.sensor.SensorStateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市天气页传感器表格适配器：项为"类型_数值"，显示数值与名称，按状态着色
 */
public class WeatherSensorAdapter extends BaseAdapter {

	private Context context;
	private List<String> objects = new ArrayList<String>();

	public WeatherSensorAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public Object getItem(int position) {
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView itemTv = convertView == null ? new TextView(context) : (TextView) convertView;
		// "216_35" yields type 216 and value "35"; an item without an underscore throws
		// ArrayIndexOutOfBoundsException, and a non-numeric type throws NumberFormatException.
		String[] item = objects.get(position).split("_");
		int type = Integer.valueOf(item[0]);
		itemTv.setGravity(Gravity.CENTER);
		itemTv.setText(item[1] + "\n" + SensorStateUtils.getSensorName(context, type));
		// The state is computed from the type and the raw value text, and that state then picks
		// the color.
		itemTv.setTextColor(SensorStateUtils.getSensorStateColor(context, type, SensorStateUtils.getState(type, item[1])));
		return itemTv;
	}

	public void setObjects(List<String> objects) {
		this.objects = objects;
	}
}
