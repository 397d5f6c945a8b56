// Stand-in for the Baidu map SDK's BaiduMap (not served by any registry): keeps the overlays, the map status, the
// info window, the "my location" layer and the listeners; draws nothing. The MapView's surface reports taps at
// the map centre: on a marker placed there as a marker click, otherwise as a map click (long press: map long click).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng point);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChangeStart(MapStatus status, int reason);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	private final List<Marker> overlays = new ArrayList<>();
	private MapStatus status = new MapStatus(null, 12f, 0f);
	private InfoWindow infoWindow;
	private boolean myLocationEnabled;
	private MyLocationConfiguration myLocationConfiguration;
	private MyLocationData myLocationData;
	private OnMapClickListener mapClickListener;
	private OnMapLongClickListener mapLongClickListener;
	private OnMarkerClickListener markerClickListener;
	private OnMapStatusChangeListener statusChangeListener;

	public Marker addOverlay(MarkerOptions options) {
		Marker marker = new Marker(options);
		overlays.add(marker);
		return marker;
	}

	public void clear() {
		overlays.clear();
		infoWindow = null;
	}

	public void showInfoWindow(InfoWindow infoWindow) {
		this.infoWindow = infoWindow;
	}

	public void hideInfoWindow() {
		infoWindow = null;
	}

	/**
	 * The update is applied at once and start, change and finish fire back to back in the calling
	 * thread, whereas the SDK reports status changes as the map moves.
	 */
	public void setMapStatus(MapStatusUpdate update) {
		status = update.change.merge(status);
		if (statusChangeListener != null) {
			statusChangeListener.onMapStatusChangeStart(status);
			statusChangeListener.onMapStatusChange(status);
			statusChangeListener.onMapStatusChangeFinish(status);
		}
	}

	/**
	 * No animation here: this is the same as setMapStatus, whereas the SDK animates to the new
	 * status over time.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
		myLocationConfiguration = configuration;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		setMyLocationConfiguration(configuration);
	}

	public void setMyLocationData(MyLocationData data) {
		if (myLocationEnabled) {
			myLocationData = data;
		}
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener) {
		mapLongClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusChangeListener = listener;
	}

	void tapCentre(boolean longPress) {
		LatLng at = status.target;
		if (at == null) {
			return;
		}
		if (longPress) {
			if (mapLongClickListener != null) {
				mapLongClickListener.onMapLongClick(at);
			}
			return;
		}
		for (Marker m : overlays) {
			LatLng p = m.getPosition();
			if (p != null && p.latitude == at.latitude && p.longitude == at.longitude && markerClickListener != null) {
				markerClickListener.onMarkerClick(m);
				return;
			}
		}
		if (mapClickListener != null) {
			mapClickListener.onMapClick(at);
		}
	}
}
