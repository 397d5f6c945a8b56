// Stand-in for MPAndroidChart v2's Highlight (not served by any registry): the highlighted x index of a data set.
package com.github.mikephil.charting.highlight;

public class Highlight {
	private final int xIndex;
	private final int dataSetIndex;

	public Highlight(int xIndex, int dataSetIndex) {
		this.xIndex = xIndex;
		this.dataSetIndex = dataSetIndex;
	}
}
