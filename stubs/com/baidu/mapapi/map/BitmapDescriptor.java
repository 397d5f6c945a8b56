// Stand-in for the Baidu map SDK's BitmapDescriptor (not served by any registry): an overlay image, kept as the
// resource or view it was made from (the stand-in map draws nothing).
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
	final int resourceId;
	final View view;

	BitmapDescriptor(int resourceId, View view) {
		this.resourceId = resourceId;
		this.view = view;
	}
}
