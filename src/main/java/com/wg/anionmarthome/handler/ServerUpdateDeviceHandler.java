/*
 * Keeps a map of CoTerminalUserView records keyed by deviceId, in a static cache and in one
 * SharedPreferences string. The JSON handle only relays a reply's success and message.
 * handle(deviceId) fetches one device's detail over HTTP on a background thread, merges it into
 * the map, saves the result and notifies the activity. Reads go through getCoTerminalUserViews,
 * which uses the cache and falls back to disk when the cache is empty. getDeviceDiskPOs and
 * getDevicePO always read from disk.
 */
package com.wg.anionmarthome.handler;

import android.content.Context;
import android.content.SharedPreferences;

import com.wg.anionmarthome.handler.base.ServerHandlerBase;
import com.wg.anionmarthome.handler.util.SmartHomeJsonUtil;
import com.wg.anionmarthome.po.CoTerminalUserView;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.util.GsonUtil;
import com.wg.anionmarthome.util.HttpClientUtils;
import com.wg.anionmarthome.util.Ln;
import com.wg.anionmarthome.util.PreferenceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 对服务端返回的信息处理到记录列表中的控制类
 *
 */
public class ServerUpdateDeviceHandler extends ServerHandlerBase {
    private static final String SAVE_FILE_NAME = "ServerUpdateDeviceHandler";
    private static final String DEVICES_KEY = "DEVICES_KEY";
    private static final String DEVICEBLN_KEY = "DEVICEBLN_KEY";

    private Context mContext;

    private static ServerUpdateDeviceHandler instance = null;

    /**
     * Cache keyed by deviceId; an empty map counts as not loaded.
     */
    private static Map<String, CoTerminalUserView> deviceCache = new HashMap<String, CoTerminalUserView>();

    public static ServerUpdateDeviceHandler getInstance(Context context) {
        if (instance == null) {
            instance = new ServerUpdateDeviceHandler(context);
        }
        return instance;
    }

