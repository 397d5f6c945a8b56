/*
 * Binds a list of integer sensor codes to rows whose text is the sensor name that DeviceUtils
 * looks up for each code. The adapter tracks one selected position: setSelectIndex stores it, and
 * getView marks only that row as selected. Row views are reused through a ViewHolder kept in each
 * view's tag. Replacing the list with setDataObjects or changing the selection does not redraw
 * anything; the new state shows on the next getView pass.
 */
package com.wg.anionmarthome.devicemgr.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wg.anionmarthome.R;
import com.wg.anionmarthome.util.DeviceUtils;

import java.util.List;

/**
 * 传感器名称横向列表适配器.<br>
 * <p>
 */
public class HorizontalAdapter extends BaseAdapter {

	/**
	 * 数据列表.<br>
	 */
	private List<Integer> sensorMedias;

	/**
	 * 布局Inflater实例.<br>
	 */
	private LayoutInflater layoutInflater;

	/**
	 * 上下文环境.
	 */
	private Context context;

	/**
	 * 当前选中项索引.
	 */
	private int selectIndex = -1;

	/**
	 * 构造方法.<br>
	 * <pre>
	 * 初始化布局Inflater实例
	 * </pre>
	 *
	 * @param context 上下文对象
	 * @param data    数据列表
	 */
	public HorizontalAdapter(Context context, List<Integer> data) {
		layoutInflater = LayoutInflater.from(context);
		this.context = context;
		// The caller's list is kept by reference, so getCount, getItem and getView all read it
		// directly and see any later changes the caller makes to it.
		sensorMedias = data;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return sensorMedias.size();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return sensorMedias.get(position);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids are not stable when the list is reordered.
		return position;
	}

	/**
	 * 文字列表ViewHolder.
	 */
	private class ViewHolder {
		public TextView historySensorName;

		public TextView getHistorySensorName() {
			return historySensorName;
		}

		public void setHistorySensorName(TextView historySensorName) {
			this.historySensorName = historySensorName;
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;

		// A holder is built only for a freshly inflated view. A recycled view already carries its
		// holder in its tag, which the code reads back further down.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.ui_devicemgr_historychart_item, null);
			viewHolder = new ViewHolder();

			viewHolder.historySensorName =
					(TextView) convertView.findViewById(R.id.historySensorName);

			convertView.setTag(viewHolder);
		}

		// Both branches set the state on every call because a recycled row may still be marked
		// selected from an earlier position. With the initial selectIndex of -1, no row is
		// selected.
		if (position == selectIndex) {
			convertView.setSelected(true);
		} else {
			convertView.setSelected(false);
		}

		// The name is looked up again on every bind rather than cached.
		String sensorName = DeviceUtils.getInstance(context).getSensorName(sensorMedias.get(position));
		viewHolder = (ViewHolder) convertView.getTag();
		initializeViews(sensorName, viewHolder);

		return convertView;
	}

	/**
	 * 显示文字列表设定.
	 *
	 * @param sensorName   传感器名称
	 * @param holder ViewHolder
	 */
	private void initializeViews(String sensorName, ViewHolder holder) {
		holder.getHistorySensorName().setText(sensorName);
	}

	/**
	 * 选中项索引设定.
	 *
	 * @param i 选中项索引
	 */
	public void setSelectIndex(int i) {
		// This only stores the index; the caller must refresh the list for the highlight to move.
		selectIndex = i;
	}

	/**
	 * 获取数据列表.<br>
	 *
	 * @return 数据列表
	 */
	public List<Integer> getDataObjects() {
		return sensorMedias;
	}

	/**
	 * 设定数据列表.<br>
	 *
	 * @param data 数据列表
	 */
	public void setDataObjects(List<Integer> data) {
		this.sensorMedias = data;
	}
}
