/*
 * Turns device response parameters into per-sensor and per-control maps, orders them for display,
 * and converts type codes into labels, units and progress percentages. transCtrl2Param flattens a
 * control reply into keys such as CtrlId_<id>_<attr>, and getCtrls and getSensors split such keys
 * back into one attribute map per id. getParamList then orders the control maps by a fixed
 * CtrlType sequence, and getCreateTime reads the sensor maps built by getSensors. Codes stored as
 * text in these maps are parsed as hex before they are compared with decimal constants, while
 * rankMainSensor, rankSensorMedias, setUnit and initIndexView use decimal integer keys directly.
 * updateProgress and getSensorStateName share type keys of the form 1000 plus the code. No method
 * keeps state between calls.
 */
package com.wg.anionmarthome.util;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.wg.anionmarthome.R;
import com.wg.anionmarthome.devicemrg.base.adapter.DeviceMrgGirdAdapter;
import com.wg.anionmarthome.po.IotAirRealtimeView;
import com.wg.anionmarthome.po.po.S007PO;
import com.wg.frame.sensor.SensorStateUtils;
import com.wg.util.Ln;
import com.wg.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods; no instance of this class is created in the code shown.
 */
public class RealTimeUtils {

    /**
     * Builds the update-time label: the localized prefix followed by
     * DateUtils.getDaysFromNow(createTime), or followed by the default-data text when createTime
     * is null. If the date call throws, the exception is logged and date keeps its empty start, so
     * the result is the bare prefix. Because the return sits in the finally block, a string is
     * handed back even after an exception in the try block.
     */
    public static String getUpdateTime(Context context,String createTime) {
        String date = "";
        try {
            if (createTime != null) {
                date += DateUtils.getDaysFromNow(createTime);
            } else {
                date = context.getString(R.string.ui_devicemrg_default_data_text);
            }
        } catch (Exception e) {
            Ln.e(e, "更新时间异常");
        } finally {
            // A date text containing either of these two markers is shown as the default-data text
            // instead of a date. This covers both formatted results and text passed through from
            // DateUtils.
            if (date != null && (date.contains("1900-01-01") || date.contains("01 01:01:01"))) {
                date = context.getString(R.string.ui_devicemrg_default_data_text);
            }
            return context.getString(R.string.frame_main_down_updatetime) + date;
        }
    }

    /**
     * Follows the same flow as getUpdateTime but uses DateUtils.getPullDaysFromNow and returns the
     * date text without the update-time prefix. When the try block throws, the result is the empty
     * string.
     */
    public static String getPullUpdateTime(Context context,String createTime) {
        String date = "";
        try {
            if (createTime != null) {
                date += DateUtils.getPullDaysFromNow(createTime);
            } else {
                date = context.getString(R.string.ui_devicemrg_default_data_text);
            }
        } catch (Exception e) {
            Ln.e(e, "更新时间异常");
        } finally {
            if (date != null && (date.contains("1900-01-01") || date.contains("01 01:01:01"))) {
                date = context.getString(R.string.ui_devicemrg_default_data_text);
            }
            return date;
        }
    }

    /**
     * 返回优先级最高的传感器类型，无匹配时返回255
     */
    public static int rankMainSensor(Map<Integer, String> detail) {

        // Translates each known sensor code in detail's keys into a priority rank, where 1 is
        // highest and 10 is lowest. The map values are never read, and codes missing from the
        // switch add nothing.
        Map<Integer, Integer> sensorMap = new HashMap<Integer, Integer>();
        for (Map.Entry<Integer, String> entry : detail.entrySet()) {
            switch (entry.getKey()) {
                case 201://温度
                    sensorMap.put(7, 201);
                    break;
                case 202://湿度
                    sensorMap.put(8, 202);
                    break;
                case 216://PM2.5
                    sensorMap.put(1, 216);
                    break;
                case 219://负氧离子
                    sensorMap.put(10, 219);
                    break;
                case 217://VOV挥发
                    sensorMap.put(3, 217);
                    break;
                case 1://新风气质
                    sensorMap.put(9, 1);
                    break;
                case 208://照度
                    sensorMap.put(6, 208);
                    break;
                case 209://噪音
                    sensorMap.put(5, 209);
                    break;
                case 23://甲醛
                    sensorMap.put(4, 23);
                    break;
                case 48://二氧化碳
                    sensorMap.put(2, 48);
                    break;
            }
        }

        // Keeps the entry with the smallest rank. Example: detail keys {201, 48, 209} give ranks
        // 7, 2 and 5, so 48 is returned. An empty map, or one with no listed code, leaves 255 as
        // the result.
        int tempRank = 255;
        int rankType = 255;
        for (Map.Entry<Integer, Integer> entry : sensorMap.entrySet()) {
            if (entry.getKey() < tempRank) {
                tempRank = entry.getKey();
                rankType = entry.getValue();
            }
        }
        return rankType;
    }

    /**
     * Only the manufacture AIRSPA rewrites the text. A null or empty manufacture, or any other
     * manufacture, returns amountStr unchanged.
     */
    public static String adapterContentValue(Context context,String amountStr, String ctrlTypeStr, String manufacture) {
        int amount=0;
        if (manufacture == null || "".equals(manufacture)) {
            return amountStr;
        }
        switch (manufacture) {
            case "AIRSPA":
                // The localized off text maps to amount 0, and a null or empty amountStr also
                // keeps amount at 0. Any other text must be a decimal integer, because
                // Integer.valueOf throws NumberFormatException otherwise and that exception leaves
                // this method.
                if (context.getString(R.string.ctrl_type_range_off).equals(amountStr)) {
                    amount = 0;
                } else if(amountStr!=null && !"".equals(amountStr)){
                    amount = Integer.valueOf(amountStr);
                }
                // airspaContent rewrites only mode controls (type 6). For any other control type
                // it returns amountStr as it was passed, which may be null.
                amountStr = airspaContent(context,amountStr, amount, ctrlTypeStr);
                break;
        }
        return amountStr;
    }

