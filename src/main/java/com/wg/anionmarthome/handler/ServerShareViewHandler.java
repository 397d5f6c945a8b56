/*
 * Keeps the list of shared-device records from server replies in a process-wide cache that is
 * backed by one SharedPreferences string, and turns those records into DevicePO objects for the
 * rest of the app. handle parses a reply. A single-record reply for action "WG_1_3_11_4" replaces
 * the matching stored entry. Any other non-empty success replaces the whole list, and an empty
 * list clears it. Reads go through getDeviceViewPOs, which serves the cache and loads from disk
 * only when the cache is empty. Every write refreshes the cache and the stored string together.
 */
package com.wg.anionmarthome.handler;

import android.content.Context;
import android.content.SharedPreferences;

import com.wg.anionmarthome.handler.base.ServerHandlerBase;
import com.wg.anionmarthome.handler.util.SmartHomeJsonUtil;
import com.wg.anionmarthome.po.po.DevicePO;
import com.wg.anionmarthome.po.po.DeviceShareViewPO;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.util.PreferenceUtil;
import com.wg.util.Ln;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 对服务端返回的信息处理到记录列表中的控制类
 *
 */
public class ServerShareViewHandler extends ServerHandlerBase {
    private static final String SAVE_FILE_NAME = "ServerShareViewHandler";
    private static final String DEVICEVIEW_KEY_TO = "DEVICEVIEW_KEY_TO";

    /**
     * In-memory copy of the stored records, shared by every caller. An empty cache counts as not
     * loaded, so reads then fall back to SharedPreferences.
     */
    private static List<DeviceShareViewPO> deviceCache = new ArrayList<DeviceShareViewPO>();

    private Context mContext;

    private static ServerShareViewHandler instance = null;

