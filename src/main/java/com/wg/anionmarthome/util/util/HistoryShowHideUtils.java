/*
 * Shows one view and sets every other given view to GONE, freeing its layout space.
 */
package com.wg.anionmarthome.util.util;

import android.view.View;

public class HistoryShowHideUtils {
    public static void showChart(View showV, View... unShows) {
        showV.setVisibility(View.VISIBLE);
        for (View view : unShows) {
            view.setVisibility(View.GONE);
        }
    }
}
