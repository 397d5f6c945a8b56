/*
 * Keeps per-device AppParam snapshots parsed from server JSON in a static map that is mirrored to
 * a private SharedPreferences file. The four-argument handle parses a response, merges it under
 * its device id through getDevicePOs and saveAppUserPOs, and always reports the outcome to the UI
 * via SmartHomeService.send2Activity. The getters fetch an entry through getAppUserPO and parse
 * the JSON strings in its param list into gas, smoke or air realtime views. Preferences are read
 * only while the static map is empty.
 */
package com.wg.anionmarthome.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.wg.anionmarthome.handler.base.ServerHandlerBase;
import com.wg.anionmarthome.handler.util.SmartHomeJsonUtil;
import com.wg.anionmarthome.po.IotAirRealtimeView;
import com.wg.anionmarthome.po.IotGasRealtimeView;
import com.wg.anionmarthome.po.IotSmokeRealtimeView;
import com.wg.anionmarthome.service.AppParam;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.util.GsonUtil;
import com.wg.anionmarthome.util.PreferenceUtil;
import com.wg.util.Ln;

import java.util.HashMap;
import java.util.Map;

/**
 * 气体设备数据封装
 * 
 * 
 */
public class ServerGasDeviceHandler extends ServerHandlerBase {
	private static ServerGasDeviceHandler instance = null;
	private Context mContext;

	private AppParam mAppUserPO;

	/**
	 * 保存类名
	 */
	private static final String SAVE_FILE_NAME = "ServerGasDeviceHandler";
	
	/**
	 * 配置文件中存放的key
	 */
	private static final String DEVICES_KEY = "DEVICES_GAS_KEY";

	//缓存
	private static Map<String, AppParam> deviceCache = new HashMap<String, AppParam>();
	
	/**
	 * 获取单例实体
	 * 
	 * @param context
	 */
	public static ServerGasDeviceHandler getInstance(Context context) {
		// Not synchronized; the Context given on the first call is kept and the Contexts passed on
		// later calls are ignored.
		if (instance == null) {
			instance = new ServerGasDeviceHandler(context);
		}
		return instance;
	}

	private ServerGasDeviceHandler(Context context) {
		mContext = context;
	}
	private ServerGasDeviceHandler() {
	}
	@Override
	public void handle(String json, String action, int type) {
		// result starts as the server's success flag and is then replaced by whether the body
		// yields an AppParam with an appUserId; if parsing throws, the original success flag is
		// what gets sent.
		boolean result = SmartHomeJsonUtil.isSuccess(json);
		String message = SmartHomeJsonUtil.getMessage(mContext, json);
		try {
			Gson gson = new Gson();
			AppParam userPO = gson.fromJson(json, AppParam.class);
			if (userPO != null && userPO.getAppUserId() != null) {
				result = true;
			} else {
				result = false;
			}
		} catch (Exception e) {
			Ln.e(e, getClass().getSimpleName() + "解析Json异常:" + json);
		} finally {
			SmartHomeService.send2Activity(mContext, action, type, result,
					message);
		}

	}
	/**
	 * 处理用户与设备相关的信息
	 * @param deviceId
	 * @param json
	 * @param action
	 * @param type
	 */
	public void handle(String deviceId,String json, String action, int type) {
		boolean result = SmartHomeJsonUtil.isSuccess(json);
		String message = SmartHomeJsonUtil.getMessage(mContext, json);
		try {
			AppParam appUserPO = null;
			// A null or empty json leaves appUserPO null, so nothing is stored, though the caller
			// is still notified in finally.
			if (!"".equals(json)&&json!=null){
				if (json.length()==12||json.length()==17){// 长度为12或17时不按设备数据解析
					appUserPO=null;
				}else{
					Gson gson = new Gson();
					appUserPO = gson.fromJson(json, AppParam.class);
				}
			}

			Log.e("sss", "handle: 原始数据"+appUserPO);
			if (appUserPO != null) {
				// getDevicePOs can return the static cache itself rather than a copy, so the puts
				// below change the cache before saveAppUserPOs runs.
				Map<String, AppParam> maps = getDevicePOs();
				if(maps==null){maps = new HashMap<String, AppParam>();}
			   if (maps!=null && maps.size()>0){
				   if (maps.containsKey(deviceId)) {
					   // All three branches apply one rule: a param list with one entry or fewer
					   // is not stored, so an existing entry for deviceId is kept; a null param
					   // list throws here and is logged by the catch.
					   if (appUserPO.getParamList().size()>1){
						   maps.put(deviceId, appUserPO);
					   }
				   } else {
					   if (appUserPO.getParamList().size()>1){
						   maps.put(deviceId, appUserPO);
					   }

				   }
			   }else {
				   if (appUserPO.getParamList().size()>1){
					   maps.put(deviceId, appUserPO);
				   }
			   }
				// The whole merged map is passed because saveAppUserPOs persists exactly the map
				// it is given.
				saveAppUserPOs(maps);
			}
		} catch (Exception e) {
			Ln.e(e, getClass().getSimpleName() + "解析Json异常:" + json);
		} finally {
			SmartHomeService.send2Activity(mContext, action, type, result,message);
		}
	}
	
