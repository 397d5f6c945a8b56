/*
 * Holds an AppParam parsed from a server reply, keeps it in memory and persists it in
 * SharedPreferences, then reads paging fields from its parameter list. dealDiscuss parses the
 * JSON, saves and registers the user with SmartHomeService when a user id is present, and then
 * reports the outcome through MainAcUtils. getAppUserPO loads the stored copy lazily on first use.
 * getTotal, getOffset and getIotDeviceHistory each read one key and return "" when any step of the
 * lookup throws. The Context is static and is replaced on every dealDiscuss call.
 */
package com.wg.anionmarthome.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.wg.anionmarthome.service.AppParam;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.util.MainAcUtils;
import com.wg.anionmarthome.util.PreferenceUtil;
import com.wg.util.Ln;

/**
 * 存储服务器的返回值
 */
public class ServerAlarmHistoryHandler {

	public static final String SAVE_FILE_NAME = "ServerAlarmHistoryHandler";
	public static final String USER_KEY = "ALARM_HISTORY_USER_KEY";

	/**
	 * 用户对象
	 */
	private AppParam mAppUserPO;

	private static ServerAlarmHistoryHandler instance = null;
	/**
	 * 上下文
	 */
	private static Context mContext;

	/**
	 * Only the first context creates the instance; later calls return it without storing their
	 * context.
	 */
	public static ServerAlarmHistoryHandler getInstance(Context context) {
		if (instance == null) {
			instance = new ServerAlarmHistoryHandler(context);
		}
		return instance;
	}

	private ServerAlarmHistoryHandler() {

	}

	private ServerAlarmHistoryHandler(Context context) {
		mContext = context;
	}

	/**
	 * 网络数据返回后的处理。
	 */
	public void dealDiscuss(Context context, String jsonstr, String action,
			int type) {
		mContext = context;
		AppParam userPO = null;
		boolean result = false;
		String data = null;
		// result becomes true whenever parsing does not throw, even if no user id was found; data
		// is never set, so null is sent.
		if (!TextUtils.isEmpty(jsonstr)) {
			try {
				userPO = new Gson().fromJson(jsonstr, AppParam.class);
				// Only a reply carrying a user id is stored and registered.
				if (userPO != null && userPO.getAppUserId() != null) {
					saveUserInfo(userPO);
					SmartHomeService.setUser(userPO.getAppUserId(),
							userPO.getToken());
				}
				result = true;
			} catch (Exception e) {
				Ln.e(e, ServerAlarmHistoryHandler.class.getSimpleName()
						+ "解析Json异常:" + jsonstr);
			}
		}

		// The activity is notified on every path, including empty input and parse failure.
		MainAcUtils.send2ActivityData(context, action, type, result, data);
	}

	/**
	 * 保存一些存放在应用里面的数据
	 */
	public void saveUserInfo(AppParam po) {
		try {
			mAppUserPO = po;
			// The object is serialized to a string by PreferenceUtil, and commit writes it
			// synchronously.
			String saveByteStr = PreferenceUtil.obj2String(po);
			SharedPreferences userData = mContext.getSharedPreferences(
					SAVE_FILE_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor userEditor = userData.edit();
			userEditor.putString(USER_KEY, saveByteStr);
			userEditor.commit();
		} catch (Exception e) {
			Ln.e("存储" + po + "异常！", e);
			e.printStackTrace();
		}
	}

	/**
	 * 返回保存的存放一些数据的对象
	 */
	public AppParam getAppUserPO() {
		// Once loaded, the in-memory copy is returned without reading preferences again; if
		// nothing is stored it stays null and the next call reads again.
		if (mAppUserPO == null) {
			try {
				SharedPreferences userData = mContext.getSharedPreferences(
						SAVE_FILE_NAME, Context.MODE_PRIVATE);
				AppParam appUserPO = null;
				String saveStr = userData.getString(USER_KEY, "");
				if (saveStr != null && !"".equals(saveStr)) {
					try {
						appUserPO = (AppParam) PreferenceUtil
								.string2Object(saveStr);
					} catch (Exception e) {
						Ln.e("获取" + saveStr + "异常！", e);
					}
				}
				mAppUserPO = appUserPO;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return mAppUserPO;
	}
	

	public String getTotal() {
		String rows = "";
		try {
			 // A null AppParam throws a NullPointerException that is caught here, so the method
			 // returns "" and the log shows the empty start value.
			 rows = getAppUserPO().getParamList().get("total");
		} catch (Exception e) {
			com.wg.anionmarthome.util.Ln.e(e,"获取" + rows + "异常！");
		}
		return rows;
	}


	public String getOffset() {
		String rows = "";
		try {
			 rows = getAppUserPO().getParamList().get("offset");
		} catch (Exception e) {
			com.wg.anionmarthome.util.Ln.e(e,"获取" + rows + "异常！");
		}
		return rows;
	}

	
	public String getIotDeviceHistory() {
		String rows = "";
		try {
			 rows = getAppUserPO().getParamList().get("rows");
		} catch (Exception e) {
			com.wg.anionmarthome.util.Ln.e(e,"获取" + rows + "异常！");
		}
		return rows;
	}
	

}
