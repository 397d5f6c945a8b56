/*
 * Stores server replies in one preference file: a single AppParam under USER_KEY and a map of
 * per-device AppParam objects under DEVICES_KEY, with the static deviceCache holding an in-memory
 * copy of that map. The three-argument handle parses a user reply, takes a fallback token from
 * ServerUserHandler, registers the user and saves it. The device variant parses a reply and writes
 * it into the map under the device id. Both report to the activity in a finally block. The getters
 * decode named entries of a stored parameter list into view objects with GsonUtil and return null
 * when any step fails.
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

/**
 * 存储服务器的返回值
 */
public class ServerDeviceCobHandler extends ServerHandlerBase {

	private Context mContext;

	private static final String SAVE_FILE_NAME = "ServerDeviceCobHandler";
	private static final String DEVICES_KEY = "DEVICES_KEY";
	private static final String USER_KEY = "USER_KEY";
	/**
	 * 用户对象
	 */
	private AppParam mAppUserPO;

	private static ServerDeviceCobHandler instance = null;
	
	
	//为了使用多设备信息，将设备对象存储到map里面
	private static Map<String, AppParam> deviceCache = new HashMap<String, AppParam>();

	public static ServerDeviceCobHandler getInstance(Context context) {
		if (instance == null) {
			instance = new ServerDeviceCobHandler(context);
		}
		return instance;
	}

	private ServerDeviceCobHandler() {

	}

	private ServerDeviceCobHandler(Context context) {
		mContext = context;
	}

	@SuppressWarnings("finally")
	@Override
	public void handle(String jsonstr, String action, int type) {
		AppParam userPO = null;
		// This initial value is overwritten on every path below: true when a user id is present,
		// false otherwise or on an exception.
		boolean result = SmartHomeJsonUtil.isSuccess(jsonstr);
		String data = SmartHomeJsonUtil.getMessage(mContext, jsonstr);
		try {
			userPO = new Gson().fromJson(jsonstr, AppParam.class);
			if (userPO != null && userPO.getAppUserId() != null) {
				result = true;
				String token = userPO.getToken();
				// An empty token falls back to the one stored by ServerUserHandler; if that
				// handler has nothing stored, the resulting exception sets result to false.
				if (token == null || "".equals(token)) {
					token = ServerUserHandler.getInstance(mContext)
							.getAppUserPO().getToken();
				}
				SmartHomeService.setUser(userPO.getAppUserId(),
						token);
				saveUserInfo(userPO);
			} else {
				result = false;
			}
		} catch (Exception e) {
			result = false;
			Ln.e(e, getClass().getSimpleName() + "解析Json异常:" + jsonstr);
		} finally {

			// The activity is notified on every path because the call sits in finally.
			SmartHomeService.send2Activity(mContext, action, type, result, data);
		}

	}
	
	@SuppressWarnings("finally")
	public void handle(String deviceId,String jsonstr, String action, int type) {
		AppParam userPO = null;
		// Unlike the user variant, result keeps the value from isSuccess, and a parse error does
		// not change it.
		boolean result = SmartHomeJsonUtil.isSuccess(jsonstr);
		String data = SmartHomeJsonUtil.getMessage(mContext, jsonstr);
		try {
			if (!"".equals(jsonstr) && jsonstr != null) {
				// Replies of length 12 or 17 are not parsed, so userPO stays null and nothing is
				// stored.
				if (jsonstr.length() != 12 && jsonstr.length() != 17) {
					userPO = new Gson().fromJson(jsonstr, AppParam.class);
				}
			}
			if (userPO != null) {
				// The existing map is loaded so other devices' entries survive; all three branches
				// below put the same entry, replacing any earlier value for this id.
				Map<String, AppParam> devices = getDevicePOs();
				if (devices == null) {
					devices = new HashMap<String, AppParam>();
				}
					if (devices != null && devices.size() > 0) {
						if (devices.containsKey(deviceId)) {
							devices.put(deviceId , userPO);
						}else{
							devices.put(deviceId, userPO);
						}
					}else{
						devices.put(deviceId, userPO);
					}
					// The whole map is serialized again, not just the changed entry.
					saveAppUserPOs(devices);
			}
		} catch (Exception e) {
			Ln.e(e, getClass().getSimpleName() + "解析Json异常:" + jsonstr);
		} finally {

			SmartHomeService.send2Activity(mContext, action, type, result, data);
		}

	}

