/*
 * Handles a server reply that carries a user or device parameter object, and keeps the parsed
 * objects in private SharedPreferences and a static in-memory map. The three-argument handle
 * registers the user with SmartHomeService and stores it under USER_KEY. The four-argument handle
 * files the object under a device id in a map saved under DEVICES_KEY. getDevicePOs fills that map
 * from storage on first use, and the per-device and user getters parse JSON strings from the
 * stored object's parameter list into view objects. Both handle methods end by passing result and
 * message to SmartHomeService.send2Activity.
 */
package com.wg.anionmarthome.handler;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.wg.anionmarthome.handler.base.ServerHandlerBase;
import com.wg.anionmarthome.handler.util.SmartHomeJsonUtil;
import com.wg.anionmarthome.po.CoBusinessView;
import com.wg.anionmarthome.po.CoTerminalUserView;
import com.wg.anionmarthome.po.IotGasRealtimeView;
import com.wg.anionmarthome.service.AppParam;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.util.GsonUtil;
import com.wg.anionmarthome.util.PreferenceUtil;
import com.wg.util.Ln;

import java.util.HashMap;
import java.util.Map;

public class ServerDeviceHandler extends ServerHandlerBase {
	private Context mContext;
	private static final String SAVE_FILE_NAME = "ServerDeviceHandler";
	private static final String DEVICES_KEY = "DEVICES_KEY";
	private static final String USER_KEY = "USER_KEY";
	private static ServerDeviceHandler instance = null;
	private AppParam mAppUserPO;
	/**
	 * Static and shared by every caller. Once it holds entries, getDevicePOs serves from it and no
	 * longer reads DEVICES_KEY; within this class only removeAppUserPOs empties it.
	 */
	private static Map<String, AppParam> deviceCache = new HashMap<String, AppParam>();

	/**
	 * Creates one instance lazily, without locking; the context from the first call is kept and
	 * later context arguments are ignored.
	 */
	public static ServerDeviceHandler getInstance(Context context) {
		if (instance == null) {
			instance = new ServerDeviceHandler(context);
		}
		return instance;
	}

	private ServerDeviceHandler() {
	}

	private ServerDeviceHandler(Context context) {
		this.mContext = context;
	}

	@Override
	public void handle(String json, String action, int type) {
		// Starts from the reply's own success flag, but the parse below overrides it: true when an
		// app user id is present, false when the id is missing or anything in the try throws.
		boolean result = SmartHomeJsonUtil.isSuccess(json) ;
		String message = SmartHomeJsonUtil.getMessage(mContext, json);
		try {
			AppParam userPO = new Gson().fromJson(json, AppParam.class);
			if (null != userPO && null != userPO.getAppUserId()) {
				result = true ;
				String token = userPO.getToken();
				// An empty token in the reply falls back to the token of the user held by
				// ServerUserHandler; any exception from that lookup is caught below and makes
				// result false.
				if (null == token || "".equals(token)) {
					ServerUserHandler userHandler = ServerUserHandler.getInstance(mContext);
					token = userHandler.getAppUserPO().getToken();
				}
				SmartHomeService.setUser(userPO.getAppUserId(), token);
				this.saveUserInfo(userPO);
			}else {
				result = false ;
			}
		} catch (Exception e) {
			result = false;
			Ln.e(e, getClass().getSimpleName() + "解析Json异常:" + json);
		}finally {
			// Runs even after a parse failure, so the caller is notified for every reply; message
			// was read from the raw JSON before parsing.
			SmartHomeService.send2Activity(mContext, action, type, result, message) ;
		}

	}

	/**
	 * Overload that registers no user: it stores the parsed object under deviceId and reports the
	 * reply's own success flag, which nothing below changes.
	 */
	public void handle(String deviceId, String json, String action, int type) {
		boolean result = SmartHomeJsonUtil.isSuccess(json) ;
		String message = SmartHomeJsonUtil.getMessage(mContext, json);
		AppParam userPO = null;
		try {
			if ("".equals(json) || (null == json)) {
				userPO = null;
			} else {
				// Replies of length 12 or 17 are not parsed, so nothing is stored for them, but
				// the notification still goes out.
				if (json.length() == 12 || json.length() == 17) {
					userPO = null;
				} else {
					userPO = new Gson().fromJson(json, AppParam.class);
				}
			}
			if (null != userPO) {
				// When the cache is non-empty this is the static map itself, so the put below
				// changes the cache directly; otherwise it is a map decoded from storage or a new
				// empty one.
				Map<String, AppParam> pos = getDevicePOs();
				if (pos == null) {
					pos = new HashMap<String, AppParam>();
				}
				// Every branch does the same put, so a new id is added and an existing id has its
				// object replaced; saving device d1 twice keeps only the second object.
				if (pos != null && pos.size() > 0) {
					if (pos.containsKey(deviceId)) {
						pos.put(deviceId, userPO);
					} else {
						pos.put(deviceId, userPO);
					}
				} else {
					pos.put(deviceId, userPO);
				}
				this.saveAppUserPOs(pos);
			}
		} catch (Exception e) {
			Ln.e(e, getClass().getSimpleName() + "解析Json异常:" + json);
		}finally {
			SmartHomeService.send2Activity(mContext, action, type, result, message) ;
		}
	}

	/**
	 * The field is set before serializing, so getAppUserPO returns the new object even if writing
	 * to storage fails; commit writes synchronously.
	 */
	public void saveUserInfo(AppParam po) {
		try {
			mAppUserPO = po;
			String saveByteStr = PreferenceUtil.obj2String(po);
			SharedPreferences.Editor userData = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
			userData.putString(USER_KEY, saveByteStr);
			userData.commit();
		} catch (Exception e) {
			Ln.e("存储" + po + "异常！", e);
			e.printStackTrace();
		}
	}

