/*
 * Singleton that reports a server reply's success flag and message to the UI, and fetches, caches
 * and stores CoTerminalUserView details keyed by device id. The details live in a static in-memory
 * map and are copied to the SharedPreferences file "ServerSendCodeHandler" as one string produced
 * by PreferenceUtil.obj2String. handle(deviceIdentity) fetches a detail on a new thread, merges it
 * into the map from getCoTerminalUserViews, saves it and broadcasts "CO_TERMINAL_USER_VIEW".
 * Readers either go through the memory cache first (getCoTerminalUserViews, getCoTerminalUserView)
 * or read storage only (getDeviceDiskPOs, getDevicePO).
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
 * 设备列表handler
 * 
 */
public class ServerSendCodeHandler extends ServerHandlerBase {

    private static ServerSendCodeHandler instance = null;
    /**
     * Static, so it is shared by all callers; saveDevices fills it, and getCoTerminalUserViews
     * also loads stored data into it on the first read.
     */
    private static Map<String, com.wg.anionmarthome.po.CoTerminalUserView> deviceCache = new HashMap<String, com.wg.anionmarthome.po.CoTerminalUserView>();
    private static final String SAVE_FILE_NAME = "ServerSendCodeHandler";
    private static final String DEVICES_KEY = "DEVICES_KEY", DEVICEBLN_KEY = "DEVICEBLN_KEY";
    private Context mContext;

    /**
     * The context from the first call is kept for the life of the instance; contexts passed later
     * are ignored.
     */
    public static ServerSendCodeHandler getInstance(Context context) {
	if (instance == null) {
	    instance = new ServerSendCodeHandler(context);
	}
	return instance;
    }

    private ServerSendCodeHandler() {
    }

    private ServerSendCodeHandler(Context mContext) {
	this.mContext = mContext;
    }

    /**
     * 处理服务端响应并通知Activity
     * 
     * @param data
     * @param actionName
     * @param type
     */
    @Override
    public void handle(String data, String actionName, int type) {

	boolean isSuccess = SmartHomeJsonUtil.isSuccess(data);
	String message = SmartHomeJsonUtil.getMessage(mContext, data);
	// The broadcast always carries type 0, regardless of the type passed in.
	SmartHomeService.send2Activity(mContext, actionName, 0, isSuccess, message);

    }

    public void handle(final String deviceIdentity) {
	String json = "";
	// The try covers only creating and starting the thread; exceptions thrown inside run() are not
	// caught here.
	try {
	     new Thread(new Runnable() {                 

                @Override
                public void run() {                    
                    // 在后台线程中获取设备详情，缓存后通知Activity
                    String uri = "http://device.example/coTerminalUserForm/getDetail/" + deviceIdentity;
                    String detailJson = HttpClientUtils.getInstance(mContext).doGet(uri,"application/json");
                    // If parsing yields null, nothing is saved, but the notification below is
                    // still sent.
                    com.wg.anionmarthome.po.CoTerminalUserView device = GsonUtil.parseJsonToBean(detailJson, CoTerminalUserView.class);
                    // When the cache is non-empty this returns the static cache itself, so the put
                    // below changes the cache directly even before saveDevices runs.
                    Map<String, com.wg.anionmarthome.po.CoTerminalUserView> viewTmp = getCoTerminalUserViews();
                    if (viewTmp == null) {
                        viewTmp = new HashMap<String, com.wg.anionmarthome.po.CoTerminalUserView>();
                    }
                    if (device != null) {
                        if (viewTmp != null && viewTmp.size() > 0) {
                            viewTmp.put(device.getDeviceId(), device);
                        }else{
                            viewTmp.put(device.getDeviceId(), device);
                        }
                        // The whole map is written, replacing the previously stored string.
                        saveDevices(viewTmp);
                    }
                    
                    SmartHomeService.send2Activity(mContext, "CO_TERMINAL_USER_VIEW", 0, true, "");
                }               
            }).start();
	    
	} catch (Exception e) {
	    Ln.e(e, getClass().getSimpleName() + "解析Json异常:" + json);
	}
    }

