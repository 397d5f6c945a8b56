// Stand-in for the JPush SDK's CustomMessage (not served by any registry): a custom (in-app) push message.
package cn.jpush.android.api;

public class CustomMessage {
	public String title;
	public String message;
	public String extra;
}
