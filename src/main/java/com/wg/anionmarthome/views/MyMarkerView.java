/*
 * A chart marker that shows the date label at the highlighted entry's x index and the entry's
 * value plus a unit, drawn centred above the point. Candle entries show their high value. For the
 * two media codes set through setMedia, plain entries show the raw float rather than a rounded
 * number, and display errors are logged instead of thrown.
 */
package com.wg.anionmarthome.views;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.wg.anionmarthome.R;
import com.wg.util.Ln;

/**
 * Custom implementation of the MarkerView.
 * 
 */
public class MyMarkerView extends MarkerView {

	private TextView tvDate;
	private TextView tvContent;
	private String[] mDates;
	private String mUnit;
	private int mediaInt;
	public MyMarkerView(Context context, int layoutResource, String[] mDates, String mUnit) {
		super(context, layoutResource);
		this.mDates = mDates;
		this.mUnit = mUnit;
		tvDate = (TextView) findViewById(R.id.tvDate);
		tvContent = (TextView) findViewById(R.id.tvContent);
	}

	public TextView getTvDate() {
		return tvDate;
	}

	public void setTvDate(TextView tvDate) {
		this.tvDate = tvDate;
	}

	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		// Other codes format with zero decimals and digit grouping; mDates must cover every x
		// index, since this branch catches nothing.
		if (mediaInt != 0xe2 && mediaInt != 0x17) {
			if (e instanceof CandleEntry) {

				CandleEntry ce = (CandleEntry) e;

				tvDate.setText(mDates[ce.getXIndex()]);
				tvContent.setText(Utils.formatNumber(ce.getHigh(), 0, true) + mUnit);
			} else {
				tvDate.setText(mDates[e.getXIndex()]);
				tvContent.setText(Utils.formatNumber(e.getVal(), 0, true) + mUnit);
			}
		} else {
			try {
				if (e instanceof CandleEntry) {

					CandleEntry ce = (CandleEntry) e;

					tvDate.setText(mDates[ce.getXIndex()]);
					tvContent.setText(Utils.formatNumber(ce.getHigh(), 0, true) + mUnit);
				} else {
					tvDate.setText(mDates[e.getXIndex()]);
					// Raw float concatenation keeps decimals, so 2.5 shows as 2.5 plus the unit
					// instead of being rounded.
					tvContent.setText(e.getVal() + mUnit);
				}
			} catch (Exception ex) {
				Ln.e(ex, "MyMarkerView.tvContent文字显示错误");
			}
		}

	}

	/**
	 * The negative half width moves the marker left so that it is centred on the point.
	 */
	@Override
	public int getXOffset(float xpos) {
		// this will center the marker-view horizontally
		return -(getWidth() / 2);
	}

	@Override
	public int getYOffset(float ypos) {
		// this will cause the marker-view to be above the selected value
		return -getHeight();
	}

	public int getMedia(int media) {
		return media;
	}

	public void setMedia(int media) {
		this.mediaInt = media;
	}
}