    /**
     * A resource id of 0 means no match. For control type 6, amounts 0 to 4 select a mode string;
     * any other amount, such as 7, becomes "7" followed by the localized on text. For other
     * control types the text passes through unchanged.
     */
    public static String airspaContent(Context context,String amountStr, int amount, String ctrlTypeStr) {
        int res = 0;
        // Parsed with radix 16, so "6" and "06" both give 6. A null or non-hex ctrlTypeStr throws
        // NumberFormatException.
        int ctrl = Integer.valueOf(ctrlTypeStr, 16);
        switch (ctrl) {
            case 6://模式
                switch (amount) {
                    case 0:
                        res = R.string.ctrl_type_mode_airspa_0;
                        break;
                    case 1:
                        res = R.string.ctrl_type_mode_airspa_1;
                        break;
                    case 2:
                        res = R.string.ctrl_type_mode_airspa_2;
                        break;
                    case 3:
                        res = R.string.ctrl_type_mode_airspa_3;
                        break;
                    case 4:
                        res = R.string.ctrl_type_mode_airspa_4;
                        break;
                }
                if (res == 0) {
                    amountStr = amount + context.getString(R.string.ctrl_type_range_on);
                } else {
                    amountStr = context.getString(res);
                }
                break;
        }
        return amountStr;
    }

    /**
     * Maps amounts 0 to 5 to their start-mode strings. The incoming amountStr is overwritten
     * without being read, and any amount outside 0 to 5 falls back to the amount-0 string, so -1
     * and 0 give the same text.
     */
    public static String airContenStart(Context context,String amountStr, int amount) {
        int res = 0;
        switch (amount) {
            case 0:
                res = R.string.ctrl_type_mode_contenStart_0;
                break;
            case 1:
                res = R.string.ctrl_type_mode_contenStart_1;
                break;
            case 2:
                res = R.string.ctrl_type_mode_contenStart_2;
                break;
            case 3:
                res = R.string.ctrl_type_mode_contenStart_3;
                break;
            case 4:
                res = R.string.ctrl_type_mode_contenStart_4;
                break;
            case 5:
                res = R.string.ctrl_type_mode_contenStart_5;
                break;
        }
        if (res == 0) {
            amountStr = context.getString(R.string.ctrl_type_mode_contenStart_0);
        } else {
            amountStr = context.getString(res);
        }
        return amountStr;
    }
    /**
     * Maps amounts 0 to 3 to their strings. Any other amount yields an empty string rather than a
     * fallback resource.
     */
    public static String airShiShiContenStart(Context context,int amount) {
        String amountStr;
        int res = 0;
        switch (amount) {
            case 0:
                res = R.string.ctrl_type_mode_contenStart_shishi_0;
                break;
            case 1:
                res = R.string.ctrl_type_mode_contenStart_shishi_1;
                break;
            case 2:
                res = R.string.ctrl_type_mode_contenStart_shishi_2;
                break;
            case 3:
                res = R.string.ctrl_type_mode_contenStart_shishi_3;
                break;
        }
        if (res == 0) {
            amountStr = "";
        } else {
            amountStr = context.getString(res);
        }
        return amountStr;
    }

    /**
     * Selects the text from the hex-parsed media code and the amount, and returns an empty string
     * for any unmatched combination. The case labels are decimal values after parsing: mediaStr
     * "6" gives 6, "9" gives 9, and "26" gives 38.
     */
    public static String airLeChengContenStart(Context context,int amount, String mediaStr) {
        int ctrl = Integer.valueOf(mediaStr, 16);
        int res = 0;
        switch (ctrl) {
            case 6:
                // In mode (code 6), amounts 0 and 1 both select the lecheng_1 string.
                switch (amount) {
                    case 0:
                        res = R.string.ctrl_type_mode_contenStart_lecheng_1;
                        break;
                    case 1:
                        res = R.string.ctrl_type_mode_contenStart_lecheng_1;
                        break;
                    case 2:
                        res = R.string.ctrl_type_mode_contenStart_lecheng_2;
                        break;
                    case 3:
                        res = R.string.ctrl_type_mode_contenStart_lecheng_3;
                        break;
                }
                break;
            // Codes 38 and 9 share the same fan string table for amounts 0 to 3.
            case 38:
                switch (amount) {
                    case 0:
                        res = R.string.ctrl_type_fan_contenstart_lecheng_0;
                        break;
                    case 1:
                        res = R.string.ctrl_type_fan_contenstart_lecheng_1;
                        break;
                    case 2:
                        res = R.string.ctrl_type_fan_contenStart_lecheng_2;
                        break;
                    case 3:
                        res = R.string.ctrl_type_fan_contenStart_lecheng_3;
                        break;
                }
                break;
            case 9:
                switch (amount) {
                    case 0:
                        res = R.string.ctrl_type_fan_contenstart_lecheng_0;
                        break;
                    case 1:
                        res = R.string.ctrl_type_fan_contenstart_lecheng_1;
                        break;
                    case 2:
                        res = R.string.ctrl_type_fan_contenStart_lecheng_2;
                        break;
                    case 3:
                        res = R.string.ctrl_type_fan_contenStart_lecheng_3;
                        break;
                }
                break;
        }
        return res == 0 ? "" : context.getString(res);
    }



