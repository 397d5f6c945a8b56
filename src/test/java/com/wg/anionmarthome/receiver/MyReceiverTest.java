/*
 * Sends push broadcasts to the app by hand and checks what its receiver does with them. A custom
 * message is toasted with its extra. Once the main window is in front, the message is also
 * forwarded as a local broadcast carrying its title and message. A notification with a device
 * extra posts a notification whose intent opens the alarm screen with the same texts.
 */
package com.wg.anionmarthome.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.wg.anionmarthome.AppTest;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.ui.alarm.PushAlarmActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyReceiverTest extends AppTest {
	private static final String EXTRA = "{\"deviceId\":\"310003DB1FBC\"}";

	/** 极光推送（替身）把报警作为广播交给应用：通知或自定义消息 */
	private void push(boolean notification, String extra) {
		// The action chooses between notification and custom message, and each kind puts its title
		// and text under its own extra keys. The category is the app's package.
		host.app.sendBroadcast(new Intent(notification ? "cn.jpush.android.intent.NOTIFICATION_RECEIVED" : "cn.jpush.android.intent.MESSAGE_RECEIVED")
				.addCategory(host.app.getPackageName())
				.putExtra(notification ? "cn.jpush.android.NOTIFICATION_CONTENT_TITLE" : "cn.jpush.android.TITLE", "燃气报警")
				.putExtra(notification ? "cn.jpush.android.ALERT" : "cn.jpush.android.MESSAGE", "厨房燃气浓度超标")
				.putExtra("cn.jpush.android.EXTRA", extra));
		// This lets the receiver run before the caller checks anything.
		host.run(100);
	}

	@Test
	public void customMessageToastsAndReachesTheForegroundApp() {
		List<Intent> local = new ArrayList<>();
		LocalBroadcastManager.getInstance(host.app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				local.add(intent);
			}
		}, new IntentFilter("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION"));
		push(false, EXTRA);
		// Before sign in, the toast shows the raw extra and nothing is forwarded.
		assertEquals(EXTRA, ShadowToast.getTextOfLatestToast());
		assertTrue(local.isEmpty());

		// 登录后主界面在前台
		signIn("13800000001", "123456");
		push(false, EXTRA);
		assertEquals(1, local.size());
		assertEquals("燃气报警", local.get(0).getStringExtra("title"));
		assertEquals("厨房燃气浓度超标", local.get(0).getStringExtra("message"));
	}

	@Test
	public void notificationWithExtrasOpensTheAlarm() {
		ShadowNotificationManager notifications = shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE));
		push(true, "");
		// An empty extra posts no notification.
		assertEquals(0, notifications.size());

		push(true, EXTRA);
		assertEquals(1, notifications.size());
		// The activity is started from the intent saved in the notification's PendingIntent, as a
		// tap would start it.
		PushAlarmActivity alarm = host.start(shadowOf(notifications.getAllNotifications().get(0).contentIntent).getSavedIntent(), -1);
		assertEquals("燃气报警", ((TextView) alarm.findViewById(R.id.alarmTitleTv)).getText().toString());
		assertEquals("厨房燃气浓度超标", ((TextView) alarm.findViewById(R.id.alarmMessageTv)).getText().toString());
	}
}
