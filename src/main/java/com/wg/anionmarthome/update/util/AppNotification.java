/*
 * Builds the starting state of a download notification. newBaseNotify reads the title and body
 * text from string resources and returns a NotificationCompat.Builder with an indeterminate
 * progress bar, plus the caller's small icon, large icon, tap intent and ticker text.
 */
package com.wg.anionmarthome.update.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

import com.wg.anionmarthome.R;

public class AppNotification {

	public static void cancel() {

	}

	public static Notification apiNie() {
		return null;

	}
	
	/**
	 * Returns the builder without calling build, so the caller can still change fields such as
	 * progress first.
	 */
	public static NotificationCompat.Builder newBaseNotify(Context context,int drawable,String tickerText,Bitmap bitmap,PendingIntent pendingIntent){
		String title = context.getResources().getString(R.string.ui_wgsmarthome_download);
		return new NotificationCompat.Builder(context)
		.setContentTitle(title)
		.setWhen(System.currentTimeMillis())
		.setContentText(context.getResources().getString(R.string.downloads))
		.setSmallIcon(drawable)
		.setContentIntent(pendingIntent)	
		.setProgress(100,0,true)
		.setLargeIcon(bitmap)
		.setTicker(tickerText);
	}
}
