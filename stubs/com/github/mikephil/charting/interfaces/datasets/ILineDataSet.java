// Stand-in for MPAndroidChart v2's ILineDataSet (not served by any registry).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
	Entry getEntryForXIndex(int xIndex);
}
