/*
 * Fills each grid cell with one sensor reading, using listKey to give the order of sensor ids and
 * listItems to map each id to its value as a numeric string. getView parses that string once as
 * text and once as an integer, which drives a circular progress bar coloured by SensorStateUtils,
 * then adds the sensor's name and unit. setSeclection stores a position in clickTemp, which
 * getView does not read.
 */
package com.wg.anionmarthome.devicemrg.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wg.anionmarthome.R;
import com.wg.anionmarthome.util.RealTimeUtils;
import com.wg.anionmarthome.views.CircleProgressView;
import com.wg.frame.sensor.SensorStateUtils;
import com.wg.util.Ln;

import java.util.List;
import java.util.Map;

public class DeviceMrgGirdAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater listContainer; // 视图容器
	private int itemViewResource; // 选项卡定义的布局
	private Map<Integer,String> listItems; // 传感器数值集合
	private List<Integer> listKey;//存放map的keySet
	/**
	 * Starts at -1 until setSeclection stores a position.
	 */
	private int clickTemp ;

	public DeviceMrgGirdAdapter(final Context context,
			Map<Integer,String> data, int resource,List<Integer> listKey) {
		this.context = context;
		clickTemp = -1;
		this.listContainer = LayoutInflater.from(context);
		this.itemViewResource = resource;
		this.listItems = data;
		this.listKey=listKey;
	}
	/**
	 * @function: 设置被选中标签
	 */
	public void setSeclection(int position) {
		clickTemp = position;
	}

	@Override
	public int getCount() {
		// 返回数据项数目
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			// A recycled cell is reused as is; a new one is inflated with no parent.
			if (convertView == null) {
				// 获取list_item布局文件的视图
				convertView = LayoutInflater.from(context).inflate(
						itemViewResource, null);
			}
			// With no data map the cell is returned unfilled, and the unit step below is skipped
			// as well.
			if (listItems == null) {
				return convertView;
			}

			TextView type = (TextView) convertView
					.findViewById(R.id.typevalue);
			type.setTextColor(Color.WHITE);
			TextView barTxtHint = (TextView) convertView
					.findViewById(R.id.barTxtHint);
            type.setText(listItems.get(listKey.get(position)));
			CircleProgressView bar = (CircleProgressView) convertView
					.findViewById(R.id.valurProgressBar);
			// The value is truncated to an int, so "23.7" gives progress 23 on a bar whose maximum
			// is set to 100. A non-numeric string throws, and the outer catch skips the rest of
			// this block.
			int progressCur =(int) Float.parseFloat(listItems.get(listKey.get(position)));
			int progressStatus = (int) Float.parseFloat(listItems.get(listKey.get(position)));
			bar.setMaxProgress(100);

			//把设备状态传过来做对比
			int color =SensorStateUtils.getSensorStateColor(context, listKey.get(position), progressStatus);
			bar.setProgressColor(color);
			barTxtHint.setText(SensorStateUtils.getSensorName(context, listKey.get(position)));
			bar.setProgress(progressCur);
			TextView status = null;
			try {
				status = (TextView) convertView.findViewById(R.id.status);
			}catch (Exception e){
				Ln.e(e,"DeviceMrgGirdAdapter判断是否故障错误");
			}
			status.setTextColor(Color.WHITE);
			status.setAlpha(0.4f);

		}catch (Exception e){
			Ln.e(e,"构建实时数据solution异常");
		}
		// This runs outside the try, so the unit is shown even when parsing the value failed.
		TextView unitTv = (TextView) convertView.findViewById(R.id.unitTv);
		String unitStr = RealTimeUtils.setUnit(listKey.get(position));
		// A sensor with no known unit shows empty text rather than "null".
		unitTv.setText(unitStr != null ? unitStr : "");
		unitTv.setAlpha(0.4f);
		return convertView;
	}
}