	/**
	 * 保存一些存放在应用里面的数据
	 */
	public void saveUserInfo(AppParam po) {
		try {
			mAppUserPO = po;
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


	public void saveAppUserPOs(Map<String, AppParam> devices) {

		// The entries are merged into the cache, while the disk copy is replaced by this map
		// alone.
		deviceCache.putAll(devices);

		try {
			String saveByteStr = PreferenceUtil.obj2String(devices);
			SharedPreferences userData = mContext.getSharedPreferences(
					SAVE_FILE_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor userEditor = userData.edit();
			userEditor.putString(DEVICES_KEY, saveByteStr);
			userEditor.commit();
		} catch (Exception e) {
			Ln.e("存储" + devices + "异常！", e);
			e.printStackTrace();
		}
	}
	
	/**
	 * Only the device map is cleared; the single entry under USER_KEY stays.
	 */
	public void removeAppUserPOs(){
		deviceCache.clear();
		try {
			SharedPreferences userData = mContext.getSharedPreferences(
					SAVE_FILE_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor userEditor = userData.edit();
			
			userEditor.putString(DEVICES_KEY, "");
			
			userEditor.commit();
		} catch (Exception e) {
			Ln.e(e);
		}
	}

	@SuppressWarnings("unchecked")
	public Map<String, AppParam> getDevicePOs() {

		Map<String, AppParam> resMap = new HashMap<String, AppParam>();
		String saveStr=null;
		// A non-empty cache is returned by reference, not copied, so a caller's put (as in handle)
		// changes the cache directly.
		if (deviceCache.size() != 0) {
			resMap.putAll(deviceCache);
			// 缓存不为空时直接返回缓存本身
			return deviceCache;
		} else {
				try {

					SharedPreferences userData = mContext.getSharedPreferences(
							SAVE_FILE_NAME, Context.MODE_PRIVATE);
					saveStr = userData.getString(DEVICES_KEY, "");
					// An empty stored string yields a new empty map; otherwise the decoded map is
					// returned and also copied into the cache.
					if (saveStr != null && !"".equals(saveStr)) {
							resMap = (Map<String, AppParam>) PreferenceUtil
									.string2Object(saveStr);
						deviceCache.putAll(resMap);

					}
				} catch (Exception e) {
					Ln.e(e,"获取" + saveStr + "异常！");
				}
		}
		
		return resMap;
	}



	public AppParam getAppUserPO(String deviceId) {
		try {
			Map<String, AppParam> devices = getDevicePOs();
			// A non-empty map is enough to reach get, which gives null for an unknown id.
			if (devices != null && (devices != null && devices.size() != 0 || devices.containsKey(deviceId))) {
				return devices.get(deviceId);
			}
		} catch (Exception e) {
			Ln.e(e,"从设备列表中获取SharePO失败");
		}
		return null;
	}

	public IotGasRealtimeView getIotGasRealtimeView(String deviceId) {
		IotGasRealtimeView res = null;
		String saveStr = "";
		try {
			// An unknown device gives a null AppParam, so this line throws, the exception is
			// caught, and the method returns null.
			String rows = getAppUserPO(deviceId).getParamList().get("iotGasRealtimeView");
			res = GsonUtil.parseJsonToBean(rows,
					IotGasRealtimeView.class);
		} catch (Exception e) {
			com.wg.anionmarthome.util.Ln.e(e, "获取" + saveStr + "异常！");
		}
		return res;
	}

	public CoTerminalUserView getCoTerminalUserView(String deviceId) {
		CoTerminalUserView res = null;
		String saveStr = "";
		try {
			String rows = getAppUserPO(deviceId).getParamList().get("coTerminalUserView");
			res = GsonUtil.parseJsonToBean(rows,
					CoTerminalUserView.class);
		} catch (Exception e) {
			com.wg.anionmarthome.util.Ln.e(e, "获取" + saveStr + "异常！");
		}
		return res;
	}

	public CoBusinessView getCoBusinessView(String deviceId) {
		CoBusinessView res = null;
		String saveStr = "";
		try {
			String rows = getAppUserPO(deviceId).getParamList().get("coBusinessView");
			res = GsonUtil.parseJsonToBean(rows,
					CoBusinessView.class);
		} catch (Exception e) {
			com.wg.anionmarthome.util.Ln.e(e, "获取" + saveStr + "异常！");
		}
		return res;
	}

	/**
	 * This no-argument variant reads from the single AppParam under USER_KEY instead of from the
	 * device map.
	 */
	public CoTerminalUserView getCoTerminalUserView() {
		CoTerminalUserView res = null;
		String saveStr = "";
		try {
			String rows = getAppUserPO().getParamList().get("coTerminalUserView");
			res = GsonUtil.parseJsonToBean(rows,
					CoTerminalUserView.class);
		} catch (Exception e) {
			com.wg.anionmarthome.util.Ln.e(e, "获取" + saveStr + "异常！");
		}
		return res;
	}
}
