/*
 * Shows a pick-one dialog, inflated from device_detail_info_dialog with the dark Holo theme, whose
 * rows hold the given strings. In the changeItem forms, tapping a row writes that row's string
 * into the caller's TextView and dismisses the dialog. In changeTermItem, rows 1 to 3 stand for
 * terms of 1 to 3 years, and setSimBgnTime writes a computed end time into one of two TextViews.
 * Rows 3 and 4 are hidden when their text is null or empty, while the first two rows always show.
 * Any exception while building the dialog is logged with its message.
 */
package com.wg.anionmarthome.util;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.wg.anionmarthome.R;

public class SelectItemUtils {

	/** 定义change弹框的作用 */
	public static void changeItem(Context context, String item1, String item2,
			String item3, String item4, final TextView tv) {
		// Four-option form. Rows 5 and 6 of the layout are not touched here, so they keep whatever
		// visibility the layout gives them.
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK);
			View view = View
					.inflate(context, R.layout.device_detail_info_dialog, null);
			builder.setView(view);
			// Cancelable, so the back key closes the dialog and leaves the TextView unchanged.
			builder.setCancelable(true);
			TextView itemTv1 = (TextView) view.findViewById(R.id.itemTv1);
			TextView itemTv2 = (TextView) view.findViewById(R.id.itemTv2);
			View itemLv3 = view.findViewById(R.id.itemLv3);
			TextView itemTv3 = (TextView) view.findViewById(R.id.itemTv3);
			View itemLv4 = view.findViewById(R.id.itemLv4);
			TextView itemTv4 = (TextView) view.findViewById(R.id.itemTv4);
			// Texts are set even for rows about to be hidden; a null text just shows nothing.
			itemTv1.setText(item1);
			itemTv2.setText(item2);
			itemTv3.setText(item3);
			itemTv4.setText(item4);

			if (item3 == null || "".equals(item3))
				itemLv3.setVisibility(View.GONE);
			if (item4 == null || "".equals(item4))
				itemLv4.setVisibility(View.GONE);

			// The listeners below need this shown dialog in order to dismiss it, so it is obtained
			// before they are attached. Each tap updates tv and closes the dialog in one step.
			final AlertDialog dialog = builder.show();

