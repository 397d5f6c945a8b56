// Stand-in for MPAndroidChart v2's LineData (not served by any registry): the x labels and the line data sets.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData {
	private final String[] xVals;
	private final List<ILineDataSet> dataSets;

	public LineData(String[] xVals, List<ILineDataSet> dataSets) {
		this.xVals = xVals;
		this.dataSets = dataSets;
	}

	public int getXValCount() {
		return xVals.length;
	}

	public ILineDataSet getDataSetByIndex(int index) {
		return dataSets.get(index);
	}
}
