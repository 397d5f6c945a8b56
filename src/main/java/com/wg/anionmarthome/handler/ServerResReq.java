/*
 * Static helpers that run one HTTP call on a background task and route the JSON reply to a handler
 * chosen by an action string. Most overloads POST to a base URL read from the "NET_URL"
 * preference, or to a fixed default when it is unset, with the given path appended. Others GET
 * from ServerConstant.SERVER_BASE_URI. When a handler is involved, it is invoked from a finally
 * block with the reply, or with null if the call threw, so handlers run on failure too and must
 * accept null json. The task callbacks onException, onSuccess and onFinally are empty, so all work
 * and error logging happen inside call().
 */
package com.wg.anionmarthome.handler;

import android.content.Context;

import com.wg.anionmarthome.handler.base.ServerHandlerBase;
import com.wg.anionmarthome.service.AppParam;
import com.wg.anionmarthome.service.constant.ServerConstant;
import com.wg.anionmarthome.util.PreferenceUtil;
import com.wg.anionmarthome.util.application.SHApplication;
import com.wg.util.Ln;
import com.wg.util.NetUtil;
import com.wg.util.SafeAsyncTask;

import java.util.Map;

/**
 * 服务器请求
 * 
 */
public class ServerResReq {

	/**
	 * 获取某个设备的数据并把响应结果在serverhandler中进行处理
	 */
	public static void requestRealTimeData(final String deviceIdentity, final Map<String, String> params, final String paramUri, final String actionName, final int type) {
		// This overload uses the SafeAsyncTask and Ln imported from com.wg.util, while several
		// overloads below use the same-named classes from com.wg.anionmarthome.util.
		SafeAsyncTask<Boolean> authenticationTask;
		authenticationTask = new SafeAsyncTask<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				// json starts as null so that, if the URL lookup or the POST throws, the finally
				// block still hands the handler a defined value.
				String json = null;
				try {
					String url;
					url = PreferenceUtil.getParam(SHApplication.getContext(), "NET_URL", "http://service.example:2223/") + paramUri;
					json = NetUtil.http_post(url, params, null);
				} catch (Exception e) {
					// The logged URL is built from SERVER_BASE_URI, not from the preference base
					// that was actually posted to, so the two can differ.
					Ln.e(e, "获取服务端json串异常：" + ServerConstant.SERVER_BASE_URI + paramUri);
				} finally {
					// The argument order (json, deviceIdentity, ...) selects the device-keyed
					// handleRespon overload, which passes the device identity on to the handler.
					handleRespon(json, deviceIdentity, actionName, type);
				}
				// Always returns true, so the result tells the caller nothing; outcomes are only
				// visible through the handlers.
				return true;
			}

			@Override
			protected void onException(Exception e) throws RuntimeException {
			}

			@Override
			public void onSuccess(Boolean authSuccess) {
			}

