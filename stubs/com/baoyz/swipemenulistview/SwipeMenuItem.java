// Stand-in for SwipeMenuListView's SwipeMenuItem (not served by any registry): one button of a row's menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

public class SwipeMenuItem {
	final TextView view;

	public SwipeMenuItem(Context context) {
		view = new TextView(context);
		view.setGravity(android.view.Gravity.CENTER);
	}

	public void setBackground(int resId) {
		view.setBackgroundResource(resId);
	}

	public void setWidth(int width) {
		view.setWidth(width);
	}

	public void setTitle(String title) {
		view.setText(title);
	}

	public void setTitleColor(int color) {
		view.setTextColor(color);
	}

	public void setTitleSize(int size) {
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}
}
