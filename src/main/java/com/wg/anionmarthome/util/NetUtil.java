/*
 * Reports whether the device currently has a connected active network.
 */
package com.wg.anionmarthome.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

	/** 网络是否可用 */
	public static boolean chkNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, so the null check covers
		// the offline case.
		return info != null && info.isConnected();
	}
}
