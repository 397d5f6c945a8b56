/*
 * Handles the user reply from the server: Gson parses it into AppParam, and when a username is
 * present the user id and token are handed to SmartHomeService and the object is stored. The
 * activity is told the result afterwards either way. The user is cached in mAppUserPO and loaded
 * lazily from preferences, while removeAppUserPOs clears both the cache and the stored copy.
 */
package com.wg.anionmarthome.handler;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.wg.anionmarthome.handler.base.ServerHandlerBase;
import com.wg.anionmarthome.handler.util.SmartHomeJsonUtil;
import com.wg.anionmarthome.service.AppParam;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.util.PreferenceUtil;
import com.wg.util.Ln;

/**
 * 对服务端返回的信息处理到记录列表中的控制类
 *
 */
public class ServerUserHandler extends ServerHandlerBase {
    public static final String SAVE_FILE_NAME = "ServerUserHandler";
    public static final String USER_KEY = "USER_KEY";

    private Context mContext;

    private static ServerUserHandler instance = null;

    /**
     * Cached user; null means not loaded yet, removed, or nothing stored.
     */
    private AppParam mAppUserPO;

    /**
     * 获取单例
     *
     * @param context 上下文
     * @return ServerUserHandler
     */
    public static ServerUserHandler getInstance(Context context) {
        if (instance == null) {
            instance = new ServerUserHandler(context);
        }
        return instance;
    }

    /**
     * 私有化构造
     */
    private ServerUserHandler() {
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    private ServerUserHandler(Context context) {
        mContext = context;
    }

    @Override
    public void handle(String json, String action, int type) {
        boolean result = SmartHomeJsonUtil.isSuccess(json);
        String message = SmartHomeJsonUtil.getMessage(mContext, json);
        try {
            // 解析Json并且保存记录
            AppParam userPO = new Gson().fromJson(json, AppParam.class);
            // A reply without a username is skipped, so any previously stored user stays in place.
            if (userPO != null && userPO.getUsername() != null) {
                SmartHomeService.setUser(userPO.getAppUserId(), userPO.getToken());
                saveUserInfo(userPO);
            }
        } catch (Exception e) {
            Ln.e(e, getClass().getSimpleName() + "解析Json异常");
        } finally {
            SmartHomeService.send2Activity(mContext, action, type, result, message);
        }
    }

    /**
     * 保存用户信息
     *
     * @param po 用户信息
     */
    public void saveUserInfo(AppParam po) {
        try {
            // The cache is set before serializing, so the in-memory user changes even if storing
            // fails.
            mAppUserPO = po;
            String saveByteStr = PreferenceUtil.obj2String(po);
            SharedPreferences.Editor userData = mContext.getSharedPreferences(SAVE_FILE_NAME,
                    Context.MODE_PRIVATE).edit();
            userData.putString(USER_KEY, saveByteStr);
            userData.commit();
        } catch (Exception e) {
            Ln.e("存储" + po + "异常！", e);
            e.printStackTrace();
        }
    }

    /**
     * 删除用户信息记录
     */
    public void removeAppUserPOs() {
        try {
            mAppUserPO = null;
            SharedPreferences.Editor userData = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
            // Writes an empty string instead of removing the key, and getAppUserPO treats an empty
            // string as no record.
            userData.putString(USER_KEY, "");
            userData.commit();
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    /**
     * 获取用户
     * @return 保存的用户信息，没有记录时为null
     */
    public AppParam getAppUserPO() {
        // Preferences are read only while the cache is null, so after removal each call re-reads,
        // finds the empty string and returns null.
        if (mAppUserPO == null) {
            try {
                String saveStr = mContext.getSharedPreferences(SAVE_FILE_NAME,
                        Context.MODE_PRIVATE).getString(USER_KEY, "");
                if (saveStr != null && !"".equals(saveStr)) {
                    try {
                        // A decoding failure is logged and leaves the result null.
                        mAppUserPO = (AppParam) PreferenceUtil.string2Object(saveStr);
                    } catch (Exception e) {
                        Ln.e("获取用户信息异常！", e);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mAppUserPO;
    }
}