			@Override
			protected void onFinally() throws RuntimeException {
			}
		};
		// execute() returns at once and the request runs off the calling thread.
		authenticationTask.execute();
	}

	/**
	 * 从服务端获取json字符串（响应不做处理）
	 */
	public static void requestServer(final Context context, final String paramUri, final String actionName) {
		com.wg.anionmarthome.util.SafeAsyncTask<Boolean> authenticationTask;
		authenticationTask = new com.wg.anionmarthome.util.SafeAsyncTask<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				String url = ServerConstant.SERVER_BASE_URI + paramUri;
				try {
					// The GET reply is discarded; only a thrown exception leaves a trace, in the
					// log.
					NetUtil.httpGet(url);
				} catch (Exception e) {
					com.wg.anionmarthome.util.Ln.e(e, "获取服务端json串异常：" + ServerConstant.SERVER_BASE_URI + paramUri);
				}
				return true;
			}

			@Override
			protected void onException(Exception e) throws RuntimeException {
			}

			@Override
			public void onSuccess(Boolean authSuccess) {
			}

			@Override
			protected void onFinally() throws RuntimeException {
			}
		};
		authenticationTask.execute();
	}

	/**
	 * 获取终端用户列表并交给ServerXxxHandler处理
	 */
	public static void requestServer(final Context context, final String paramUri, final String actionName, final int type) {
		SafeAsyncTask<Boolean> authenticationTask;
		authenticationTask = new SafeAsyncTask<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				// The URL is fixed to the terminal-user list path; paramUri is used only in the
				// error message.
				String url = ServerConstant.SERVER_BASE_URI + "rest/coterminaluser/list";
				String json = null;
				try {
					json = NetUtil.httpGet(url);
				} catch (Exception e) {
					Ln.e(e, "获取服务端json串异常：" + ServerConstant.SERVER_BASE_URI + paramUri);
				} finally {
					handleRespon(context, json, actionName, type);
				}
				return true;
			}

			@Override
			protected void onException(Exception e) throws RuntimeException {
			}

			@Override
			public void onSuccess(Boolean authSuccess) {
			}

			@Override
			protected void onFinally() throws RuntimeException {
			}
		};
		authenticationTask.execute();
	}

	/**
	 * 从服务端获取json字符串然后使用ServerXxxHandler进行处理
	 */
	public static void requestServer(final Context context, final Map<String, String> params, final String paramUri, final String actionName) {
		com.wg.anionmarthome.util.SafeAsyncTask<Boolean> authenticationTask;
		authenticationTask = new com.wg.anionmarthome.util.SafeAsyncTask<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				String json = null;
				try {
					String url;
					url = PreferenceUtil.getParam(SHApplication.getContext(), "NET_URL", "http://service.example:2223/") + paramUri;
					json = NetUtil.http_post(url, params, null);
				} catch (Exception e) {
					com.wg.anionmarthome.util.Ln.e(e, "获取服务端json串异常：" + ServerConstant.SERVER_BASE_URI + paramUri);
				} finally {
					// The handler always receives type 0 from this overload, whatever the caller
					// wanted.
					handleRespon(context, json, actionName, 0);
				}
				return true;
			}

			@Override
			protected void onException(Exception e) throws RuntimeException {
			}

			@Override
			public void onSuccess(Boolean authSuccess) {
			}

			@Override
			protected void onFinally() throws RuntimeException {
			}
		};
		authenticationTask.execute();
	}

	/**
	 * 向服务端提交数据并记录响应（响应不交给handler处理）
	 */
	public static void requestServer(final Map<String, String> params, final String paramUri, final String actionName, final int type) {
		SafeAsyncTask<Boolean> authenticationTask;
		authenticationTask = new SafeAsyncTask<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				try {
					String url;
					url = PreferenceUtil.getParam(SHApplication.getContext(), "NET_URL", "http://service.example:2223/") + paramUri;
					// The reply is only written to the debug log and is never routed to a handler.
					String json = NetUtil.http_post(url, params, null);
					com.wg.anionmarthome.util.Ln.d("连接服务器JSON:" + json);
				} catch (Exception e) {
					Ln.e(e, "获取服务端json串异常：" + ServerConstant.SERVER_BASE_URI + paramUri);
				}
				return true;
			}

			@Override
			protected void onException(Exception e) throws RuntimeException {
			}

			@Override
			public void onSuccess(Boolean authSuccess) {
			}

			@Override
			protected void onFinally() throws RuntimeException {
			}
		};
		authenticationTask.execute();
	}

	/**
	 * 从服务端获取json字符串然后使用ServerXxxHandler进行处理
	 */
	public static void requestServer(final Context context, final Map<String, String> params, final String paramUri, final String actionName, final int type) {
		com.wg.anionmarthome.util.SafeAsyncTask<Boolean> authenticationTask;
		authenticationTask = new com.wg.anionmarthome.util.SafeAsyncTask<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				String json = null;
				try {
					String url;
					url = PreferenceUtil.getParam(SHApplication.getContext(), "NET_URL", "http://service.example:2223/") + paramUri;
					json = NetUtil.http_post(url, params, null);
				} catch (Exception e) {
					com.wg.anionmarthome.util.Ln.e(e, "获取服务端json串异常：" + ServerConstant.SERVER_BASE_URI + paramUri);
				} finally {
					handleRespon(context, json, actionName, type);
				}
				return true;
			}

			@Override
			protected void onException(Exception e) throws RuntimeException {
			}

			@Override
			public void onSuccess(Boolean authSuccess) {
			}

			@Override
			protected void onFinally() throws RuntimeException {
			}
		};
		authenticationTask.execute();
	}

	/**
	 * 不发送请求，以空响应交给ServerXxxHandler处理
	 */
	public static void requestServer(final Context context, final AppParam params, final String paramUri, final String actionName, final int type) {
		com.wg.anionmarthome.util.SafeAsyncTask<Boolean> authenticationTask;
		authenticationTask = new com.wg.anionmarthome.util.SafeAsyncTask<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				String json = null;
				try {
					String url = ServerConstant.SERVER_BASE_URI + "rest/coauth/appLogin";
				} catch (Exception e) {
					com.wg.anionmarthome.util.Ln.e(e, "获取服务端json串异常：" + ServerConstant.SERVER_BASE_URI + paramUri);
				} finally {
					handleRespon(context, json, actionName, type);
				}
				return true;
			}

			@Override
			protected void onException(Exception e) throws RuntimeException {
			}

			@Override
			public void onSuccess(Boolean authSuccess) {
			}

			@Override
			protected void onFinally() throws RuntimeException {
			}
		};
		authenticationTask.execute();
	}

	/**
	 * 处理服务端响应
	 */
	private static void handleRespon(Context context, String json, String action, int type) {
		// The checks are separate ifs rather than else-if, so the last matching block would win;
		// here each action string is matched by at most one block. For example, "WG_1_2_13"
		// selects ServerDeviceHandler in this overload but ServerDeviceCobHandler in the
		// device-keyed overload below.
		ServerHandlerBase serverHandlerBase = null;

		// 根据action选择处理方式
		if ("WG_1_1_2".equals(action) || "WG_1_1_3".equals(action) || "WG_1_1_3".equals(action)
				|| "WG_1_6_5_1".equals(action)) {
			serverHandlerBase = ServerUserHandler.getInstance(context);
		}
		if ("WG_1_2_2".equals(action)) {
			serverHandlerBase = ServerDeviceListHandler.getInstance(context);
		}
		if ("WG_1_2_4".equals(action) || "WG_1_6_2_13".equals(action)) {
			serverHandlerBase = ServerUpdateDeviceHandler.getInstance(context);
		}
		if ("WG_1_2_5".equals(action)) {
			serverHandlerBase = ServerDeviceMrgListlHandler.getInstance(context);
		}
		if ("WG_1_2_6".equals(action)) {
			serverHandlerBase = ServerGasDeviceHandler.getInstance(context);
		}
		if ("WG_1_2_7".equals(action)) {
			serverHandlerBase = ServerDeviceHandler.getInstance(context);
		}
		if ("WG_1_2_8".equals(action)) {
			// "WG_1_2_8" is the one action that calls dealDiscuss directly and returns, skipping
			// the generic handle call at the end.
			ServerAlarmHistoryHandler alarmHistoryHandler = ServerAlarmHistoryHandler.getInstance(context);
			alarmHistoryHandler.dealDiscuss(context, json, action, type);
			return;
		}
		if ("WG_1_2_10".equals(action)) {
			serverHandlerBase = ServerGasDeviceHandler.getInstance(context);
		}
		if ("WG_1_2_11".equals(action)) {
			serverHandlerBase = ServerWorkMapsDeviceListlHandler.getInstance(context);
		}
		if ("WG_1_2_12".equals(action)) {
			serverHandlerBase = ServerMyMapsDeviceListlHandler.getInstance(context);
		}
		if ("WG_1_2_13".equals(action)) {
			serverHandlerBase = ServerDeviceHandler.getInstance(context);
		}
		if ("WG_1_2_14".equals(action) || "WG_1_1_4_2".equals(action) || "WG_1_6_5_2".equals(action)) {
			serverHandlerBase = ServerUserCoauthHandler.getInstance(context);
		}
		if ("WG_1_2_15".equals(action)) {
			serverHandlerBase = ServerUpdateDeviceHandler.getInstance(context);

		}
		if ("WG_1_2_16".equals(action)) {
			serverHandlerBase = ServerDeviceListHandler.getInstance(context);
		}
		if ("WG_1_2_17".equals(action)) {
			serverHandlerBase = ServerUpdateDeviceHandler.getInstance(context);

		}
		// An action that no block matches leaves the handler null, and the reply is dropped
		// without any log entry.
		if (serverHandlerBase != null) {
			try {
				serverHandlerBase.handle(json, action, type);
			} catch (Exception e) {
				// Handler exceptions are printed and swallowed, so they never reach the async task
				// and call() still returns true.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 处理服务端响应
	 */
	private static void handleRespon(String json, String deviceIdentity, String action, int type) {
		// 根据action选择处理方式
		if ("WG_1_2_6".equals(action) || "WG_1_2_9".equals(action)) {
			// This overload uses the application context rather than a caller's, and only
			// "WG_1_2_9" is handled here and not in the other overload; any other action falls
			// through the else-if chain and the reply is ignored.
			ServerGasDeviceHandler instance = ServerGasDeviceHandler.getInstance(SHApplication.getContext());
			instance.handle(deviceIdentity, json, action, type);
		} else if ("WG_1_2_7".equals(action)) {
			ServerDeviceHandler serverDeviceHandler = ServerDeviceHandler.getInstance(SHApplication.getContext());
			serverDeviceHandler.handle(deviceIdentity, json, action, type);
		} else if ("WG_1_2_13".equals(action)) {
			ServerDeviceCobHandler serverDeviceHandler = ServerDeviceCobHandler.getInstance(SHApplication.getContext());
			serverDeviceHandler.handle(deviceIdentity, json, action, type);
		} else if ("WG_1_2_10".equals(action)) {
			ServerGasDeviceHandler sinseDataHandler = ServerGasDeviceHandler.getInstance(SHApplication.getContext());
			sinseDataHandler.handle(deviceIdentity, json, action, type);
		}
	}

}
