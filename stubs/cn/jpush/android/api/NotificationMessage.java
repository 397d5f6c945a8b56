// Stand-in for the JPush SDK's NotificationMessage (not served by any registry): a push notification.
package cn.jpush.android.api;

public class NotificationMessage {
	public String notificationTitle;
	public String notificationContent;
	public String notificationExtras;
}