	/**
	 * Reads USER_KEY only while the field is null; it returns null when nothing was saved or the
	 * string cannot be decoded, and the read is retried on the next call in those cases.
	 */
	public AppParam getAppUserPO() {
		if (null == mAppUserPO) {
			try {
				SharedPreferences dataFile = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE);
				String saveStr = dataFile.getString(USER_KEY, "");
				if (null != saveStr && !"".equals(saveStr)) {
					try {
						mAppUserPO = (AppParam) PreferenceUtil.string2Object(saveStr);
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
	 * Merges pos into the cache, which keeps keys absent from pos, but overwrites the stored
	 * string with pos alone, so callers pass the full map, as handle does with the result of
	 * getDevicePOs.
	 */
	public void saveAppUserPOs(Map<String, AppParam> pos) {
		deviceCache.putAll(pos);
		try {
			String saveByteStr = PreferenceUtil.obj2String(pos);
			SharedPreferences.Editor userData = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
			userData.putString(DEVICES_KEY, saveByteStr);
			userData.commit();
		} catch (Exception e) {
			Ln.e("存储" + pos + "异常！", e);
			e.printStackTrace();
		}
	}

	/**
	 * Stores an empty string, which getDevicePOs treats as no saved devices; the user under
	 * USER_KEY and mAppUserPO are left as they are.
	 */
	public void removeAppUserPOs() {
		deviceCache.clear();
		try {
			SharedPreferences.Editor userData = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
			userData.putString(DEVICES_KEY, "");
			userData.commit();
		} catch (Exception e) {
			Ln.e(e);
		}
	}

	/**
	 * With a non-empty cache it returns the live cache, so callers that modify the result change
	 * the cache. Otherwise it decodes DEVICES_KEY, copies the entries into the cache and returns
	 * the decoded map; with nothing stored the result is an empty map.
	 */
	@SuppressWarnings("unchecked")
	public Map<String, AppParam> getDevicePOs() {
		String saveStr = null;
		Map<String, AppParam> resMap = new HashMap<String, AppParam>();
		try {
			if (deviceCache.size() != 0) {
				resMap.putAll(deviceCache);
				return deviceCache;
			} else {
				SharedPreferences dataFile = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE);
				saveStr = dataFile.getString(DEVICES_KEY, "");
				if (null != saveStr && !"".equals(saveStr)) {
					resMap = (Map<String, AppParam>) PreferenceUtil.string2Object(saveStr);
					deviceCache.putAll(resMap);
					return resMap;
				}
			}
		} catch (Exception e) {
			Ln.e(e, "获取" + saveStr + "异常！");
		}
		return resMap;
	}

	/**
	 * Returns the object saved for deviceId, or null when the map is empty, the id is absent or
	 * reading fails.
	 */
	public AppParam getAppUserPO(String deviceId) {
		try {
			Map<String, AppParam> pos = getDevicePOs();
			if (null != pos && (pos.size() != 0 || pos.containsKey(deviceId))) {
				return pos.get(deviceId);
			}
		} catch (Exception e) {
			Ln.e(e, "从设备列表中获取SharePO失败");
		}
		return null;
	}

	/**
	 * Parses the JSON held under the iotGasRealtimeView entry of the device's parameter list; an
	 * unknown device makes getAppUserPO return null, the call throws, and null is returned.
	 */
	public IotGasRealtimeView getIotGasRealtimeView(String deviceId) {
		String saveStr = "";
		IotGasRealtimeView result = null;
		try {
			String rows = getAppUserPO(deviceId).getParamList().get("iotGasRealtimeView");
			result = GsonUtil.parseJsonToBean(rows,	IotGasRealtimeView.class);
		} catch (Exception e) {
			com.wg.anionmarthome.util.Ln.e(e, "获取" + saveStr + "异常！");
		}
		return result;
	}

	/**
	 * Same lookup as getIotGasRealtimeView, for the coTerminalUserView entry.
	 */
	public CoTerminalUserView getCoTerminalUserView(String deviceId) {
		String saveStr = "";
		CoTerminalUserView result = null;
		try {
			String rows = getAppUserPO(deviceId).getParamList().get("coTerminalUserView");
			result = GsonUtil.parseJsonToBean(rows, CoTerminalUserView.class);
		} catch (Exception e) {
			com.wg.anionmarthome.util.Ln.e(e, "获取" + saveStr + "异常！");
		}
		return result;
	}

	public CoBusinessView getCoBusinessView(String deviceId) {
		String saveStr = "";
		CoBusinessView result = null;
		try {
			String rows = getAppUserPO(deviceId).getParamList().get("coBusinessView");
			result = GsonUtil.parseJsonToBean(rows, CoBusinessView.class);
		} catch (Exception e) {
			com.wg.anionmarthome.util.Ln.e(e, "获取" + saveStr + "异常！");
		}
		return result;
	}

	/**
	 * Reads from the stored user rather than a device entry, so it needs the three-argument handle
	 * or saveUserInfo to have run; with no stored user it returns null.
	 */
	public CoTerminalUserView getCoTerminalUserView() {
		String saveStr = "";
		CoTerminalUserView res = null;
		try {
			String rows = getAppUserPO().getParamList().get("coTerminalUserView");
			res = GsonUtil.parseJsonToBean(rows, CoTerminalUserView.class);
		} catch (Exception e) {
			com.wg.anionmarthome.util.Ln.e(e, "获取" + saveStr + "异常！");
		}
		return res;
	}
}
