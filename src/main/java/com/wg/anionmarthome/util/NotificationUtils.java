/*
 * Builds one auto-cancelling notification from the constructor's icon, title and text, then posts
 * it each time notify is called with a new tap target.
 */
package com.wg.anionmarthome.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

/**
 * 统一样式的通知，点击打开给定的Intent
 */
public class NotificationUtils {
	/**
	 * Shared by all instances, so each posted notification gets a new id and does not replace an
	 * earlier one.
	 */
	private static int notifyId = 0;
	private final Context context;
	private final NotificationCompat.Builder builder;

	public NotificationUtils(Context context, int smallIcon, String title, String content) {
		this.context = context;
		builder = new NotificationCompat.Builder(context).setSmallIcon(smallIcon).setContentTitle(title)
				.setContentText(content).setAutoCancel(true);
	}

	public void notify(Intent intent) {
		// The id is also the PendingIntent request code; with FLAG_UPDATE_CURRENT, a shared code
		// would overwrite an older notification's intent extras.
		int id = ++notifyId;
		builder.setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, builder.build());
	}
}
