// Stand-in for MPAndroidChart v2's LineDataSet (not served by any registry): the entries of one line and its look.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
	private final List<Entry> entries;
	private final String label;
	private int[] colors;
	private boolean drawValues = true;

	public LineDataSet(List<Entry> entries, String label) {
		this.entries = entries;
		this.label = label;
	}

	public void setColors(int[] colors) {
		this.colors = colors;
	}

	public void setDrawValues(boolean enabled) {
		drawValues = enabled;
	}

	@Override
	public Entry getEntryForXIndex(int xIndex) {
		for (Entry e : entries) {
			if (e.getXIndex() == xIndex) {
				return e;
			}
		}
		return null;
	}
}
