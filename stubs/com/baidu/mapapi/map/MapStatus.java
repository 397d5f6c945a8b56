// Stand-in for the Baidu map SDK's MapStatus (not served by any registry): the map's centre, zoom and overlook.
// A Builder leaves unset parts open (null / NaN) so that applying the status keeps the map's current ones.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
	public final LatLng target;
	public final float zoom;
	public final float overlook;

	MapStatus(LatLng target, float zoom, float overlook) {
		this.target = target;
		this.zoom = zoom;
		this.overlook = overlook;
	}

	MapStatus merge(MapStatus old) {
		return new MapStatus(target != null ? target : old.target, Float.isNaN(zoom) ? old.zoom : zoom,
				Float.isNaN(overlook) ? old.overlook : overlook);
	}

	public static final class Builder {
		private LatLng target;
		private float zoom = Float.NaN;
		private float overlook = Float.NaN;

		public Builder target(LatLng target) {
			this.target = target;
			return this;
		}

		public Builder zoom(float zoom) {
			this.zoom = zoom;
			return this;
		}

		public Builder overlook(float overlook) {
			this.overlook = overlook;
			return this;
		}

		public MapStatus build() {
			return new MapStatus(target, zoom, overlook);
		}
	}
}
