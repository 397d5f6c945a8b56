// Stand-in for MPAndroidChart v2's CandleEntry (not served by any registry): an entry with a high/low/open/close.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
	private final float shadowHigh;

	public CandleEntry(int xIndex, float shadowH, float shadowL, float open, float close) {
		super((shadowH + shadowL) / 2f, xIndex);
		this.shadowHigh = shadowH;
	}

	public float getHigh() {
		return shadowHigh;
	}
}
