// Stand-in for the Baidu map SDK's MapView (not served by any registry): a plain FrameLayout holding a BaiduMap
// and one child surface; a tap / long press on the surface is a tap at the map centre (see BaiduMap). No drawing.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View surface = new View(context);
		surface.setOnClickListener(v -> map.tapCentre(false));
		surface.setOnLongClickListener(v -> {
			map.tapCentre(true);
			return true;
		});
		addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public BaiduMap getMap() {
		return map;
	}

	public void showZoomControls(boolean show) {
	}

	public void showScaleControl(boolean show) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		map.clear();
	}
}
