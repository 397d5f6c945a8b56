// Stand-in for MPAndroidChart v2's LineChart (not served by any registry): a plain View keeping its LineData and
// marker; no drawing. A tap highlights the x index under it in the first data set and refreshes the marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;

public class LineChart extends View {
	private LineData data;
	private MarkerView markerView;

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(LineData data) {
		this.data = data;
	}

	public LineData getData() {
		return data;
	}

	public void setMarkerView(MarkerView markerView) {
		this.markerView = markerView;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && data != null && markerView != null && getWidth() > 0) {
			int x = Math.round(event.getX() / getWidth() * (data.getXValCount() - 1));
			Entry e = data.getDataSetByIndex(0).getEntryForXIndex(x);
			if (e != null) {
				markerView.refreshContent(e, new Highlight(x, 0));
			}
		}
		return true;
	}
}
