/*
 * Receives JPush custom messages and notifications and passes their title, content and extras on
 * to the app. Custom messages show their extras as a long toast. They are then repackaged under
 * the keys "title", "message" and "frompush" for processCustomMessage, which rebroadcasts them
 * locally only while UIActivity reports being in the foreground. Notifications that carry extras
 * are re-posted through NotificationUtils with a fixed small icon and an intent that opens
 * PushAlarmActivity. printBundle formats every bundle entry as text and expands the extras JSON
 * into key-value pairs.
 */
package com.wg.anionmarthome.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.service.JPushMessageReceiver;

import com.wg.anionmarthome.R;
import com.wg.anionmarthome.ui.UIActivity;
import com.wg.anionmarthome.ui.alarm.PushAlarmActivity;
import com.wg.anionmarthome.util.LocalBroadcastManager;
import com.wg.anionmarthome.util.NotificationUtils;
import com.wg.anionmarthome.util.StringUtil;
import com.wg.util.ToastUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends JPushMessageReceiver {
	private static final String TAG = "JIGUANG-Example";

	// 打印所有的 bundle 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// The notification id and connection-change keys are read with typed getters, and any
		// other key uses the generic get.
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				// A missing or empty extras string is logged and skipped, so nothing is appended
				// for this key.
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					Logger.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it = json.keys();

					while (it.hasNext()) {
						String myKey = it.next();
						// Each JSON field becomes its own line under the same bundle key, so
						// extras {"a":1} give "key:cn.jpush.android.EXTRA, value: [a - 1]".
						sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					// A malformed extras string appends nothing for this key, and the loop goes on
					// to the next key.
					Logger.e(TAG, "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.get(key));
			}
		}
		return sb.toString();
	}
	
	/**
	 * 自定义消息
	 */
	@Override
	public void onMessage(Context context, CustomMessage customMessage) {
		super.onMessage(context, customMessage);
		String title = customMessage.title;
		String message = customMessage.message;
		String extra = customMessage.extra;
		ToastUtil.showLongToast(context, extra);
		Bundle bundle = new Bundle();
		bundle.putString("frompush", extra);
		bundle.putString("title", title);
		bundle.putString("message", message);
		// The bundle only carries the three values to processCustomMessage, which reads them back
		// by the same keys.
		processCustomMessage(context, bundle);
	}

	/**
	 * 通知信息
	 */
	@Override
	public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
		super.onNotifyMessageArrived(context, notificationMessage);
		String title = notificationMessage.notificationTitle;
		String message = notificationMessage.notificationContent;
		String extra = notificationMessage.notificationExtras;

		// 统一样式
		NotificationUtils nu = new NotificationUtils(context, R.drawable.alarm_small, title,
				message);

		// Without extras, notify is never called, so no notification is posted from here.
		if(!StringUtil.isEmpty(extra)){
			Intent intent = new Intent(context,PushAlarmActivity.class);
			// 关键FLAG
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle bundle = new Bundle();
			bundle.putString("frompush", extra);
			bundle.putString("title", title);
			bundle.putString("message", message);
			// 直接塞入intent，在Activity中取出使用
			intent.putExtra("title",title);
			intent.putExtra("message", message);
			intent.putExtra("frompush", extra);
			nu.notify(intent);
		}

	}

	@Override
	public void onMultiActionClicked(Context context, Intent intent) {
		super.onMultiActionClicked(context, intent);
	}

	private void processCustomMessage(Context context, Bundle bundle) {
		// Messages that arrive while UIActivity is not in the foreground go no further than the
		// toast.
		if (UIActivity.isForeground) {
			String title = bundle.getString("title");
			String message = bundle.getString("message");
			String extras = bundle.getString("frompush");
			// Only receivers registered for this exact action on the app's LocalBroadcastManager
			// get the message.
			Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
			msgIntent.putExtra("title", title);
			msgIntent.putExtra("message", message);
			msgIntent.putExtra("frompush", extras);
			LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
		}
	}
}