    /**
     * Lazily creates one shared handler and keeps the context from the first call; contexts passed
     * on later calls are ignored.
     */
    public static ServerShareViewHandler getInstance(Context context) {
        if (instance == null) {
            instance = new ServerShareViewHandler(context);
        }
        return instance;
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    private ServerShareViewHandler(Context context) {
        mContext = context;
    }

    @Override
    public void handle(String json, String action, int type) {
        // Result and message are taken before the try block so that the finally block can still
        // report them when parsing throws.
        boolean result = SmartHomeJsonUtil.isSuccess(json);
        String message = SmartHomeJsonUtil.getMessage(mContext, json);
        try {
            List<DeviceShareViewPO> deviceShareViewPOs = SmartHomeJsonUtil.getDeviceViewPOs(json);
            List<DeviceShareViewPO> deviceShareViewPOList = getDeviceViewPOs();
            if (deviceShareViewPOs != null) {
                if (result && deviceShareViewPOs.size() > 0) {
                    // Exactly one record with this action counts as an update to one entry; a
                    // success with several records, or with another action, replaces the stored
                    // list.
                    if (deviceShareViewPOs.size() == 1 && "WG_1_3_11_4".equals(action)) {
                        DeviceShareViewPO deviceShareViewPO = deviceShareViewPOs.get(0);
                        for (int i = 0; i < deviceShareViewPOList.size(); i++) {
                            DeviceShareViewPO tempDevice = deviceShareViewPOList.get(i);
                            String tempId = tempDevice.getDeviceId();
                            // Replaces each stored record whose deviceId equals the incoming one,
                            // and saves after each replacement; a null or empty incoming id
                            // matches nothing. When the list is the live cache, set changes the
                            // cache before the save runs.
                            if (deviceShareViewPO.getDeviceId() != null && !"".equals(deviceShareViewPO.getDeviceId())
                                    && deviceShareViewPO.getDeviceId().equals(tempId)) {
                                deviceShareViewPOList.set(i, deviceShareViewPO);
                                saveDeviceViewPOs(deviceShareViewPOList);
                            }
                        }
                    } else {
                        saveDeviceViewPOs(deviceShareViewPOs);
                    }
                } else if (deviceShareViewPOs != null && deviceShareViewPOs.size() == 0 && mContext != null) {
                    removeDeviceViewPOs();
                }
            }
        } catch (Exception e) {
            Ln.e(e, getClass().getSimpleName() + "解析Json异常:" + json);
        } finally {
            // The activity always hears the outcome for this action, even when parsing or saving
            // failed.
            SmartHomeService.send2Activity(mContext, action, 0, result, message);
        }
    }

    /**
     * 保存分享设备记录
     *
     * @param deviceShareViewPOs 分享设备记录
     */
    public void saveDeviceViewPOs(List<DeviceShareViewPO> deviceShareViewPOs) {
        // 传入的可能就是缓存本身，先复制再清空缓存
        deviceShareViewPOs = new ArrayList<DeviceShareViewPO>(deviceShareViewPOs);
        // After clear and addAll the cache holds exactly the given records, in their order.
        deviceCache.clear();
        deviceCache.addAll(deviceShareViewPOs);
        try {
            String saveByteStr = PreferenceUtil.obj2String(deviceShareViewPOs);
            SharedPreferences.Editor userData = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
            userData.putString(DEVICEVIEW_KEY_TO, saveByteStr);
            // commit writes synchronously, so the string is on disk when this method returns.
            userData.commit();
        } catch (Exception e) {
            Ln.e("存储" + deviceShareViewPOs + "异常！", e);
            e.printStackTrace();
        }
    }

    /**
     * 删除分享设备记录
     */
    public void removeDeviceViewPOs() {
        try {
            deviceCache.clear();
            SharedPreferences.Editor userData = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
            // An empty string, rather than a removed key, is what getDeviceViewPOs reads as no
            // records, so it then returns null.
            userData.putString(DEVICEVIEW_KEY_TO, "");
            userData.commit();
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    /**
     * 获取所有的分享设备记录
     *
     * @return List<DeviceShareViewPO>
     */
    public List<DeviceShareViewPO> getDeviceViewPOs() {
        String saveStr = "";
        List<DeviceShareViewPO> shareDevicePOs = null;
        try {
            // A non-empty cache is returned as the same list object, so callers that change it
            // change the cache. Otherwise the deserialized list is returned and its entries are
            // copied into the cache.
            if (deviceCache.size() != 0) {
                shareDevicePOs = deviceCache;
            } else {
                saveStr = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE).getString(DEVICEVIEW_KEY_TO, "");
                if (saveStr != null && !"".equals(saveStr)) {
                    shareDevicePOs = (List<DeviceShareViewPO>) PreferenceUtil.string2Object(saveStr);
                    deviceCache.addAll(shareDevicePOs);
                }
            }
        } catch (Exception e) {
            // A read or deserialization failure is only logged, and the method then returns
            // whatever was assigned before the failure.
            Ln.e(e, "获取" + saveStr + "异常！");
        }
        return shareDevicePOs;
    }

    public DeviceShareViewPO getDeivceShareViewPO(String deviceId) {
        try {
            if (getDeviceViewPOs() == null) {
                return null;
            }
            // A record with a null deviceId throws here; the exception is logged and the lookup
            // returns null.
            for (DeviceShareViewPO device : getDeviceViewPOs()) {
                if (device.getDeviceId().equals(deviceId)) {
                    return device;
                }
            }
        } catch (Exception e) {
            Ln.e(e, "从设备列表中获取ShareDevicePO失败");
        }
        return null;
    }

    public DevicePO getShareDevicePO(String deviceId) {
        try {
            if (getShareDevicePOs() == null) {
                return null;
            }
            for (DevicePO device : getShareDevicePOs()) {
                if (device.getDeviceId().equals(deviceId)) {
                    return device;
                }
            }
        } catch (Exception e) {
            Ln.e(e, "从设备列表中获取ShareDevicePO失败");
        }
        return null;
    }

    /**
     * 获取分享过来的所有设备
     *
     * @return 设备列表，没有记录时为null
     */
    public List<DevicePO> getShareDevicePOs() {
        List<DevicePO> shareDevicePOs = null;
        List<DeviceShareViewPO> deviceList = getDeviceViewPOs();
        if (deviceList == null) {
            return null;
        }
        shareDevicePOs = new ArrayList<DevicePO>();
        for (int i = 0; i < deviceList.size(); i++) {
            DeviceShareViewPO deviceShareViewPO = deviceList.get(i);
            DevicePO devicePO = buildDevicePO(deviceShareViewPO);
            // Drops records whose DEVICE map was missing, or whose deviceId was never set because
            // buildDevicePO failed before reaching it.
            if (devicePO != null && !"".equals(devicePO.getDeviceId()) && devicePO.getDeviceId() != null) {
                shareDevicePOs.add(devicePO);
            }
        }
        return shareDevicePOs;
    }

    @SuppressWarnings("unchecked")
    private DevicePO buildDevicePO(DeviceShareViewPO deviceShareViewPO) {
        if (deviceShareViewPO == null) {
            return null;
        }
        DevicePO devicePO = new DevicePO();
        Map<String, Object> deviceMap = deviceShareViewPO.getShareMap();
        if (deviceMap != null && deviceMap.containsKey("DEVICE")) {
            Map<String, Object> deviceMap1 =(Map)deviceMap.get("DEVICE");
            try {
                // Only the first character of isOnline is parsed, so a value whose text is "1.0"
                // yields "1" and online 1.
                String is = deviceMap1.get("isOnline").toString().substring(0,1);
                int online = Integer.parseInt(is);
                devicePO.setCategory(deviceMap1.get("category").toString());
                devicePO.setCreateTime(deviceMap1.get("createTime").toString());
                devicePO.setDeviceId(deviceMap1.get("deviceId").toString());
                devicePO.setId(deviceMap1.get("id").toString());
                devicePO.setIsOnline(online);
                devicePO.setManufacturer(deviceMap1.get("manufacturer").toString());
                String name;
                // A non-empty nickname on the share record takes precedence over the device's own
                // name.
                if (deviceShareViewPO.getNickName() != null
                        && !"".equals(deviceShareViewPO.getNickName())) {
                    name = deviceShareViewPO.getNickName();
                } else {
                    name = deviceMap1.get("name").toString();
                }
                devicePO.setName(name);
                devicePO.setParam((Map) deviceMap1.get("param"));
                devicePO.setType(deviceMap1.get("type").toString());
                devicePO.setUserId(deviceMap1.get("userId").toString());
            } catch(Exception e) {
                e.printStackTrace();
            }
        } else {
            return null;
        }
        return devicePO;
    }

    /**
     * 删除设备
     *
     * @param id 设备id
     */
    public void deleteSharePO(String id) {
        List<DeviceShareViewPO> deviceList = getDeviceViewPOs();
        // Keeps every record whose deviceId differs from id, then saves the filtered list so that
        // it replaces both the cache and the stored string.
        List<DeviceShareViewPO> res = new LinkedList<DeviceShareViewPO>();
        for (DeviceShareViewPO device : deviceList) {
            if (!id.equals(device.getDeviceId())) {
                res.add(device);
            }
        }
        saveDeviceViewPOs(res);
    }
}
