/*
 * Thin wrapper that forwards in-app broadcasts to the support library's LocalBroadcastManager.
 * getInstance builds a new wrapper on every call, but the support library hands back its own
 * shared instance.
 */
package com.wg.anionmarthome.util;

import android.content.Context;
import android.content.Intent;

/**
 * 应用内广播，交给support库的LocalBroadcastManager
 */
public class LocalBroadcastManager {
	private final android.support.v4.content.LocalBroadcastManager manager;

	private LocalBroadcastManager(Context context) {
		manager = android.support.v4.content.LocalBroadcastManager.getInstance(context);
	}

	public static LocalBroadcastManager getInstance(Context context) {
		return new LocalBroadcastManager(context);
	}

	/**
	 * Returns true only when at least one registered receiver matched the intent.
	 */
	public boolean sendBroadcast(Intent intent) {
		return manager.sendBroadcast(intent);
	}
}
