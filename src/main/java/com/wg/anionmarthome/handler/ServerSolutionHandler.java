/*
 * Parses a server reply into a list of solution records, rebuilds the shared in-memory map from it
 * and writes the whole map to SharedPreferences as a single string. The activity is then notified
 * with the success flag and message read from the same JSON. getSolutionMap later reloads the
 * stored string into that same static map, so every caller of getSolutions sees whatever was last
 * parsed or loaded.
 */
package com.wg.anionmarthome.handler;

import android.content.Context;
import android.content.SharedPreferences;

import com.wg.anionmarthome.handler.base.ServerHandlerBase;
import com.wg.anionmarthome.handler.util.SmartHomeJsonUtil;
import com.wg.anionmarthome.po.po.S007PO;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.util.PreferenceUtil;
import com.wg.util.Ln;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对服务端返回的信息处理到记录列表中的控制类
 *
 */
public class ServerSolutionHandler extends ServerHandlerBase {
    public static final String SAVE_FILE_NAME = "ServerSolutionHandler";
    public static final String SOLUTION_KEY = "SOLUTION_KEY";

    private Context mContext;

    /**
     * Static, so it is shared by every caller; keys join ma002 and ma003 with an underscore
     * (values "A" and "3" give "A_3"), and a later record with the same key overwrites an earlier
     * one.
     */
    private static Map<String, S007PO> solutions = new HashMap<String, S007PO>();

    private static ServerSolutionHandler instance = null;

    /**
     * Only the context from the first call is kept; contexts passed later are ignored.
     */
    public static ServerSolutionHandler getInstance(Context context) {
        if (instance == null) {
            instance = new ServerSolutionHandler(context);
        }
        return instance;
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    private ServerSolutionHandler(Context context) {
        mContext = context;
    }

    @Override
    public void handle(String json, String action, int type) {
        boolean result = SmartHomeJsonUtil.isSuccess(json);
        String message = SmartHomeJsonUtil.getMessage(mContext, json);
        try {
            List<S007PO> solutionList = SmartHomeJsonUtil.getSolution(json);
            // A null or empty list leaves both the previous map and its stored copy untouched,
            // because clearing happens only when there is at least one record.
            if (solutionList != null && solutionList.size()>0) {
                solutions.clear();
                for (S007PO po :  solutionList) {
                    solutions.put(po.getMa002() + "_" + po.getMa003(), po);
                }
                saveSolutionMap(mContext);
            }
        } catch (Exception e) {
            Ln.e(e, getClass().getSimpleName() + "解析Json异常:" + json);
        } finally {
            // Placed in finally so the activity is notified with the result and message computed
            // before parsing, even when parsing throws.
            SmartHomeService.send2Activity(mContext, action, type, result, message);
        }
    }

    private void saveSolutionMap(Context context ) {
        try {
            // The whole map is serialized into one string under SOLUTION_KEY, and commit writes it
            // synchronously.
            String saveByteStr = PreferenceUtil.obj2String(solutions);
            SharedPreferences.Editor userData = context.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
            userData.putString(SOLUTION_KEY, saveByteStr);
            userData.commit();
        } catch (Exception e) {
            Ln.e("存储" + solutions + "异常！", e);
            e.printStackTrace();
        }
    }

    /**
     * Replaces the static map only when a non-empty stored string decodes without error; otherwise
     * the current in-memory map is returned unchanged.
     */
    public Map<String, S007PO> getSolutionMap(Context context) {
        String saveStr = context.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE).getString(SOLUTION_KEY, "");
        if (saveStr != null && !"".equals(saveStr)) {
            try {
                solutions =  (Map<String, S007PO>) PreferenceUtil.string2Object(saveStr);
            } catch (Exception e) {
                Ln.e("获取" + saveStr + "异常！", e);
            }
        }
        return solutions;
    }

    public Map<String, S007PO> getSolutions() {
        return solutions;
    }

    /**
     * Swaps the map reference for all callers without persisting it; the stored copy changes only
     * on the next saved reply.
     */
    public void setSolutions(Map<String, S007PO> solutions) {
        ServerSolutionHandler.solutions = solutions;
    }
}
