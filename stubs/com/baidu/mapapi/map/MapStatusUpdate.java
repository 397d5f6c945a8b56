// Stand-in for the Baidu map SDK's MapStatusUpdate (not served by any registry): a change of the map status.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
	final MapStatus change;

	MapStatusUpdate(MapStatus change) {
		this.change = change;
	}
}
