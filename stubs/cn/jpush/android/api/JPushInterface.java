// Stand-in for the JPush SDK's JPushInterface (not served by any registry): there is no push connection to set up;
// messages reach the app as broadcasts to its JPushMessageReceiver.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}
}