    /**
     * 私有化构造 控制类
     */
    private ServerUpdateDeviceHandler() {
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    private ServerUpdateDeviceHandler(Context context) {
        mContext = context;
    }

    @Override
    public void handle(String json, String action, int type) {
        boolean result = SmartHomeJsonUtil.isSuccess(json);
        String message = SmartHomeJsonUtil.getMessage(mContext, json);
        // Nothing is stored for these replies; the activity only receives the success flag and the
        // message.
        SmartHomeService.send2Activity(mContext, action, 0, result, message);
    }

    public void handle(final String deviceId) {
        String json = "";
        try {
            // The network call runs on a new thread, so this catch block only covers creating and
            // starting that thread; exceptions inside run stay on the new thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 从服务端获取设备详情并更新本地记录
                    String json = HttpClientUtils.getInstance(mContext).doGet("http://iot.vendor.example/coTerminalUserForm/getDetail/" + deviceId,
                            "application/json");
                    // When parsing yields no device, nothing is saved, but the notification is
                    // still sent with success true.
                    CoTerminalUserView device = GsonUtil.parseJsonToBean(json, CoTerminalUserView.class);
                    Map<String, CoTerminalUserView> devices = getCoTerminalUserViews();
                    if (devices == null) {
                        devices = new HashMap<String, CoTerminalUserView>();
                    }
                    if (device != null) {
                        if (devices != null && devices.size() > 0) {
                            // A device whose deviceId is already present replaces the earlier
                            // entry.
                            devices.put(device.getDeviceId(), device);
                        } else {
                            devices.put(device.getDeviceId(), device);
                        }
                        saveDevices(devices);
                    }
                    SmartHomeService.send2Activity(mContext, "CO_TERMINAL_USER_VIEW", 0, true, "");
                }
            }).start();
        } catch (Exception e) {
            Ln.e(e, getClass().getSimpleName() + "解析Json异常:" + json);
        }
    }

    /**
     * 保存设备记录
     *
     * @param coTerminalUserViews 设备记录
     */
    public void saveDevices(Map<String, CoTerminalUserView> coTerminalUserViews) {
        // Merges into the cache but writes the argument map to disk. The stored string then holds
        // only the given map, while the cache keeps any older entries as well.
        deviceCache.putAll(coTerminalUserViews);
        try {
            String saveByteStr = PreferenceUtil.obj2String(coTerminalUserViews);
            SharedPreferences.Editor userData = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
            userData.putString(DEVICES_KEY, saveByteStr);
            userData.commit();
        } catch (Exception e) {
            Ln.e("存储" + coTerminalUserViews + "异常！", e);
            e.printStackTrace();
        }
    }

    /**
     * 删除设备记录
     */
    public void removeDevices() {
        deviceCache.clear();
        try {
            SharedPreferences.Editor userData = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
            // An empty string marks no records; getCoTerminalUserViews then returns an empty map
            // and getDeviceDiskPOs returns null.
            userData.putString(DEVICES_KEY, "");
            userData.commit();
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    /**
     * 获取所有的设备记录
     *
     * @return Map<String, CoTerminalUserView>
     */
    public Map<String, CoTerminalUserView> getCoTerminalUserViews() {
        String saveStr = null;
        Map<String, CoTerminalUserView> resMap = new HashMap<String, CoTerminalUserView>();
        Map<String, CoTerminalUserView> res = null;
        try {
            // With a non-empty cache a copy is returned, so a caller can change the result without
            // touching the cache.
            if (deviceCache.size() != 0) {
                res = deviceCache;
                resMap.putAll(res);
            } else {
                saveStr = mContext.getSharedPreferences(SAVE_FILE_NAME,
                        Context.MODE_PRIVATE).getString(DEVICES_KEY, "");
                if (saveStr != null && !"".equals(saveStr)) {
                    // Entries loaded from disk are copied into the cache, and the deserialized map
                    // itself is returned. An empty map is returned when nothing is stored or the
                    // read fails.
                    resMap = (Map<String, CoTerminalUserView>) PreferenceUtil.string2Object(saveStr);
                    deviceCache.putAll(resMap);
                }
                res = resMap;
            }
        } catch (Exception e) {
            Ln.e(e, "获取" + saveStr + "异常！");
            res = resMap;
        }
        return res;
    }

    /**
     * 查询设备列表中的设备
     *
     * @param deviceId 设备id
     * @return CoTerminalUserView 返回查询到的设备
     */
    public CoTerminalUserView getCoTerminalUserView(String deviceId) {
        try {
            Map<String, CoTerminalUserView> devices = getCoTerminalUserViews();
            // An empty map gives null, and an absent deviceId also gives null through Map.get.
            if (devices != null && (devices.size() != 0 || devices.containsKey(deviceId))) {
                return devices.get(deviceId);
            }
        } catch (Exception e) {
            Ln.e(e, "从设备列表中获取SharePO失败");
        }
        return null;
    }


    /**
     * 获取设备记录
     *
     * @return 本地保存的设备记录，没有记录时为null
     */
    public Map<String, CoTerminalUserView> getDeviceDiskPOs() {
        // Reads only the stored string and bypasses the cache, so entries merged into the cache
        // but not written to disk are not seen here.
        String saveStr = null;
        Map<String, CoTerminalUserView> resMap = null;
        try {
            saveStr = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE)
                    .getString(DEVICES_KEY, "");
            if (saveStr != null && !"".equals(saveStr)) {
                resMap = (Map<String, CoTerminalUserView>) PreferenceUtil.string2Object(saveStr);
            }
        } catch (Exception e) {
            Ln.e(e, "获取" + saveStr + "异常！");
        }
        return resMap;
    }

    public CoTerminalUserView getDevicePO(String deviceId) {
        try {
            Map<String, CoTerminalUserView> devices = getDeviceDiskPOs();
            if (devices != null && (devices.size() != 0 || devices.containsKey(deviceId))) {
                return devices.get(deviceId);
            }
        } catch (Exception e) {
            Ln.e(e, "从设备列表中获取SharePO失败");
        }
        return null;
    }
}