	/** 存储所有设备信息 */
	public void saveAppUserPOs(Map<String, AppParam> appUserPOs) {
		// The cache is updated before persisting, so memory changes even if the write fails; keys
		// that are only in the cache stay in memory but are left out of the stored copy.
		deviceCache.putAll(appUserPOs);
		try {
			String saveByteStr = PreferenceUtil.obj2String(appUserPOs);
			SharedPreferences sharedPreferences = mContext
					.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(DEVICES_KEY, saveByteStr);
			// 提交编辑器的改变
			editor.commit();
		} catch (Exception e) {
			Ln.e("存储" + appUserPOs + "异常！", e);
			e.printStackTrace();
		}
		
	}

	/** 删除所有设备信息 */
	public void removeAppUserPOs(){
		deviceCache.clear();
		try {
			
			SharedPreferences shareFolatData = mContext.getSharedPreferences(SAVE_FILE_NAME,
					Context.MODE_PRIVATE);

			// 使编辑器处于编辑修改状态
			SharedPreferences.Editor editor = shareFolatData.edit();
			// An empty string marks no devices; getDevicePOs reads it as an empty map.
			editor.putString(DEVICES_KEY, "");
			// 提交编辑器的改变 
			editor.commit();
		} catch (Exception e) {

			Ln.e(e);
			
		}
	}

	/**
	 * 数据缓存： 
	 * 获取所有设备信息
	 * 
	 * @return
	 * 
	 */
	public Map<String, AppParam> getDevicePOs() {
		String saveStr = null;
		Map<String, AppParam> resMap = new HashMap<String, AppParam>();

		// A non-empty cache skips the preferences and returns the live static map, so callers
		// share it; preferences are read only while the cache is empty, e.g. after process start
		// or removeAppUserPOs.
		if (deviceCache.size()!=0){
			resMap.putAll(deviceCache);
			Log.e("sss", "getDevicePOs:走这个吗 "+deviceCache.get("310003DB1FBC"));
			return deviceCache;
		}
		try {

			
			SharedPreferences sharePO = mContext.getSharedPreferences(
					SAVE_FILE_NAME, Context.MODE_PRIVATE);

			// 获取存储的字节数组
			 saveStr = sharePO.getString(DEVICES_KEY, "");
			if(saveStr==null||"".equals(saveStr)) {
				return resMap; 
			}

			resMap = (Map<String, AppParam>) PreferenceUtil.string2Object(saveStr);
			deviceCache.putAll(resMap);
		} catch (Exception e) {
			Ln.e(e,"获取" + saveStr + "异常！");
		}
		return resMap;
	}
	/**
	 * 获取内存中的AppUserPO对象 AppUserPO
	 * 
	 * @return
	 * 
	 */
	public AppParam getAppUserPO(String deviceId) {
		try {
			Map<String, AppParam> devicePOs = getDevicePOs();
			// In effect: with a non-empty map, return the entry for deviceId, which is null when
			// absent; with an empty map, return null.
			if (devicePOs != null
					&& (devicePOs != null && devicePOs.size() != 0 ||
					devicePOs.containsKey(deviceId))) {
				return devicePOs.get(deviceId);
			}

			
		} catch (Exception e) {
			Ln.e(e, "从设备列表中获取SharePO失败");
		}
		return null;
	}
	
	/**
	 * 获取IotRealtimeView
	 * @param deviceId
	 * @return
	 */
	public Object getIotRealtimeView(String deviceId) {
		Object resObj = null;
		String saveStr = "";
		try {
			AppParam appParam = getAppUserPO(deviceId);
			// With no entry for deviceId, appParam is null; the resulting exception is caught and
			// null is returned.
			Map<String, String>paramList = appParam.getParamList();

			// Gas wins when both keys exist; with neither key the result is null, so callers must
			// check the type of the returned Object.
			if (paramList.containsKey("iotGasRealtimeView")) {
				String rows = paramList.get("iotGasRealtimeView");
				resObj = GsonUtil.parseJsonToBean(rows, IotGasRealtimeView.class);
			} else if (paramList.containsKey("iotSmokeRealtimeView")) {
				String rows = paramList.get("iotSmokeRealtimeView");
				resObj = GsonUtil.parseJsonToBean(rows, IotSmokeRealtimeView.class);
			}
		} catch (Exception e) {
			com.wg.anionmarthome.util.Ln.e(e, "获取" + saveStr + "异常！");
		}
		return resObj;
	}
	/**
	 * 获取IotGasRealtimeView
	 * @param deviceId
	 * @return
	 */
	public IotGasRealtimeView getIotGasRealtimeView(String deviceId) {
		IotGasRealtimeView res = null;
		String saveStr = "";
		try {
			AppParam appParam = getAppUserPO(deviceId);
			Map<String, String>paramList = appParam.getParamList();
			String rows = paramList.get("iotGasRealtimeView");
			res = GsonUtil.parseJsonToBean(rows, IotGasRealtimeView.class);
		} catch (Exception e) {
			com.wg.anionmarthome.util.Ln.e(e, "获取" + saveStr + "异常！");
		}
		return res;
	}
	
	
	/**
	 * 获取IotAirRealtimeView
	 * @return
	 */
	public IotAirRealtimeView getIotAirRealtimeView(String deviceId) {
		IotAirRealtimeView res = null;
		String saveStr = "";
		try {
			AppParam appParam = getAppUserPO(deviceId);
			Map<String, String>paramList = appParam.getParamList();
			
			// Air data is read only here; getIotRealtimeView never returns this type.
			String rows = paramList.get("iotAirRealtimeView");
			res = GsonUtil.parseJsonToBean(rows, IotAirRealtimeView.class);
		} catch (Exception e) {
			com.wg.anionmarthome.util.Ln.e(e, "获取" + saveStr + "异常！");
		}
		return res;
	}

}
