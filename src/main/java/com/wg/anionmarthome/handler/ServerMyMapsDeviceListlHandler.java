/*
 * Holds one page of the user's device list as an AppParam, kept in memory and in a private
 * SharedPreferences file. handle parses a server response, registers the user and token with
 * SmartHomeService, stores the object via saveUserInfo and always notifies the UI. The getters
 * read the page fields total, offset and rows back through getAppUserPO, which loads from
 * preferences only when the in-memory copy is null.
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

/**
 *  设备分页封装
 * 
 * 
 */
public class ServerMyMapsDeviceListlHandler extends ServerHandlerBase {
	private static ServerMyMapsDeviceListlHandler instance = null;
	/**
	 * Static, so the Context from the first getInstance call serves all later calls.
	 */
	private static Context mContext;

	private AppParam mAppUserPO;

	/**
	 * 保存类名
	 */
	private static final String SAVE_FILE_NAME = "ServerMyMapsDeviceListlHandler";
	
	/**
	 * 配置文件中存放的key
	 */
	private static final String DEVICEMRGLIST_KEYS = "DEVICEMRGLIST_KEYS";

	/**
	 * 获取单例实体
	 * 
	 * @param context
	 */
	public static ServerMyMapsDeviceListlHandler getInstance(Context context) {
		if (instance == null) {
			instance = new ServerMyMapsDeviceListlHandler(context);
		}
		return instance;
	}

	private ServerMyMapsDeviceListlHandler(Context context) {
		mContext = context;
	}
	private ServerMyMapsDeviceListlHandler() {
	}
	@Override
	public void handle(String json, String action, int type) {
		boolean result = SmartHomeJsonUtil.isSuccess(json);
		String message = SmartHomeJsonUtil.getMessage(mContext, json);
		try {
			Gson gson = new Gson();
			AppParam userPO = gson.fromJson(json, AppParam.class);
			if (userPO != null && userPO.getAppUserId() != null) {
				result = true;
				String token = userPO.getToken();
				// When the response carries no token, the one stored by ServerUserHandler is
				// reused; if that lookup throws, the catch sets result to false.
				if (token == null || "".equals(token)) {
					token = ServerUserHandler.getInstance(mContext)
							.getAppUserPO().getToken();
				}
				SmartHomeService.setUser(userPO.getAppUserId(), token);
				saveUserInfo(userPO);
			} else {
				result = false;
			}
		} catch (Exception e) {
			// A parse failure here forces result to false rather than keeping the server's success
			// flag.
			result = false;
			Ln.e(e, getClass().getSimpleName() + "解析Json异常:" + json);
		} finally {
			SmartHomeService.send2Activity(mContext, action, type, result,
					message);
		}

	}
	/** 存储用户服务器端返回信息 */
	public void saveUserInfo(AppParam po) {

		// The memory copy is set before serialization, so it holds po even if writing to
		// preferences fails.
		try {
			// 在内存中存储一份
			mAppUserPO = po;
			// 在配置文件中持久化一份
			String saveByteStr = PreferenceUtil.obj2String(po);
			SharedPreferences sharedPreferences = mContext
					.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(DEVICEMRGLIST_KEYS, saveByteStr);
			// 提交编辑器的改变
			editor.commit();
		} catch (Exception e) {
			Ln.e("存储" + po + "异常！", e);
			e.printStackTrace();
		}
	}
	/**
	 * 获取内存中的AppUserPO对象 AppUserPO
	 * 
	 * @return
	 * 
	 */
	public AppParam getAppUserPO() {

		// Once set, the memory copy wins; preferences are read only after process start or
		// removeAppUserPOs.
		if (mAppUserPO != null) {
			return mAppUserPO;
		}
		try {

			SharedPreferences sharePO = mContext.getSharedPreferences(
					SAVE_FILE_NAME, Context.MODE_PRIVATE);

			// 获取存储的字节数组
			String saveStr = sharePO.getString(DEVICEMRGLIST_KEYS, "");
			if (saveStr == null || "".equals(saveStr)) {
				return null;
			}
			AppParam resObj = null;
			try {
				resObj = (AppParam) PreferenceUtil
						.string2Object(saveStr);
			} catch (Exception e) {
				Ln.e("获取" + saveStr + "异常！", e);
			}
			// A failed deserialization leaves resObj null, so mAppUserPO stays null and the next
			// call reads the preferences again.
			mAppUserPO = resObj;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mAppUserPO;
	}
	/**
	 * 删除内存所有用户服务器端返回信息
	 * 
	 */
	public void removeAppUserPOs() {
		mAppUserPO = null;
		try {

			SharedPreferences sharePO = mContext.getSharedPreferences(
					SAVE_FILE_NAME, Context.MODE_PRIVATE);

			// 使编辑器处于编辑修改状态
			SharedPreferences.Editor editor = sharePO.edit();
			// Stored as an empty string, which getAppUserPO reads as no data and answers with
			// null.
			editor.putString(DEVICEMRGLIST_KEYS, "");
			// 提交编辑器的改变
			editor.commit();
		} catch (Exception e) {

			Ln.e(e);
		}

	}
	/**
	 * @return the total
	 */
	public String getTotal() {
		String rows = "";
		try {
			AppParam paramPO = getAppUserPO();
			// Returns null when the key is absent, but "" when no object is stored, because the
			// null paramPO throws and the catch leaves rows at its initial value.
			rows = paramPO.getParamList().get("total");
			
		} catch (Exception e) {
			com.wg.anionmarthome.util.Ln.e(e, "获取" + rows + "异常！");
		}
		return rows;
	}
	
	/**
	 * @return the offset
	 */
	public String getOffset() {
		String rows = "";
		try {
			AppParam paramPO = getAppUserPO();
			// Gives the same null-versus-empty outcome as getTotal, for the offset key.
			rows = paramPO.getParamList().get("offset");
			
		} catch (Exception e) {
			com.wg.anionmarthome.util.Ln.e(e, "获取" + rows + "异常！");
		}
		return rows;
	}
	/**
	 * 内存级设备列表信息
	 * 
	 * @return the device list
	 */
	public List<CoTerminalUserView> getCoTerminalUserViewCache() {
		List<CoTerminalUserView> resList = null;
		String saveStr = "";
		try {
			AppParam paramPO = getAppUserPO();
			String rows = paramPO.getParamList().get("rows");
			// rows holds a JSON array that Gson turns into CoTerminalUserView objects through the
			// TypeToken's generic type; any failure, including having no stored object, yields
			// null.
			resList = (List<CoTerminalUserView>) GsonUtil.parseJsonToList(rows, new TypeToken<List<CoTerminalUserView>>() {
	        }.getType());
		} catch (Exception e) {
			com.wg.anionmarthome.util.Ln.e(e, "获取" + saveStr + "异常！");
		}
		return resList;
	}
}
