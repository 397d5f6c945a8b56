/*
 * Passes a server reply straight on to the activity, judging success by its own check that the
 * JSON's code attribute is "101" instead of the shared success test.
 */
package com.wg.anionmarthome.handler;

import android.content.Context;

import com.wg.anionmarthome.handler.base.ServerHandlerBase;
import com.wg.anionmarthome.handler.util.SmartHomeJsonUtil;
import com.wg.anionmarthome.service.SmartHomeService;

/**
 * 对服务端返回的信息处理到记录列表中的控制类
 *
 */
public class ServerUserCoauthHandler extends ServerHandlerBase {
    private Context mContext;

    private static ServerUserCoauthHandler instance = null;

    @SuppressWarnings("unused")
    private ServerUserCoauthHandler() {
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    private ServerUserCoauthHandler(Context context) {
        mContext = context;
    }

    /**
     * Only the context from the first call is kept.
     */
    public static ServerUserCoauthHandler getInstance(Context context) {
        if (instance == null) {
            instance = new ServerUserCoauthHandler(context);
        }
        return instance;
    }

    @Override
    public void handle(String json, String action, int type) {
        boolean result = isSuccess(json);
        String message = SmartHomeJsonUtil.getMessage(mContext, json);
        SmartHomeService.send2Activity(mContext, action, type, result, message);
    }

    public boolean isSuccess(String json) {
        // Null or empty JSON counts as failure, and so does a missing code attribute, because it
        // yields null.
        if (json == null || "".equals(json)) {
            return false;
        }
        String code = SmartHomeJsonUtil.getAttr(json, "code");
        return code != null ? code.equals("101") : false;

    }
}
