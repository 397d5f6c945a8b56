/*
 * Adapter for a weather-station device's sensor grid: one centered TextView per item showing the
 * value over the name, colored by the item.
 */
package com.wg.frame.devweather.pager.sensor;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wg.frame.devweather.view.DevWeatherSensorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 气象站设备页传感器表格适配器：每项显示数值与名称，按状态着色
 */
public class DevWeatherSensorAdapter extends BaseAdapter {

	private Context context;
	private List<DevWeatherSensorView> objects = new ArrayList<DevWeatherSensorView>();

	public DevWeatherSensorAdapter(Context context) {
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
		// Recycled views are reused; gravity, text and color are set again on every call, so no
		// old item's values remain.
		TextView itemTv = convertView == null ? new TextView(context) : (TextView) convertView;
		DevWeatherSensorView sensor = objects.get(position);
		itemTv.setGravity(Gravity.CENTER);
		itemTv.setText(sensor.getValue() + "\n" + sensor.getName());
		itemTv.setTextColor(sensor.getColor());
		return itemTv;
	}

	/**
	 * Stores the list reference without copying and does not notify observers; callers must call
	 * notifyDataSetChanged to redraw.
	 */
	public void setObjects(List<DevWeatherSensorView> objects) {
		this.objects = objects;
	}
}
