// Stand-in for UltimateBar (org.zackratos.ultimatebar, not served by any registry): status bar colouring is a
// look-only matter, so the calls are accepted and change nothing.
package org.zackratos.ultimatebar;

import android.app.Activity;

public class UltimateBar {
	public UltimateBar(Activity activity) {
	}

	public void setColorBar(int color) {
	}
}
