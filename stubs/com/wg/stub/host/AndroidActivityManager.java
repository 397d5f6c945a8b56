// Part of the host stand-in (see AppHost): Android hands getRunningServices' result back as an ArrayList, which the
// app casts it to; Robolectric keeps another list type. This shadow answers as Android does, with the services the
// host has started.
package com.wg.stub.host;

import android.app.ActivityManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.List;

@Implements(ActivityManager.class)
public class AndroidActivityManager extends ShadowActivityManager {
	@Implementation
	protected List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum) {
		return new ArrayList<>(super.getRunningServices(maxNum));
	}
}
