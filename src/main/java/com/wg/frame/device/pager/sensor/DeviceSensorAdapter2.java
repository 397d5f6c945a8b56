/*
 * Subclass of DeviceSensorAdapter whose getObjects and setObjects read and replace the inherited
 * objects field directly, keeping the caller's list reference.
 */
package com.wg.frame.device.pager.sensor;

import android.content.Context;

import com.wg.frame.device.view.DeviceSensorView;

import java.util.List;

public class DeviceSensorAdapter2 extends DeviceSensorAdapter {

	public DeviceSensorAdapter2(Context context) {
		super(context);
	}
	
	@Override
	public List<DeviceSensorView> getObjects() {
		return this.objects;
	}

	@Override
	public void setObjects(List<DeviceSensorView> objects) {
		this.objects = objects;
	}
	
}
