/*
 * Parses a server reply into an AppParam, registers its user id and token with SmartHomeService,
 * and keeps it both in memory and in private SharedPreferences under one key. The object is read
 * back lazily by getAppUserPO, which getTotal, getOffset and getCoTerminalUserViewCache all use to
 * pull string entries from its param list. The Context is held in a static field set by the first
 * getInstance call.
 */
package com.wg.anionmarthome.handler;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wg.anionmarthome.handler.base.ServerHandlerBase;
import com.wg.anionmarthome.handler.util.SmartHomeJsonUtil;
import com.wg.anionmarthome.po.CoTerminalUserView;
import com.wg.anionmarthome.service.AppParam;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.util.GsonUtil;
import com.wg.anionmarthome.util.PreferenceUtil;
import com.wg.util.Ln;

import java.util.List;

public class ServerWorkMapsDeviceListlHandler extends ServerHandlerBase {
	private static ServerWorkMapsDeviceListlHandler instance = null;
	private static Context mContext;
	private static final String SAVE_FILE_NAME = "ServerWorkMapsDeviceListlHandler";
	private static final String DEVICEMRGLIST_KEYS = "DEVICEMRGLIST_KEYS";
	private AppParam mAppUserPO;

	/**
	 * Only the first call's context is kept; later calls return the existing instance and ignore
	 * their argument.
	 */
	public static ServerWorkMapsDeviceListlHandler getInstance(Context context) {
		if (instance == null) {
			instance = new ServerWorkMapsDeviceListlHandler(context);
		}
		return instance;
	}

	private ServerWorkMapsDeviceListlHandler() {
	}

	private ServerWorkMapsDeviceListlHandler(Context context) {
		mContext = context;
	}

	@Override
	public void handle(String json, String action, int type) {
		// This initial value is replaced on every path below, so only the parse outcome reaches
		// the activity.
		boolean result = SmartHomeJsonUtil.isSuccess(json);
		String message = SmartHomeJsonUtil.getMessage(mContext, json);
		Gson gson = new Gson();
		try {
			AppParam userPO = gson.fromJson(json, AppParam.class);
			if (userPO != null && userPO.getAppUserId() != null) {
				result = true;
				String token = userPO.getToken();
				// A reply without a token reuses the token already held by ServerUserHandler.
				if (token == null || "".equals(token)) {
					token = ServerUserHandler.getInstance(mContext).getAppUserPO().getToken();
				}
				SmartHomeService.setUser(userPO.getAppUserId(), token);
				saveUserInfo(userPO);
			} else {
				result = false;
			}
		} catch (Exception e) {
			result = false;
			Ln.e(e, getClass().getSimpleName() + "解析Json异常:" + json);
		} finally {
			// Runs in finally so the activity is notified even when parsing throws.
			SmartHomeService.send2Activity(mContext, action, type, result, message);
		}
	}

	/*
	 * 保存用户信息
	 */
	public void saveUserInfo(AppParam po) {
		try {
			// The memory copy is set before persisting, so reads see the new object even if the
			// write fails.
			mAppUserPO = po;
			String saveByteStr = PreferenceUtil.obj2String(po);
			SharedPreferences.Editor userData = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
			userData.putString(DEVICEMRGLIST_KEYS, saveByteStr);
			userData.commit();
		} catch (Exception e) {
			Ln.e("存储" + po + "异常！", e);
			e.printStackTrace();
		}
	}

	/*
	 * 获取用户信息
	 */
	public AppParam getAppUserPO() {
		// Loads from preferences only while the memory copy is null; an empty stored string, as
		// written by removeAppUserPOs, leaves it null, so the next call tries again.
		if (mAppUserPO == null) {
			try {
				SharedPreferences userData = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE);
				String saveStr = userData.getString(DEVICEMRGLIST_KEYS, "");
				AppParam appUserPO = null;
				if (saveStr != null && !"".equals(saveStr)) {
					try {
						appUserPO = (AppParam) PreferenceUtil.string2Object(saveStr);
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

	/*
	 * 删除用户信息
	 */
	public void removeAppUserPOs() {
		try {
			mAppUserPO = null;
			SharedPreferences.Editor userData = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
			// An empty string is stored rather than removing the key, which getAppUserPO treats as
			// no saved object.
			userData.putString(DEVICEMRGLIST_KEYS, "");
			userData.commit();
		} catch (Exception e) {
			Ln.e(e);
		}
	}

	/**
	 * 总数
	 */
	public String getTotal() {
		String rows = "";
		try {
			// Any exception, such as no saved object, is logged and the empty string is returned.
			rows = getAppUserPO().getParamList().get("total");
		} catch (Exception e) {
			com.wg.anionmarthome.util.Ln.e(e, "获取" + rows + "异常！");
		}
		return rows;
	}

	/**
	 * 偏移量
	 */
	public String getOffset() {
		String rows = "";
		try {
			rows = getAppUserPO().getParamList().get("offset");
		} catch (Exception e) {
			com.wg.anionmarthome.util.Ln.e(e, "获取" + rows + "异常！");
		}
		return rows;
	}
	public List<CoTerminalUserView>  getCoTerminalUserViewCache() {
		List<CoTerminalUserView> resList = null; 
		String saveStr = "";
		try {
			String rows = getAppUserPO().getParamList().get("rows");
			// The rows entry is parsed as a JSON array; a failure leaves the result null.
			resList = (List<CoTerminalUserView>) GsonUtil.parseJsonToList(rows,new TypeToken<List<CoTerminalUserView>>() {}.getType());
		} catch (Exception e) {
			com.wg.anionmarthome.util.Ln.e(e, "获取" + saveStr + "异常！");
		}
		
		return resList;
	}

}