    public void saveDevices(Map<String, com.wg.anionmarthome.po.CoTerminalUserView> diskPOs) {
	// putAll only adds entries, while storage receives exactly diskPOs, so any cached entries that
	// are not in diskPOs stay in memory but are missing from disk.
	deviceCache.putAll(diskPOs);
	try {
	   
	    String saveByteStr = PreferenceUtil.obj2String(diskPOs);
	    SharedPreferences.Editor userData = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
	    userData.putString(DEVICES_KEY, saveByteStr);
	    // commit() writes synchronously; that is acceptable here because handle calls this on its
	    // background thread.
	    userData.commit();
	} catch (Exception e) {
	    Ln.e("存储" + diskPOs + "异常！", e);
	    e.printStackTrace();
	}

    }

    public void removeDevices() {
	deviceCache.clear();
	try {
	    SharedPreferences.Editor userData = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
	    // An empty string is what the readers treat as "nothing stored".
	    userData.putString(DEVICES_KEY, "");
	    userData.commit();
	} catch (Exception e) {
	    Ln.e(e);
	}
    }

    public Map<String, com.wg.anionmarthome.po.CoTerminalUserView> getCoTerminalUserViews() {
	String saveStr = null;
	Map<String, com.wg.anionmarthome.po.CoTerminalUserView> resMap = new HashMap<String, com.wg.anionmarthome.po.CoTerminalUserView>();
	try {
	    // A non-empty cache is returned as the live static map, so callers who change it also
	    // change the cache. Otherwise a new map loaded from storage is returned and copied into
	    // the cache, or an empty map if nothing is stored.
	    if (deviceCache.size() != 0) {
		resMap.putAll(deviceCache);
		return deviceCache;
	    }
	    saveStr = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE).getString(DEVICES_KEY, "");
	    if (saveStr != null && !"".equals(saveStr)) {
		resMap = (Map<String, com.wg.anionmarthome.po.CoTerminalUserView>) PreferenceUtil.string2Object(saveStr);
		deviceCache.putAll(resMap);
	    }
	} catch (Exception e) {
	    Ln.e(e, "获取" + saveStr + "异常！");
	}
	return resMap;
    }

    public CoTerminalUserView getCoTerminalUserView(String deviceIdentity) {
	try {
	    Map<String, CoTerminalUserView> viewTmp = getCoTerminalUserViews();
	    // get returns null when the key is absent, so a missing device and an empty map both lead
	    // to null.
	    if (viewTmp != null && (viewTmp.size() != 0 || viewTmp.containsKey(deviceIdentity))) {
		return viewTmp.get(deviceIdentity);
	    }
	} catch (Exception e) {
	    Ln.e(e, "从设备列表中获取SharePO失败");
	    return null;
	}
	return null;
    }

    public Map<String, com.wg.anionmarthome.po.CoTerminalUserView> getDeviceDiskPOs() {
	String saveStr = null;
	Map<String, com.wg.anionmarthome.po.CoTerminalUserView> resMap = null;
	try {

	    // This skips the memory cache and reflects only the last committed save; it returns null,
	    // not an empty map, when nothing is stored.
	    saveStr = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE).getString(DEVICES_KEY, "");
	    if (saveStr != null && !"".equals(saveStr)) {
		resMap = (Map<String, com.wg.anionmarthome.po.CoTerminalUserView>) PreferenceUtil.string2Object(saveStr);
	    }
	} catch (Exception e) {
	    Ln.e(e, "获取" + saveStr + "异常！");
	}
	return resMap;
    }

    public com.wg.anionmarthome.po.CoTerminalUserView getDevicePO(String deviceIdentity) {
	try {
	    // The lookup reads storage on every call, so a device that was put into the cache but not
	    // yet saved is not found here.
	    Map<String, com.wg.anionmarthome.po.CoTerminalUserView> viewTmp = getDeviceDiskPOs();
	    if (viewTmp != null && (viewTmp.size() != 0 || viewTmp.containsKey(deviceIdentity))) {
		return viewTmp.get(deviceIdentity);
	    }
	} catch (Exception e) {
	    Ln.e(e, "从设备列表中获取SharePO失败");
	    return null;
	}
	return null;
    }
}
