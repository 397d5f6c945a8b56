/*
 * List adapter that shows each sensor as one centered TextView with its value above its name, in
 * the sensor's own text color.
 */
package com.wg.frame.device.pager.sensor;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wg.frame.device.view.DeviceSensorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备页传感器表格适配器：每项显示数值与名称，按状态着色
 */
public class DeviceSensorAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Protected, so subclasses can read or replace the list directly.
	 */
	protected List<DeviceSensorView> objects = new ArrayList<DeviceSensorView>();

	public DeviceSensorAdapter(Context context) {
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
		// A recycled view is reused as it is; every call resets gravity, text and color, so
		// nothing from the previous item remains.
		TextView itemTv = convertView == null ? new TextView(context) : (TextView) convertView;
		DeviceSensorView sensor = objects.get(position);
		itemTv.setGravity(Gravity.CENTER);
		itemTv.setText(sensor.getValue() + "\n" + sensor.getName());
		itemTv.setTextColor(sensor.getColor());
		return itemTv;
	}

	public List<DeviceSensorView> getObjects() {
		return objects;
	}

	/**
	 * Keeps the caller's list reference and does not call notifyDataSetChanged, so the caller must
	 * trigger a refresh.
	 */
	public void setObjects(List<DeviceSensorView> objects) {
		this.objects = objects;
	}
}