    /**
     * 生成控制返回的结果集
     * 可控项媒介为多次
     */
    public static List<Map<String, String>> getParamList(Map<String, Map<String, String>> transedParam) {
        // Logs the input's size and contents at error level before any processing; a null input is
        // logged as null.
        Log.e("sss", "获取单独传感器或者控制量的List: " + (transedParam != null ? transedParam.size() + transedParam.toString() : "null"));
        // The result follows the order of the passes below. Each pass appends, in the copy's
        // iteration order, the controls whose CtrlType matches that pass's value.
        List<Map<String, String>> resList = new LinkedList<Map<String, String>>();
        if (transedParam != null) {
            // 没有控制类型的控制量不属于下面任何一类，先从副本中去掉，免得解析类型时中断整个列表
            transedParam = new LinkedHashMap<String, Map<String, String>>(transedParam);
            // Entries are removed only from the copy, so the caller's map keeps them. The inner
            // maps are shared with the caller, so later changes to list items, as in
            // getParamNullList, reach the caller's objects.
            for (Iterator<Map<String, String>> it = transedParam.values().iterator(); it.hasNext(); ) {
                String ctrlType = it.next().get("CtrlType");
                if (ctrlType == null || "".equals(ctrlType)) {
                    it.remove();
                }
            }
            // CtrlType is hex text compared with decimal constants, so this pass matches "2" or
            // "02", and later passes match "16" for 22 and "2D" for 45. A CtrlType that is not
            // valid hex throws NumberFormatException and ends the whole method. Each map has a
            // single type, so it is added at most once; a type that matches no pass leaves the map
            // out of the result.
            for (Map<String, String> value : transedParam.values()) {//加湿
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 2) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//模式
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 6) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//风速
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 7) {
                    resList.add(value);
                }
            }
            // The value 45 corresponds to CtrlType "2D", so this group comes right after the
            // fan-speed controls even though its number is higher than later groups.
            for (Map<String, String> value : transedParam.values()) {//电压等级
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 45) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//雾化
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 9) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//风机风速
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 22) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//净化
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 1) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//新风
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 23) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//消毒
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 24) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//补氧
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 25) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//有氧转换
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 13) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//空气常氧
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 26) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//外部除醛
                String valueStr = value.get("CtrlType");
                if (valueStr != null && !"".equals(valueStr)) {
                    if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 46) {
                        resList.add(value);
                    }
                }
            }
            for (Map<String, String> value : transedParam.values()) {//照明
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 27) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//UV照明
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 31) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//驱蚊
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 28) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//灭蝇
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 29) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//温度
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 32) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//温控
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 30) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//UV杀菌
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 10) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//调馨香
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 19) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//音乐
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 33) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//解盐离子
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 34) {
                    resList.add(value);
                }
            }
            // 229 is "E5" in hex, far above the other values, yet this pass sits near the end of
            // the order. A control's position depends on the order of the passes, not on the
            // numeric value.
            for (Map<String, String> value : transedParam.values()) {//定时
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 229) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//ECO
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 35) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//自远净
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 36) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//风机摇头
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 37) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//换风
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 38) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//自然
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 39) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//全新风
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 40) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//净化风
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 41) {
                    resList.add(value);
                }
            }

            for (Map<String, String> value : transedParam.values()) {//正反风
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 42) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//等离子
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 43) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//PTC加热
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 44) {
                    resList.add(value);
                }
            }
            for (Map<String, String> value : transedParam.values()) {//电解离
                if (Integer.valueOf(value.get("CtrlType"), 16).intValue() == 47) {
                    resList.add(value);
                }
            }
        }
        // An empty list, never null, is returned when the input is null or when no control
        // matches.
        return resList;
    }

    /**
     * Sets every returned control's CtrlAmount to "0". These are the same map objects held as
     * values in transedParam, so the caller's input maps are changed too.
     */
    public static List<Map<String, String>> getParamNullList(Map<String, Map<String, String>> transedParam) {
        List<Map<String, String>> params = getParamList(transedParam);
        for (Map<String, String> map : params) {
            map.put("CtrlAmount", "0");
        }
        return params;
    }


    /**
     * 将控制命令返回参数按照实际Ctrl返回成Map
     *
     * @param detail 控制命令返回的参数
     * @return key为CtrlId_<ctrl的id>_<属性名>的参数Map, 另含Token
     */
    public static Map<String, String> transCtrl2Param(Map<String, String> detail) {
        // Returns null when detail is null. Otherwise Token is stored without a prefix and every
        // other entry gets the CtrlId_<id>_ prefix. Example: {CtrlId=5, CtrlType=06, Token=t}
        // becomes {Token=t, CtrlId_5_CtrlId=5, CtrlId_5_CtrlType=06}, which getCtrls splits back
        // into id 5.
        Map<String, String> param = null;
        String ctrlId = detail != null ? detail.get("CtrlId") : null;
        String token = detail != null ? detail.get("Token") : null;
        if (detail != null) {
            String tempKey = null;
            param = new HashMap<String, String>();
            param.put("Token", token);
            for (Map.Entry<String, String> entry : detail.entrySet()) {
                // Skips every key that contains Token, not only the exact key. A null key in
                // detail would throw here.
                if (entry.getKey().contains("Token")) {
                    continue;
                }
                // When detail has no CtrlId, the prefix becomes CtrlId_null_ for every entry.
                tempKey = "CtrlId_" + ctrlId + "_" + entry.getKey();
                param.put(tempKey, entry.getValue());

            }
        }
        return param;
    }

    /**
     * 根据参数解析封装sensors
     *
     * @param param 从Rsp中解析出的关于传感器的参数列表
     * @return key为sensor的id, value：Map按照属性封装
     */
    public static Map<String, Map<String, String>> getSensors(Map<String, String> param) {
        // Returns null for null input. Otherwise it returns a map from sensor number to that
        // sensor's attribute map, in HashMap order rather than input order.
        Map<String, Map<String, String>> params = new HashMap<String, Map<String, String>>();
        if (param == null) {
            params = null;
        } else {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                // The try block covers one entry at a time, so a malformed key is printed and
                // skipped while the remaining entries are still read.
                try {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!key.contains("_")) {
                        continue;
                    }
                    // split drops trailing empty parts, so a key such as abc_ gives a single part
                    // and is skipped.
                    String[] keys = key.split("_");
                    if (keys.length == 1) {
                        continue;
                    }
                    // The sensor number is the text between the first and last underscore, so
                    // SensorNo_3_SensorType gives 3. With a single underscore the range is empty,
                    // substring(1) throws, and the catch below absorbs the exception.
                    String tempSensorNoStr = key.substring(key.indexOf("_"), key.lastIndexOf("_")).substring(1);
                    // Only keys containing SensorNo are used. The first attribute name found in
                    // the key decides the field, and an unlisted attribute only creates the
                    // sensor's entry.
                    if (key.contains("SensorNo")) {
                        Map<String, String> temp = params.get(tempSensorNoStr);
                        // The first key seen for a number creates its map and records SensorNo, so
                        // later keys with the same number add to that same map.
                        if (temp == null) {
                            temp = new HashMap<String, String>();
                            temp.put("SensorNo", tempSensorNoStr);
                            params.put(tempSensorNoStr, temp);
                        }
                        if (key.contains("SensorType")) {
                            temp.put("SensorType", value);
                        } else if (key.contains("SensorState")) {
                            temp.put("SensorState", value);
                        } else if (key.contains("SensorData")) {
                            temp.put("SensorData", value);
                        } else if (key.contains("Unit")) {
                            temp.put("Unit", value);
                        } else if (key.contains("CreateTime")) {
                            temp.put("CreateTime", value);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return params;
    }

    /**
     * 根据参数解析封装控制量
     *
     * @param param 从Rsp中解析出的关于控制量的参数列表
     * @return Map<String, Map<String, String>> key为Ctrl的id, value：Map按照属性封装
     */
    public static Map<String, Map<String, String>> getCtrls(Map<String, String> param) {
        // Returns null for null input. Otherwise it returns a map from control id to attribute
        // map, and each attribute map starts with CtrlId and the top-level Token value.
        Map<String, Map<String, String>> params = new HashMap<String, Map<String, String>>();
        if (param == null) {
            params = null;
        } else {
            // This try block wraps the whole loop, so the first malformed key ends parsing and the
            // map built so far is returned.
            try {
                for (Map.Entry<String, String> entry : param.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // Keys without CtrlId, such as Token, are ignored. The id is taken the same
                    // way as in getSensors: CtrlId_5_CtrlType gives 5, and a key with only one
                    // underscore throws.
                    if (key.contains("CtrlId")) {
                        String tempCtrlIdStr = key.substring(key.indexOf("_"), key.lastIndexOf("_")).substring(1);
                        Map<String, String> temp = params.get(tempCtrlIdStr);
                        if (temp == null) {
                            temp = new HashMap<String, String>();
                            temp.put("CtrlId", tempCtrlIdStr);
                            temp.put("Token", param.get("Token"));
                            params.put(tempCtrlIdStr, temp);
                        }

                        if (key.contains("CtrlType")) {
                            temp.put("CtrlType", value);
                        } else if (key.contains("ValueType")) {
                            temp.put("ValueType", value);
                        } else if (key.contains("CtrlAmountBound")) {
                            temp.put("CtrlAmountBound", value);
                        } else if (key.contains("CtrlAmountLowBound")) {
                            temp.put("CtrlAmountLowBound", value);
                        } else if (key.contains("CtrlAmount")) {
                            temp.put("CtrlAmount", value);
                        } else if (key.contains("Unit")) {
                            temp.put("Unit", value);
                        }
                    }
                }
            } catch (Exception e) {
                Ln.e(e, "传感器异常");
            }
        }
        return params;
    }

    /**
     * Each getter must return non-null text, because length() is called on it; empty text and the
     * literal "null" are skipped. The LinkedHashMap keeps the codes in the order they are inserted
     * below, and that order reaches the grid.
     */
    public static void initIndexView(Context context, IotAirRealtimeView devicePO, GridView gridView) {
        Map<Integer, String> details = new LinkedHashMap<>();

        if (devicePO.getTemp().length() > 0 && !devicePO.getTemp().equals("null")) {
            details.put(201, devicePO.getTemp());
        }
        if (devicePO.getHum().length() > 0 && !devicePO.getHum().equals("null")) {
            details.put(202, devicePO.getHum());
        }
        if (devicePO.getPm25().length() > 0 && !devicePO.getPm25().equals("null")) {
            details.put(216, devicePO.getPm25());
        }
        if (devicePO.getPm10().length() > 0 && !devicePO.getPm10().equals("null")) {
            details.put(221, devicePO.getPm10());
        }
        if (devicePO.getTvoc().length() > 0 && !devicePO.getTvoc().equals("null")) {
            details.put(226, devicePO.getTvoc());
        }
        if (devicePO.getCo2().length() > 0 && !devicePO.getCo2().equals("null")) {
            details.put(48, devicePO.getCo2());
        }
        if (devicePO.getNo2().length() > 0 && !devicePO.getNo2().equals("null")) {
            details.put(44, devicePO.getNo2());
        }
        if (devicePO.getSo2().length() > 0 && !devicePO.getSo2().equals("null")) {
            details.put(43, devicePO.getSo2());
        }
        if (devicePO.getO3().length() > 0 && !devicePO.getO3().equals("null")) {
            details.put(42, devicePO.getO3());
        }
        if (devicePO.getFormaldehyde().length() > 0 && !devicePO.getFormaldehyde().equals("null")) {
            details.put(23, devicePO.getFormaldehyde());
        }
        if (devicePO.getLight().length() > 0 && !devicePO.getLight().equals("null")) {
            details.put(208, devicePO.getLight());
        }
        if (devicePO.getOMin().length() > 0 && !devicePO.getOMin().equals("null")) {
            details.put(219, devicePO.getOMin());
        }
        if (devicePO.getVov().length() > 0 && !devicePO.getVov().equals("null")) {
            details.put(217, devicePO.getVov());
        }
        if (devicePO.getBenzol().length() > 0 && !devicePO.getBenzol().equals("null")) {
            details.put(27, devicePO.getBenzol());
        }
        if (devicePO.getNoise().length() > 0 && !devicePO.getNoise().equals("null")) {
            details.put(209, devicePO.getNoise());
        }
        // Copies details' keys in insertion order; the copy is passed to the adapter together with
        // the map.
        List<Integer> listKey = new ArrayList<Integer>();
        for (Iterator<Integer> iter = details.keySet().iterator(); iter.hasNext(); ) {
            listKey.add(iter.next());
        }

        gridView.setNumColumns(2);


        // The cast requires the grid's layout params to be LinearLayout params; any other type
        // throws ClassCastException.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) gridView.getLayoutParams();
        // The height in dp assumes two columns. Zero or one item gives 90; otherwise the height is
        // size*90/2 with integer division, so 4 items give 180 and 5 give 225.
        int hight = 90;
        if (details.size() > 1) {
            hight = details.size() * 90 / 2;
        }
        linearParams.height = UIUtil.dip2px(context, hight);
        gridView.setLayoutParams(linearParams);

        DeviceMrgGirdAdapter adapter = new DeviceMrgGirdAdapter(context, details, R.layout.ui_devicemrg_index_item, listKey);
        gridView.setAdapter(adapter);

        // Returning true consumes every touch event, so the grid neither scrolls nor reacts to
        // taps.
        gridView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * 传感器进行排序
     */
    public static List<Integer> rankMedias(Map<Integer, String> sensorMedias) {
        // Returns only the keys of rankSensorMedias, so codes outside its list are dropped here as
        // well.
        List<Integer> resList = new LinkedList<Integer>();
        List<Map.Entry<Integer, String>> res = rankSensorMedias(sensorMedias);
        for (Map.Entry<Integer, String> entry : res) {
            resList.add(entry.getKey());
        }
        return resList;
    }

    /**
     * 排序
     */
    public static List<Map.Entry<Integer, String>> rankSensorMedias(Map<Integer, String> sensorMedias) {
        // Makes one pass over the map for each priority slot, and each pass appends the entry
        // whose key equals that slot's code. This gives the fixed order 216, 221, 48, 23 and so on
        // up to 214. Keys outside the 29 codes never appear in the result. Example: keys {201,
        // 216, 999} give [216, 201].
        List<Map.Entry<Integer, String>> resList = new LinkedList<Map.Entry<Integer, String>>();
        // The bound 29 must match the number of slots below; adding a code needs both a new branch
        // and a larger bound.
        for (int i = 0; i < 29; i++) {
            for (Map.Entry<Integer, String> entry : sensorMedias.entrySet()) {
                int media = entry.getKey();
                if (i == 0 && media == 216) {//216	PM2.5
                    resList.add(entry);
                } else if (i == 1 && media == 221) {//221	PM10
                    resList.add(entry);
                } else if (i == 2 && media == 48) {//48	二氧化碳
                    resList.add(entry);
                } else if (i == 3 && media == 23) {//23	甲醛
                    resList.add(entry);
                } else if (i == 4 && media == 1) {//1	新风气质
                    resList.add(entry);
                } else if (i == 5 && media == 10) {//10	臭氧智控
                    resList.add(entry);
                } else if (i == 6 && media == 4) {//4	空气气质
                    resList.add(entry);
                } else if (i == 7 && media == 201) {//201	温度
                    resList.add(entry);
                } else if (i == 8 && media == 202) {//202	湿度
                    resList.add(entry);
                } else if (i == 9 && media == 217) {//217	VOV挥发物
                    resList.add(entry);
                } else if (i == 10 && media == 43) {//43	二氧化硫
                    resList.add(entry);
                } else if (i == 11 && media == 44) {//44	二氧化氮
                    resList.add(entry);
                } else if (i == 12 && media == 42) {//42	臭氧
                    resList.add(entry);
                } else if (i == 13 && media == 3) {//3	新风指数
                    resList.add(entry);
                } else if (i == 14 && media == 205) {//205	水位
                    resList.add(entry);
                } else if (i == 15 && media == 208) {//208	光照度
                    resList.add(entry);
                } else if (i == 16 && media == 209) {//209	噪音
                    resList.add(entry);
                } else if (i == 17 && media == 218) {//218	净化指数
                    resList.add(entry);
                } else if (i == 18 && media == 219) {//219	负氧离子
                    resList.add(entry);
                } else if (i == 19 && media == 224) {//224	四甲基吡嗪PPB（VOX智控）
                    resList.add(entry);
                } else if (i == 20 && media == 226) {//226	TVOC
                    resList.add(entry);
                } else if (i == 21 && media == 5) {//5	大小颗粒气质
                    resList.add(entry);
                } else if (i == 22 && media == 207) {//207	压强
                    resList.add(entry);
                } else if (i == 23 && media == 236) {//236	PM5
                    resList.add(entry);
                } else if (i == 24 && media == 237) {//237	PM03
                    resList.add(entry);
                } else if (i == 25 && media == 238) {//238	PM25BB
                    resList.add(entry);
                } else if (i == 26 && media == 239) {//239	PM25BI
                    resList.add(entry);
                } else if (i == 27 && media == 206) {//206	净化状态反馈
                    resList.add(entry);
                } else if (i == 28 && media == 214) {//214	温度完美
                    resList.add(entry);
                }
            }
        }
        return resList;
    }

    /**
     * Uses the same slot order as rankSensorMedias, but takes each entry's code from its
     * SensorType attribute parsed as hex, so "D8" matches slot 216. A missing or non-hex
     * SensorType throws NumberFormatException. Sensors of the same type keep the map's iteration
     * order within their slot.
     */
    private static List<Map.Entry<String, Map<String, String>>> rankSensors(Map<String, Map<String, String>> sensorMap) {
        List<Map.Entry<String, Map<String, String>>> resList = new LinkedList<Map.Entry<String, Map<String, String>>>();
        for (int i = 0; i < 29; i++) {
            for (Map.Entry<String, Map<String, String>> entry : sensorMap.entrySet()) {
                int media = Integer.valueOf(entry.getValue().get("SensorType"), 16);
                if (i == 0 && media == 216) {//216	PM2.5
                    resList.add(entry);
                } else if (i == 1 && media == 221) {//221	PM10
                    resList.add(entry);
                } else if (i == 2 && media == 48) {//48	二氧化碳
                    resList.add(entry);
                } else if (i == 3 && media == 23) {//23	甲醛
                    resList.add(entry);
                } else if (i == 4 && media == 1) {//1	新风气质
                    resList.add(entry);
                } else if (i == 5 && media == 10) {//10	臭氧智控
                    resList.add(entry);
                } else if (i == 6 && media == 4) {//4	空气气质
                    resList.add(entry);
                } else if (i == 7 && media == 201) {//201	温度
                    resList.add(entry);
                } else if (i == 8 && media == 202) {//202	湿度
                    resList.add(entry);
                } else if (i == 9 && media == 217) {//217	VOV挥发物
                    resList.add(entry);
                } else if (i == 10 && media == 43) {//43	二氧化硫
                    resList.add(entry);
                } else if (i == 11 && media == 44) {//44	二氧化氮
                    resList.add(entry);
                } else if (i == 12 && media == 42) {//42	臭氧
                    resList.add(entry);
                } else if (i == 13 && media == 3) {//3	新风指数
                    resList.add(entry);
                } else if (i == 14 && media == 205) {//205	水位
                    resList.add(entry);
                } else if (i == 15 && media == 208) {//208	光照度
                    resList.add(entry);
                } else if (i == 16 && media == 209) {//209	噪音
                    resList.add(entry);
                } else if (i == 17 && media == 218) {//218	净化指数
                    resList.add(entry);
                } else if (i == 18 && media == 219) {//219	负氧离子
                    resList.add(entry);
                } else if (i == 19 && media == 224) {//224	四甲基吡嗪PPB（VOX智控）
                    resList.add(entry);
                } else if (i == 20 && media == 226) {//226	TVOC
                    resList.add(entry);
                } else if (i == 21 && media == 5) {//5	大小颗粒气质
                    resList.add(entry);
                } else if (i == 22 && media == 207) {//207	压强
                    resList.add(entry);
                } else if (i == 23 && media == 236) {//236	PM5
                    resList.add(entry);
                } else if (i == 24 && media == 237) {//237	PM03
                    resList.add(entry);
                } else if (i == 25 && media == 238) {//238	PM25BB
                    resList.add(entry);
                } else if (i == 26 && media == 239) {//239	PM25BI
                    resList.add(entry);
                } else if (i == 27 && media == 206) {//206	净化状态反馈
                    resList.add(entry);
                } else if (i == 28 && media == 214) {//214	温度完美
                    resList.add(entry);
                }
            }
        }
        return resList;
    }

    /**
     * Returns the display unit for a decimal sensor code, or null for codes not listed, such as 1
     * or 4. The checks are separate ifs, but the codes are distinct, so at most one of them
     * assigns a unit.
     */
    public static String setUnit(int media) {
        String unitName = null;
        if (media == 201) {
            unitName = "\u2103";
        }
        if (media == 202) {
            unitName = "RH%";
        }
        if (media == 216) {
            unitName = "\u03bcg/m\u00b3";
        }
        if (media == 221) {
            unitName = "\u03bcg/m\u00b3";
        }
        if (media == 226) {
            unitName = "mg/m\u00b3";
        }
        if (media == 48) {
            unitName = "ppm";
        }
        if (media == 44) {
            unitName = "\u03bcg/m\u00b3";
        }
        if (media == 43) {
            unitName = "\u03bcg/m\u00b3";
        }
        if (media == 42) {
            unitName = "\u03bcg/m\u00b3";
        }
        if (media == 23) {
            unitName = "mg/m\u00b3";
        }
        if (media == 208) {
            unitName = "Lux";
        }
        if (media == 219) {
            unitName = "/cm3";
        }
        if (media == 217) {
            unitName = "mg/m\u00b3";
        }
        if (media == 27) {
            unitName = "\u03bcg/m\u00b3";
        }
        if (media == 209) {
            unitName = "dB";
        }
        return unitName;
    }

    /**
     * Builds one grid cell map with solution, status, type, text, unit and progress fields, then
     * appends it to lists. Empty value or state text defaults to "0". mediaStr and sensorStateStr
     * are hex text, and value is decimal float text.
     */
    private static void setGridValue(Context context,String deviceType,S007PO po, List<Map<String, Object>> lists, String mediaStr, String value, String unitName, String sensorStateStr) {
        if (value == null || "".equals(value)) {
            value = "0";
        }
        if (sensorStateStr == null || "".equals(sensorStateStr)) {
            sensorStateStr = "0";
        }
        int media = Integer.valueOf(mediaStr, 16);
        int state = SensorStateUtils.getState(media, value);
        // Values above 100 for code 218 are shown as 100. The state computed above still uses the
        // value before this cap.
        if (media == 218) {
            if(Float.valueOf(value)>100){
                value = "100";
            }
        }
        // These four codes always get a fixed unit, which replaces the unitName passed by the
        // caller.
        if (media == 23) {
            unitName = "mg/m\u00b3";
        }
        if (media == 216) {
            unitName = "\u03bcg/m\u00b3";
        }
        if (media == 221) {
            unitName = "\u03bcg/m\u00b3";
        }
        if (media == 201) {
            unitName = "\u2103";
        }
        boolean isGas = false;
        if(media == 4||media == 1){
            isGas = true;
        }

        boolean isYingjiang = false;
        if("AIRRADIO.A2G".equals(deviceType)||"AIRRADIO.A2Y".equals(deviceType)){
            isYingjiang = true;
        }
        int sensorState = Integer.valueOf(sensorStateStr, 16);
        Map<String, Object> tempMap = new HashMap<String, Object>();
        // The solution text comes from po, or is empty when po is null, in three cases: the device
        // type is one of the two listed, the sensor state is anything other than 0, 4 or 5, or the
        // code is 1 or 4. In every other case it is the state text from SensorStateUtils. Example:
        // state "3" with code 216 uses po, while state "0" with code 216 uses the state text. The
        // & operator evaluates both boolean sides.
        if(isYingjiang||(!((sensorState==0||sensorState == 5||sensorState == 4)&!isGas))){
            if (po != null) {
                tempMap.put("solution", po.getMa005());
            } else {
                tempMap.put("solution", "");
            }
        }else{
            tempMap.put("solution", SensorStateUtils.getSensorState(context, sensorState));
        }

        String stateStr = SensorStateUtils.getSensorStateName(context, media, state);
        // Progress keys use 1000 plus the decimal code, so 216 becomes "1216", matching
        // updateProgress's cases. value must parse as a float here.
        updateProgress(tempMap,Float.valueOf(value), (media + 1000) + "", state);
        tempMap.put("status", stateStr);
        tempMap.put("type", media);
        tempMap.put("text", value);
        tempMap.put("unit", unitName);
        // For device type AIRRADIO.A2SE, the cell for code 218 is built but never added to lists.
        if("AIRRADIO.A2SE".equals(deviceType)){
            if(media != 218){
                lists.add(tempMap);
            }
        }else{
            lists.add(tempMap);
        }
    }

    //按传感器量程把数值换算成进度条百分比
    public static void updateProgress(Map<String, Object> tempMap,Float raw,String type,int state){
        // The value is converted through its string form. A null raw becomes "null", and
        // Float.valueOf then throws NumberFormatException.
        float value = Float.valueOf(raw+"");
        switch (type) {
            // Each case divides by its full-scale value and truncates toward zero: PM2.5 at 250
            // gives 250/500*100 = 50. A value above full scale gives more than 100, and a negative
            // value goes below 0.
            case "1216": //pm2.5
                value = (int) (value / 500F * 100);
                break;
            case "1221"://pm10
                value = (int) (value / 500F * 100);
                break;
            case "1048": //二氧化碳
                value = (int) (value / 5000F * 100);
                break;
            case "1023": //甲醛
                value = (int) (value / 0.3F * 100);
                break;
            case "1042"://臭氧
                value = (int) (value / 128F * 100);
                break;
            case "1043"://二氧化硫
                value = (int) (value / 367F * 100);
                break;
            case "1044"://二氧化氮
                value = (int) (value / 476F * 100);
                break;
            case "1205":
                value = (int) (value / 30F * 100);
                break;
            case "1003"://新风指数
                value = (int) (value / 100F * 100);
                break;
            case "1001"://新风气质
                value = (int) (value / 7F * 100);
                break;
            case "1201": //温度
                value = (int) (value / 80F * 100);
                break;
            case "1202": //湿度
                value = (int) (value / 100F * 100);
                break;
            case "1217": //VOV挥发物
                value = (int) (value / 40F * 100);
                break;
            case "1208": //照度
                value = (int) (value / 1500F * 100);
                break;
            case "1209"://噪音
                value = (int) (value / 100F * 100);
                break;
            case "1214":
                value = (int) (value / 1833850F * 100);
                break;
            case "1218"://净化指数
                value = (int) (value / 100F * 100);
                break;
            // A type with no case keeps the raw value, which is only truncated to int when it is
            // stored.
            default:
                break;
        }
        // progressStatus carries the state level unchanged, next to the percentage.
        tempMap.put("progressCur", (int) (value));
        tempMap.put("progressStatus", state);
    }

    /**
     * Takes type in the same 1000-plus-code form as updateProgress. The type is first mapped to a
     * table index, and then state selects a fixed label from that table.
     */
    public static String getSensorStateName(String type, int state) {
        int media = -1;
        switch (type) {
            case "1001": //新风气质
                media = 6;
                break;
            case "1004": //空气气质
                media = 5;
                break;
            case "1023": //甲醛
                media = 7;
                break;
            case "1042"://臭氧
                media = 8;
                break;
            case "1043"://二氧化硫
                media = 11;
                break;
            case "1044"://二氧化氮
                media = 10;
                break;
            case "1048": //二氧化碳
                media = 2;
                break;
            case "1201": //温度
                media = 0;
                break;
            case "1202": //湿度
                media = 1;
                break;
            case "1216": //PM2.5
                media = 3;
                break;
            case "1217": //VOV挥发物
                media = 4;
                break;
            case "1221": //PM10
                media = 9;
                break;
            default:
                break;
        }
        // 状态未匹配时继续落入后面的分支
        switch (media) {
            // An unknown type leaves media at -1 and reaches default, which gives "". Because the
            // cases have no break, an unmatched state runs into the next table: humidity (index 1)
            // with state 5 finds no humidity label and returns the CO2 table's label for 5. A
            // state above every later table's range ends at default.
            case 0://温度
                switch (state) {
                    case 0:
                        return "极寒";
                    case 1:
                        return "寒冷";
                    case 2:
                        return "偏寒";
                    case 3:
                        return "偏冷";
                    case 4:
                        return "天凉";
                    case 5:
                        return "舒适";
                    case 6:
                        return "炎热";
                    case 7:
                        return "高温";
                    case 8:
                        return "炙热";
                }
            case 1://湿度
                switch (state) {
                    case 0:
                        return "干燥";
                    case 1:
                        return "舒适";
                    case 2:
                        return "潮湿";
                }
            case 2://二氧化碳
                switch (state) {
                    case 0:
                        return "清新";
                    case 1:
                        return "通风";
                    case 2:
                        return "优良";
                    case 3:
                        return "一般";
                    case 4:
                        return "浑浊";
                    case 5:
                        return "感觉头痛";
                    case 6:
                        return "严重缺氧";
                }
            case 3://PM2.5
                switch (state) {
                    case 0:
                        return "优";
                    case 1:
                        return "良";
                    case 2:
                        return "轻度污染";
                    case 3:
                        return "中度污染";
                    case 4:
                        return "重度污染";
                    case 5:
                        return "严重污染";
                }
            case 4://VOV挥发物
                switch (state) {
                    case 0:
                        return "清爽";
                    case 1:
                        return "宜居";
                    case 2:
                        return "有害";
                    case 3:
                        return "危险";
                }
            case 5://空气气质
                switch (state) {
                    case 0:
                        return "优";
                    case 1:
                        return "良";
                    case 2:
                        return "轻度污染";
                    case 3:
                        return "中度污染";
                    case 4:
                        return "重度污染";
                    case 5:
                        return "严重污染";
                }
            case 6://新风气质
                switch (state) {
                    case 0:
                        return "正常";
                    case 1:
                        return "正常";
                    case 2:
                        return "危险";
                }
            case 7: //甲醛
                switch (state) {
                    case 0:
                        return "安全";
                    case 1:
                        return "轻度污染";
                    case 2:
                        return "重度污染";
                }
            case 8://臭氧
                switch (state) {
                    case 0:
                        return "优";
                    case 1:
                        return "轻度污染";
                    case 2:
                        return "中度污染";
                    case 3:
                        return "重度污染";
                    case 4:
                        return "严重污染";
                    case 5:
                        return "生化灾难";
                }
            case 9://PM10
                switch (state) {
                    case 0:
                        return "优";
                    case 1:
                        return "良";
                    case 2:
                        return "轻度污染";
                    case 3:
                        return "中度污染";
                    case 4:
                        return "重度污染";
                    case 5:
                        return "严重污染";
                }
            case 10: //二氧化氮
                switch (state) {
                    case 0:
                        return "优";
                    case 1:
                        return "良";
                    case 2:
                        return "轻度污染";
                    case 3:
                        return "中度污染";
                    case 4:
                        return "重度污染";
                    case 5:
                        return "严重污染";
                }
            case 11://二氧化硫
                switch (state) {
                    case 0:
                        return "正常";
                    case 1:
                        return "污染";
                    case 2:
                        return "危险";
                    case 3:
                        return "严重危险";
                }
            default:
                return "";
        }
    }

    /**
     * Returns the greatest CreateTime among the sensors that getSensors parses from param, using
     * plain string comparison. This gives the latest time only when all values share one
     * fixed-width format. With no sensors the result is "", and on ties the value iterated later
     * wins.
     */
    public static String getCreateTime(Map<String, String> param) {
        String time = "";
        // getSensors returns null for a null param, and the loop then throws NullPointerException.
        // A sensor without CreateTime also throws, at compareTo.
        Map<String, Map<String, String>> sensors = getSensors(param);
        for (Map<String, String> value : sensors.values()) {
            if (value.get("CreateTime").compareTo(time) >= 0) {
                time = value.get("CreateTime");
            }
        }
        return time;
    }
}
