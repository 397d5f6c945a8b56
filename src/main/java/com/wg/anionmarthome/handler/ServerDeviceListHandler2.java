/*
 * Keeps the device list from a server reply in a private SharedPreferences file, with a static
 * list as its in-memory cache, and stores Bluetooth device and linkage lists under their own keys.
 * handle turns the reply into DevicePO objects and either saves them or, on a successful reply
 * with no devices, clears them, then notifies through send2Activity. getDevicePOs serves from the
 * cache when it holds entries and otherwise decodes DEVICES_KEY into it. It passes every list
 * through removeRepeat, so each device id appears once.
 */
package com.wg.anionmarthome.handler;

import android.content.Context;
import android.content.SharedPreferences;

import com.wg.anionmarthome.handler.base.ServerHandlerBase;
import com.wg.anionmarthome.handler.util.SmartHomeJsonUtil;
import com.wg.anionmarthome.po.po.DevicePO;
import com.wg.anionmarthome.po.po.LinkagePO;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.util.PreferenceUtil;
import com.wg.util.Ln;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ServerDeviceListHandler2 extends ServerHandlerBase {
	private Context mContext;
	private static final String SAVE_FILE_NAME = "ServerDeviceListHandler2";
	private static final String DEVICES_KEY = "DEVICES_KEY";
	private static final String LINKAGES_KEY = "LINKAGES_KEY";
	private static final String BLUETOOTH_DEVICES_KEY = "BLUETOOTH_DEVICES_KEY";

	private static ServerDeviceListHandler2 instance = null;
	/**
	 * Static cache of the device list; getDevicePOs and getDevicePO read it while non-empty, and
	 * saveDevices and removeDevices empty it.
	 */
	private static List<DevicePO> deviceCache = new LinkedList<DevicePO>();

	/**
	 * Lazy singleton without locking; the first call's context is kept.
	 */
	public static ServerDeviceListHandler2 getInstance(Context context) {
		if (instance == null) {
			instance = new ServerDeviceListHandler2(context);
		}
		return instance;
	}

	private ServerDeviceListHandler2() {
	}

	private ServerDeviceListHandler2(Context context) {
		this.mContext = context;
	}

	@Override
	public void handle(String json, String action, int type) {
		boolean result = SmartHomeJsonUtil.isSuccess(json) ;
		String message = SmartHomeJsonUtil.getMessage(mContext, json);
		try {
			List<Map<String, String>> devicesMap = SmartHomeJsonUtil.getDeviceList(json);
			// A null list from getDeviceList leaves storage untouched.
			if (devicesMap != null) {
				List<DevicePO> devices = SmartHomeJsonUtil.getDevicePOs(devicesMap);
				// Only a successful reply changes storage: devices replace the saved list, and
				// zero devices remove it.
				if (result && devices.size() > 0) {
					this.saveDevices(devices);
				} else if (result && devices.size() == 0 && mContext != null) {
					this.removeDevices();
				}
			}
		} catch (Exception e) {
			Ln.e(e, "解析json传异常：" + json);
		}finally {
			// Sends type 0 whatever type was passed in, and runs even when parsing throws.
			SmartHomeService.send2Activity(mContext, action, 0, result, message) ;
		}
	}

	/**
	 * Clearing the cache before getDevicePOs forces a reload of what was just committed; without
	 * the clear, getDevicePOs would keep returning the old cached list. If serializing or writing
	 * throws, the cache keeps its old contents.
	 */
	public void saveDevices(List<DevicePO> pos) {
		try {
			String saveByteStr = PreferenceUtil.obj2String(pos);
			SharedPreferences.Editor userData = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
			userData.putString(DEVICES_KEY, saveByteStr);
			userData.commit();
			deviceCache.clear();
			getDevicePOs();
		} catch (Exception e) {
			Ln.e("存储" + pos + "异常！", e);
		}
	}
	

	/**
	 * Bluetooth devices have no cache, so getBlueToothDevicePOs reads storage on every call and
	 * returns null when nothing was saved.
	 */
	public void saveBlueToothDevices(List<DevicePO> pos) {
		try {
			String saveByteStr = PreferenceUtil.obj2String(pos);
			SharedPreferences.Editor userData = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
			userData.putString(BLUETOOTH_DEVICES_KEY, saveByteStr);
			userData.commit();
		} catch (Exception e) {
			Ln.e("存储" + pos + "异常！", e);
		}
	}

	@SuppressWarnings("unchecked")
	public List<DevicePO> getBlueToothDevicePOs() {
		String saveStr = "";
		List<DevicePO> list = null;
		try {
			SharedPreferences dataFile = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE);
			saveStr = dataFile.getString(BLUETOOTH_DEVICES_KEY, "");
			if (null != saveStr && !"".equals(saveStr)) {
				list = (List<DevicePO>) PreferenceUtil.string2Object(saveStr);
			}
		} catch (Exception e) {
			Ln.e(e, "获取" + saveStr + "异常！");
		}
		return list;
	}

	/**
	 * Clears only the device list; Bluetooth devices and linkages stay stored.
	 */
	public void removeDevices() {
		try {
			deviceCache.clear();
			SharedPreferences.Editor userData = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
			userData.putString(DEVICES_KEY, "");
			userData.commit();
		} catch (Exception e) {
			Ln.e(e);
		}
	}

	/**
	 * With entries in the cache, the cache is deduplicated in place and returned as the same list,
	 * so caller changes reach it. Otherwise the stored list is decoded, deduplicated, copied into
	 * the cache and returned; with nothing stored the result is a new empty list.
	 */
	@SuppressWarnings("unchecked")
	public List<DevicePO> getDevicePOs() {
		String saveStr = "";
		List<DevicePO> list = null;
		try {
			if (deviceCache.size() != 0) {
				return removeRepeat(deviceCache);
			} else {
				deviceCache.clear();
				SharedPreferences dataFile = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE);
				saveStr = dataFile.getString(DEVICES_KEY, "");
				if (null != saveStr && !"".equals(saveStr)) {
					list = (List<DevicePO>) PreferenceUtil.string2Object(saveStr);
					deviceCache.addAll(removeRepeat(list));
				}
			}
		} catch (Exception e) {
			Ln.e(e, "获取" + saveStr + "异常！");
		}
		return removeRepeat(list);
	}

	/**
	 * 删除重复
	 */
	private synchronized List<DevicePO> removeRepeat(List<DevicePO> newDeviceCache) {
		try {
			// Keyed by device id in insertion order: a later device with the same id replaces the
			// earlier object but keeps its position, so [A1 (id a), B (id b), A2 (id a)] becomes
			// [A2, B]. The list is cleared and refilled in place, and a null list gives a new
			// empty list.
			Map<String, DevicePO> devicePoMap = new LinkedHashMap<>();
			if (newDeviceCache != null) {
				// A null element throws here, before the clear, so the list is returned unchanged.
				for (DevicePO newDevice : newDeviceCache) {
					devicePoMap.put(newDevice.getDeviceId(), newDevice);
				}
				newDeviceCache.clear();
			}
			if (newDeviceCache != null) {
				for (Map.Entry<String, DevicePO> entry : devicePoMap.entrySet()) {
					newDeviceCache.add(entry.getValue());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newDeviceCache == null ? new LinkedList<DevicePO>() : newDeviceCache;
	}

	/**
	 * Removes later elements equal to an earlier one, keeping first occurrences, in place. j runs
	 * from the end toward i so a removal never shifts an index still to be checked; [x, y, x, x]
	 * becomes [x, y] during i = 0.
	 */
	public static List removeDuplicate(List list) {
		for (int i = 0; i < list.size() - 1; i++) {
			for (int j = list.size() - 1; j > i; j--) {
				if (list.get(j).equals(list.get(i))) {
					list.remove(j);
				}
			}
		}
		return list;
	}

	/**
	 * Scans the deduplicated list for an exact id match; a device with a null id throws, and null
	 * is returned.
	 */
	public DevicePO getDevicePO(String deviceId) {
		try {
			if (getDevicePOs() == null) {
				return null;
			} else {
				for (DevicePO po : getDevicePOs()) {
					if (po != null) {
						if (po.getDeviceId().equals(deviceId)) {
							return po;
						}
					}
				}
			}
		} catch (Exception e) {
			Ln.e(e, "从设备列表中获取SharePO失败");
		}
		return null;
	}
	/**
	 * Static, so it runs without an instance. It empties the stored device list but not the static
	 * cache, so getDevicePOs keeps returning cached devices while the cache holds any.
	 */
	public static void clearDetail(Context context) {
		try {
			SharedPreferences.Editor userData = context.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
			userData.putString(DEVICES_KEY, "");
			userData.commit();
		} catch (Exception e) {
			Ln.e(e, "清除传感器本地异常！");
		}
	}

	/**
	 * Linkages have no cache; getLinkagePOs decodes storage on each call and returns null when
	 * nothing was saved or decoding fails.
	 */
	public void saveLinkages(List<LinkagePO> linkages) {
		try {
			String saveByteStr = PreferenceUtil.obj2String(linkages);
			SharedPreferences.Editor userData = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
			userData.putString(LINKAGES_KEY, saveByteStr);
			userData.commit();
		} catch (Exception e) {
			Ln.e("存储" + linkages + "异常！", e);
		}
	}

	@SuppressWarnings("unchecked")
	public List<LinkagePO> getLinkagePOs() {
		List<LinkagePO> result = null;
		try {
			SharedPreferences dataFile = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE);
			String saveStr = dataFile.getString(LINKAGES_KEY, "");
			if (null != saveStr && !"".equals(saveStr)) {
				result = (List<LinkagePO>) PreferenceUtil.string2Object(saveStr);
			}
		} catch (Exception e) {
			Ln.e("获取" + "getLinkagePOs" + "异常！", e);
		}
		return result;
	}
}
