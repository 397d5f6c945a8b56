// Stand-in for the JPush SDK's JPushMessageReceiver (not served by any registry): a BroadcastReceiver that turns
// JPush-style broadcasts into callbacks. Actions and extras (as JPushInterface names them):
//   cn.jpush.android.intent.MESSAGE_RECEIVED       -> onMessage: cn.jpush.android.TITLE, cn.jpush.android.MESSAGE,
//                                                     cn.jpush.android.EXTRA (JSON text)
//   cn.jpush.android.intent.NOTIFICATION_RECEIVED  -> onNotifyMessageArrived: cn.jpush.android.NOTIFICATION_CONTENT_TITLE,
//                                                     cn.jpush.android.ALERT, cn.jpush.android.EXTRA (JSON text)
//   cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION -> onMultiActionClicked (the intent itself)
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(action)) {
			CustomMessage m = new CustomMessage();
			m.title = intent.getStringExtra("cn.jpush.android.TITLE");
			m.message = intent.getStringExtra("cn.jpush.android.MESSAGE");
			m.extra = intent.getStringExtra("cn.jpush.android.EXTRA");
			onMessage(context, m);
		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {
			NotificationMessage n = new NotificationMessage();
			n.notificationTitle = intent.getStringExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
			n.notificationContent = intent.getStringExtra("cn.jpush.android.ALERT");
			n.notificationExtras = intent.getStringExtra("cn.jpush.android.EXTRA");
			onNotifyMessageArrived(context, n);
		} else if ("cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION".equals(action)) {
			onMultiActionClicked(context, intent);
		}
	}

	public void onMessage(Context context, CustomMessage customMessage) {
	}

	public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
	}

	public void onMultiActionClicked(Context context, Intent intent) {
	}
}
