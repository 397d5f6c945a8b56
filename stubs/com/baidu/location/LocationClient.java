// Stand-in for the Baidu location SDK's LocationClient (not served by any registry): the device position comes from
// the run's system properties, read on each start():
//   loc.lat, loc.lng      latitude / longitude (bd09ll degrees); unset -> a failed result (locType 62, lat/lng 4.9E-324)
//   loc.radius            accuracy in metres (default 0)
//   loc.province, loc.city, loc.district, loc.addr   address parts, reported when the option asks for the address
// start() posts one result to the registered listeners on the main thread (not delivered if stop() came first).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
		final BDLocation location = locate();
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener l : new ArrayList<>(listeners)) {
					if (started) {
						l.onReceiveLocation(location);
					}
				}
			}
		});
	}

	public void stop() {
		started = false;
	}

	private BDLocation locate() {
		String lat = System.getProperty("loc.lat");
		String lng = System.getProperty("loc.lng");
		if (lat == null || lng == null) {
			return new BDLocation(BDLocation.TypeCriteriaException, Double.MIN_VALUE, Double.MIN_VALUE, 0f, null, null, null, null);
		}
		boolean addr = option.isNeedAddress;
		return new BDLocation(BDLocation.TypeNetWorkLocation, Double.parseDouble(lat), Double.parseDouble(lng),
				Float.parseFloat(System.getProperty("loc.radius", "0")),
				addr ? System.getProperty("loc.province") : null, addr ? System.getProperty("loc.city") : null,
				addr ? System.getProperty("loc.district") : null, addr ? System.getProperty("loc.addr") : null);
	}
}