			itemTv1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Writes the row's own argument string, not the row view's text, so the
					// TextView gets exactly what the caller passed.
					tv.setText(item1);
					dialog.dismiss();
				}
			});

			itemTv2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tv.setText(item2);
					dialog.dismiss();
				}
			});

			itemTv3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tv.setText(item3);
					dialog.dismiss();
				}
			});

			itemTv4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tv.setText(item4);
					dialog.dismiss();
				}
			});
			builder.show();
		} catch (Exception e) {
			Log.d("change选择出了问题", e.getMessage());
		}

	}
	
	/** 定义change弹框的作用 */
	public static void changeItem(Context context, String item1, String item2,
			String item3, String item4,String item5, final TextView tv) {
		// Five-option form. Row 5 is made visible outright, even when item5 is null or empty,
		// while rows 3 and 4 still hide when empty.
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK);
			View view = View
					.inflate(context, R.layout.device_detail_info_dialog, null);
			builder.setView(view);
			builder.setCancelable(true);
			TextView itemTv1 = (TextView) view.findViewById(R.id.itemTv1);
			TextView itemTv2 = (TextView) view.findViewById(R.id.itemTv2);
			View itemLv3 = view.findViewById(R.id.itemLv3);
			TextView itemTv3 = (TextView) view.findViewById(R.id.itemTv3);
			View itemLv4 = view.findViewById(R.id.itemLv4);
			TextView itemTv4 = (TextView) view.findViewById(R.id.itemTv4);
			View itemLv5 = view.findViewById(R.id.itemLv5);
			TextView itemTv5 = (TextView) view.findViewById(R.id.itemTv5);
			itemTv1.setText(item1);
			itemTv2.setText(item2);
			itemTv3.setText(item3);
			itemTv4.setText(item4);
			itemTv5.setText(item5);
			itemLv5.setVisibility(View.VISIBLE);

			if (item3 == null || "".equals(item3))
				itemLv3.setVisibility(View.GONE);
			if (item4 == null || "".equals(item4))
				itemLv4.setVisibility(View.GONE);

			final AlertDialog dialog = builder.show();

			itemTv1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tv.setText(item1);
					dialog.dismiss();
				}
			});

			itemTv2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tv.setText(item2);
					dialog.dismiss();
				}
			});

			itemTv3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tv.setText(item3);
					dialog.dismiss();
				}
			});

			itemTv4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tv.setText(item4);
					dialog.dismiss();
				}
			});
			
			itemTv5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tv.setText(item5);
					dialog.dismiss();
				}
			});
			builder.show();
		} catch (Exception e) {
			Log.d("change选择出了问题", e.getMessage());
		}
	}
	
	/** 定义change弹框的作用 */
	public static void changeTermItem(Context context, String item1, String item2,String item3, final int type,final String bgnTime,final TextView simEndTime,final TextView serviceEndTime) {
		// Term form. Rows 1 to 3 pass terms of 1, 2 and 3 years to setSimBgnTime, counted from
		// bgnTime. Type 0 fills simEndTime and any other type fills serviceEndTime.
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK);
			View view = View.inflate(context, R.layout.device_detail_info_dialog, null);
			builder.setView(view);
			builder.setCancelable(true);
			TextView itemTv1 = (TextView) view.findViewById(R.id.itemTv1);
			TextView itemTv2 = (TextView) view.findViewById(R.id.itemTv2);
			View itemLv3 = view.findViewById(R.id.itemLv3);
			TextView itemTv3 = (TextView) view.findViewById(R.id.itemTv3);
			View itemLv4 = view.findViewById(R.id.itemLv4);
			TextView itemTv4 = (TextView) view.findViewById(R.id.itemTv4);
			itemTv1.setText(item1);
			itemTv2.setText(item2);
			itemTv3.setText(item3);

			if (item3 == null || "".equals(item3))
				itemLv3.setVisibility(View.GONE);
			// Only three terms are offered, so row 4 is always hidden; its listener below only
			// dismisses the dialog.
			itemLv4.setVisibility(View.GONE);
			

			final AlertDialog dialog = builder.show();

			itemTv1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Row 1 means a one-year term; the result goes to simEndTime or serviceEndTime
					// according to type.
					setSimBgnTime(bgnTime,type,1,simEndTime,serviceEndTime);
					dialog.dismiss();
				}
			});

			itemTv2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setSimBgnTime(bgnTime,type,2,simEndTime,serviceEndTime);
					dialog.dismiss();
				}
			});

			itemTv3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setSimBgnTime(bgnTime,type,3,simEndTime,serviceEndTime);
					dialog.dismiss();
				}
			});

			itemTv4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			builder.show();
		} catch (Exception e) {
			Log.d("change选择出了问题", e.getMessage());
		}

	}
	
	/** 定义change弹框的作用 */
	public static void changeItem(Context context, String item1, String item2,
			String item3, String item4,String item5,String item6, final TextView tv) {
		// Six-option form. Unlike the other forms, rows 5 and 6 are shown or hidden explicitly,
		// depending on whether their text is null or empty.
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK);
			View view = View
					.inflate(context, R.layout.device_detail_info_dialog, null);
			builder.setView(view);
			builder.setCancelable(true);
			TextView itemTv1 = (TextView) view.findViewById(R.id.itemTv1);
			TextView itemTv2 = (TextView) view.findViewById(R.id.itemTv2);
			View itemLv3 = view.findViewById(R.id.itemLv3);
			TextView itemTv3 = (TextView) view.findViewById(R.id.itemTv3);
			View itemLv4 = view.findViewById(R.id.itemLv4);
			View itemLv5 = view.findViewById(R.id.itemLv5);
			View itemLv6 = view.findViewById(R.id.itemLv6);
			TextView itemTv4 = (TextView) view.findViewById(R.id.itemTv4);
			TextView itemTv5 = (TextView) view.findViewById(R.id.itemTv5);
			TextView itemTv6 = (TextView) view.findViewById(R.id.itemTv6);
			itemTv1.setText(item1);
			itemTv2.setText(item2);
			itemTv3.setText(item3);
			itemTv4.setText(item4);
			itemTv5.setText(item5);
			itemTv6.setText(item6);

			if (item3 == null || "".equals(item3))
				itemLv3.setVisibility(View.GONE);
			if (item4 == null || "".equals(item4))
				itemLv4.setVisibility(View.GONE);
			if (item5 == null || "".equals(item5))
				itemLv5.setVisibility(View.GONE);
			else itemLv5.setVisibility(View.VISIBLE);
			if (item6 == null || "".equals(item6))
				itemLv6.setVisibility(View.GONE);
			else itemLv6.setVisibility(View.VISIBLE);

			final AlertDialog dialog = builder.show();

			itemTv1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tv.setText(item1);
					dialog.dismiss();
				}
			});

			itemTv2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tv.setText(item2);
					dialog.dismiss();
				}
			});

			itemTv3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tv.setText(item3);
					dialog.dismiss();
				}
			});

			itemTv4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tv.setText(item4);
					dialog.dismiss();
				}
			});
			
			itemTv5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tv.setText(item5);
					dialog.dismiss();
				}
			});
			
			itemTv6.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tv.setText(item6);
					dialog.dismiss();
				}
			});
			
			builder.show();
		} catch (Exception e) {
			Log.d("change选择出了问题", e.getMessage());
		}

	}
	
	/** 根据服务年限，生成服务合同到期时间 */
	public static String setSimBgnTime(String bgnTime, int type, int term, TextView simEndTime, TextView serviceEndTime) {
		// Takes the text before the first dash as the year and adds term to it. It then replaces
		// every occurrence of that year text in bgnTime with the sum, so other parts equal to the
		// year text change too. For example, "10-05" with term 3 gives year "10" and result
		// "13-05", while "10-10" with term 1 gives "11-11". A non-numeric year throws
		// NumberFormatException and a null bgnTime throws NullPointerException.
		String year = bgnTime.split("-")[0];
		String endTime = bgnTime.replace(year, ((Integer.parseInt(year))+term) + "");
		if(type == 0) simEndTime.setText(endTime);
		else serviceEndTime.setText(endTime);
		return endTime;
	}
}
