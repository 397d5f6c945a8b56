/*
 * Parses a server reply into an AppParam, registers its user and token with SmartHomeService, and
 * keeps the object in memory and in its own private SharedPreferences file. getAppUserPO reloads
 * it lazily from storage. getTotal, getOffset and getCoTerminalUserViewCache read the total,
 * offset and rows entries of its parameter list, and the rows entry is parsed as a list of
 * CoTerminalUserView. Each reply ends in a send2Activity notification.
 */
package com.wg.anionmarthome.handler;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wg.anionmarthome.handler.base.ServerHandlerBase;
import com.wg.anionmarthome.handler.util.SmartHomeJsonUtil;
import com.wg.anionmarthome.po.CoTerminalUserView;
import com.wg.anionmarthome.po.po.DevicePO;
import com.wg.anionmarthome.service.AppParam;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.util.GsonUtil;
import com.wg.anionmarthome.util.PreferenceUtil;
import com.wg.util.Ln;

import java.util.LinkedList;
import java.util.List;

public class ServerDeviceListHandler extends ServerHandlerBase {
	private Context mContext;
	private static final String SAVE_FILE_NAME = "ServerDeviceListHandler";
	private static final String DEVICES_KEY = "DEVICES_KEY";

	private static ServerDeviceListHandler instance = null;
	private AppParam mAppUserPO;
	private static List<DevicePO> deviceCache = new LinkedList<DevicePO>();

	/**
	 * Lazy singleton without locking; the first call's context is the one kept.
	 */
	public static ServerDeviceListHandler getInstance(Context context) {
		if (instance == null) {
			instance = new ServerDeviceListHandler(context);
		}
		return instance;
	}

	private ServerDeviceListHandler() {
	}

	private ServerDeviceListHandler(Context context) {
		this.mContext = context;
	}

	@Override
	public void handle(String json, String action, int type) {
		// The catch does not reset this, so an exception leaves result at whatever it held: the
		// JSON's success flag, or true if the app user id was already found.
		boolean result = SmartHomeJsonUtil.isSuccess(json) ;
		String message = SmartHomeJsonUtil.getMessage(mContext, json);
		try {
			AppParam userPO = new Gson().fromJson(json, AppParam.class);
			if (null != userPO && null != userPO.getAppUserId()) {
				result = true ;
				String token = userPO.getToken();
				// An empty token falls back to the token of the user stored by ServerUserHandler
				// before registering with SmartHomeService.
				if (token == null || ("").equals(token)) {
					ServerUserHandler userHandler = ServerUserHandler.getInstance(mContext);
					token = userHandler.getAppUserPO().getToken();
				}
				SmartHomeService.setUser(userPO.getAppUserId(), token);
				this.saveUserInfo(userPO);
			}else {
				result = false ;
			}
		} catch (Exception e) {
			Ln.e(e, getClass().getSimpleName() + "解析Json异常:" + json);
		}finally {
			SmartHomeService.send2Activity(mContext, action, type, result, message) ;
		}
	}

	/**
	 * Stores the user object under DEVICES_KEY, the only key this class uses, replacing whatever
	 * was saved there before.
	 */
	public void saveUserInfo(AppParam po) {
		try {
			mAppUserPO = po;
			String saveByteStr = PreferenceUtil.obj2String(po);
			SharedPreferences.Editor userData = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
			userData.putString(DEVICES_KEY, saveByteStr);
			userData.commit();
		} catch (Exception e) {
			Ln.e("存储" + po + "异常！", e);
			e.printStackTrace();
		}
	}

	/**
	 * Clears the field as well as storage, so the next getAppUserPO finds an empty string and
	 * returns null until a new reply is saved.
	 */
	public void removeAppUserPOs() {
		deviceCache.clear();
		mAppUserPO = null;
		try {
			SharedPreferences.Editor userData = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
			userData.putString(DEVICES_KEY, "");
			userData.commit();
		} catch (Exception e) {
			Ln.e(e);
		}
	}

	/**
	 * Reads storage only while the field is null; a null result is not kept, so each call retries
	 * the read.
	 */
	public AppParam getAppUserPO() {
		if (null == mAppUserPO) {
			try {
				SharedPreferences dataFile = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE);
				String saveStr = dataFile.getString(DEVICES_KEY, "");
				if (null != saveStr && !"".equals(saveStr)) {
					try {
						mAppUserPO =  (AppParam) PreferenceUtil.string2Object(saveStr);
					} catch (Exception e) {
						Ln.e("获取" + saveStr + "异常！", e);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mAppUserPO;
	}

	/**
	 * Returns the total entry of the stored parameter list, or an empty string when there is no
	 * stored object or reading fails.
	 */
	public String getTotal() {
		String saveStr = "";
		try {
			saveStr = getAppUserPO().getParamList().get("total");
		} catch (Exception e) {
			com.wg.anionmarthome.util.Ln.e(e, "获取" + saveStr + "异常！");
		}
		return saveStr;
	}

	/**
	 * Same as getTotal, for the offset entry.
	 */
	public String getOffset() {
		String saveStr = "";
		try {
			saveStr = getAppUserPO().getParamList().get("offset");
		} catch (Exception e) {
			com.wg.anionmarthome.util.Ln.e(e, "获取" + saveStr + "异常！");
		}
		return saveStr;
	}

	/**
	 * Parses the rows entry, a JSON array, with a TypeToken so the element type survives erasure;
	 * returns null when there is no stored object.
	 */
	@SuppressWarnings("unchecked")
	public List<CoTerminalUserView> getCoTerminalUserViewCache() {
		String saveStr = "";
		List<CoTerminalUserView> result = null;
		try {
			String rows = getAppUserPO().getParamList().get("rows");
			result = (List<CoTerminalUserView>) GsonUtil.parseJsonToList(rows,					new TypeToken<List<CoTerminalUserView>>() {}.getType());
		} catch (Exception e) {
			com.wg.anionmarthome.util.Ln.e(e, "获取" + saveStr + "异常！");
		}
		return result;
	}
}
