/*
 * Refreshes the device lists by sending query requests to the service through
 * MainAcUtils.send2Service. Each request wraps an AppParam holding the user id, role and token,
 * serialized by Gson into the Bundle key "param". The user id and token come from
 * SmartHomeService's login array first, and from ServerUserHandler's cached user when that value
 * is null or empty. Whether a request goes out depends on the offset and cached list held by the
 * matching handler singleton. The two public entry points differ only in the type flag passed to
 * the device-list request and in when the map list is requested.
 */
package com.wg.anionmarthome.util;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.wg.anionmarthome.handler.ServerDeviceListHandler;
import com.wg.anionmarthome.handler.ServerDeviceMrgListlHandler;
import com.wg.anionmarthome.handler.ServerMyMapsDeviceListlHandler;
import com.wg.anionmarthome.handler.ServerUserHandler;
import com.wg.anionmarthome.po.CoTerminalUserView;
import com.wg.anionmarthome.service.AppParam;
import com.wg.anionmarthome.service.SmartHomeService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryUtils {

	/**
	 * 带条件刷新所有列表数据
	 * @param mContext
	 */
	public static void quersCondDevices(Context mContext){
		// Device lists go first. The map list is then requested only if its cache is null or
		// empty, or its stored offset is any string other than "0".
		queryDevices(mContext, 0);
		List<CoTerminalUserView> list = ServerMyMapsDeviceListlHandler
				.getInstance(mContext).getCoTerminalUserViewCache();
		String offset = ServerMyMapsDeviceListlHandler.getInstance(mContext)
				.getOffset();
		if (list == null || list.size() == 0) {
			queryMapsDevices(mContext);
		} else if (!offset.equals("0")) {
			queryMapsDevices(mContext);
		}
	}

	/**
	 * 不带条件刷新所有列表数据
	 * @param mContext
	 */
	public static void quersUnCondDevices(Context mContext){
		// Type 1 marks the unconditional refresh. Unlike the conditional one, it requests the map
		// list every time, whatever its cache holds.
		queryDevices(mContext, 1);
		queryMapsDevices(mContext);
	}

	/**
	 * 查询设备列表
	 * 
	 * @param mContext
	 * @param type
	 *            是否带条件查询
	 */
	private static void queryDevices(Context mContext, int type) {
		// 获取设备信息
		try {
			// First request: the managed-device list, always sent with type 0. Its try block is
			// separate from the second one, so an exception here, such as a non-numeric offset, is
			// printed and the second request still runs.
			AppParam param = new AppParam();
			// Index 0 of the login array is used as the user id and index 1 as the token.
			String userId = SmartHomeService.getLoginUser()[0];
			if (userId == null || "".equals(userId)) {
				AppParam userPO = ServerUserHandler.getInstance(mContext)
						.getAppUserPO();
				if (userPO == null)
					return;
				userId = userPO.getAppUserId();
				if (userId.length() < 0)
					return;
			}
			param.setAppUserId(userId);
			String role = ServerUserHandler.getInstance(mContext)
					.getAppUserPO().getRole();
			param.setRole(role);
			String token = SmartHomeService.getLoginUser()[1];
			if (token == null || "".equals(token)) {
				token = ServerUserHandler.getInstance(mContext).getAppUserPO()
						.getToken();
			}
			param.setToken(token);

			Map<String, String> paramList = new HashMap<String, String>();
			// Always asks for the first page of ten, newest create_time first, whatever offset the
			// handler holds.
			paramList.put("offset", "0");
			paramList.put("limit", "10");
			paramList.put("order", "desc");
			paramList.put("tel_is_null", "");
			paramList.put("sort", "create_time");

			param.setParamList(paramList);
			Gson gson = new Gson();
			String json = gson.toJson(param);
			Bundle bundle = new Bundle();
			bundle.putString("param", json);

			String offset = ServerDeviceMrgListlHandler.getInstance(mContext)
					.getOffset();
			List<CoTerminalUserView> list = ServerDeviceMrgListlHandler
					.getInstance(mContext).getCoTerminalUserViewCache();
			// An empty offset counts as zero. At offset zero the request is sent only when the
			// cache is null, so a loaded but empty list is not fetched again. Any other offset
			// forces a reload of the first page.
			if (offset.length() <= 0
					|| Integer.parseInt(offset) == 0) {
				if (list == null)
					MainAcUtils.send2Service(mContext, bundle, "WG_1_2_5", 0);
			} else {
				MainAcUtils.send2Service(mContext, bundle, "WG_1_2_5", 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 获取设备信息
		try {
			// Second request: the device list, sent with the caller's type flag and a command
			// chosen by role.
			AppParam param = new AppParam();
			String userId = SmartHomeService.getLoginUser()[0];
			if (userId == null || "".equals(userId)) {
				userId = ServerUserHandler.getInstance(mContext).getAppUserPO()
						.getAppUserId();
			}
			param.setAppUserId(userId);
			String role = ServerUserHandler.getInstance(mContext)
					.getAppUserPO().getRole();
			param.setRole(role);
			String token = SmartHomeService.getLoginUser()[1];
			if (token == null || "".equals(token)) {
				token = ServerUserHandler.getInstance(mContext).getAppUserPO()
						.getToken();
			}
			param.setToken(token);
			Map<String, String> paramList = new HashMap<String, String>();
			paramList.put("offset", "0");
			paramList.put("limit", "10");
			param.setParamList(paramList);
			Gson gson = new Gson();
			String json = gson.toJson(param);
			Bundle bundle = new Bundle();
			bundle.putString("param", json);
			// offset不为0或缓存列表为空时重新查询
			String offset = ServerDeviceListHandler.getInstance(mContext)
					.getOffset();
			
			List<CoTerminalUserView> list = ServerDeviceListHandler
					.getInstance(mContext).getCoTerminalUserViewCache();
			
			if (offset.length() <= 0
					|| Integer.parseInt(offset) == 0) {
				// Here an empty list also triggers the request, whereas the first block checks
				// only for null.
				if (list == null || list.size() == 0) {
					// Role "user" picks WG_1_2_16 and any other role picks WG_1_2_2. A null role
					// throws, the exception is caught, and nothing is sent.
					if (role.equals("user"))
						MainAcUtils.send2Service(mContext, bundle,
								"WG_1_2_16", type);
					else
						MainAcUtils.send2Service(mContext, bundle,
								"WG_1_2_2", type);
				}
			} else {
				if (role.equals("user"))
					MainAcUtils.send2Service(mContext, bundle,
							"WG_1_2_16", type);
				else
					MainAcUtils.send2Service(mContext, bundle,
							"WG_1_2_2", type);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sends the map device list request with command WG_1_2_12 and type 0 each time it is called;
	 * the callers decide when. The user id and token fall back to the cached user as in
	 * queryDevices, and any exception is printed with no request sent.
	 */
	private static void queryMapsDevices(Context mContext) {
		try {
			AppParam param = new AppParam();
			String userId = SmartHomeService.getLoginUser()[0];
			if (userId == null || "".equals(userId)) {
				AppParam userPO = ServerUserHandler.getInstance(mContext)
						.getAppUserPO();
				if (userPO == null)
					return;
				userId = userPO.getAppUserId();
				if (userId.length() < 0)
					return;
			}
			param.setAppUserId(userId);
			String role = ServerUserHandler.getInstance(mContext)
					.getAppUserPO().getRole();
			param.setRole(role);
			String token = SmartHomeService.getLoginUser()[1];
			if (token == null || "".equals(token)) {
				token = ServerUserHandler.getInstance(mContext).getAppUserPO()
						.getToken();
			}
			param.setToken(token);
			Map<String, String> paramList = new HashMap<String, String>();
			paramList.put("offset", "0");
			paramList.put("limit", "10");
			param.setParamList(paramList);
			Gson gson = new Gson();
			String json = gson.toJson(param);
			Bundle bundle = new Bundle();
			bundle.putString("param", json);
			MainAcUtils.send2Service(mContext, bundle, "WG_1_2_12", 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
