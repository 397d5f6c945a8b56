/*
 * Turns each WG_ request code into one REST call. Each working method packs its inputs into a
 * string map, either wrapping the caller's JSON whole under "param" or parsing it into separate
 * fields. It then passes the map to ServerResReq with an endpoint path, its own request name as a
 * tag and a type value. Requests with a context go through requestServer, and per-device reads go
 * through requestRealTimeData keyed by deviceId. The static send2Activity helpers broadcast an
 * outcome bundle to receivers inside this app's package. The login user id lives in a static field
 * of the base class, shared by every instance.
 */
package com.wg.anionmarthome.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.wg.anionmarthome.handler.ServerResReq;
import com.wg.anionmarthome.handler.ServerUserHandler;
import com.wg.anionmarthome.po.po.AppUserPO;
import com.wg.anionmarthome.po.po.City;
import com.wg.anionmarthome.po.po.DevicePO;
import com.wg.anionmarthome.po.po.DeviceScanPO;
import com.wg.anionmarthome.po.po.LinkagePO;
import com.wg.anionmarthome.po.po.SoluChkSumPO;
import com.wg.anionmarthome.service.base.SmartHomeServiceBase;
import com.wg.anionmarthome.util.Ln;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartHomeService extends SmartHomeServiceBase {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null gives binding clients no interface to call; only the execute methods
        // defined here do any work.
        return null;
    }

    // 用户登录
    @Override
    public void executeWG_1_1_2(String appParam) {
        // Login sends the caller's JSON untouched under the single key "param" rather than
        // splitting it into fields; type is fixed at 0.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("param", appParam);
        ServerResReq.requestServer(mContext, paramsMap, "rest/coauth/appLogin", "WG_1_1_2", 0);
    }

    /**
     * The body is empty, so a call sends no request and produces no broadcast.
     */
    @Override
    public void executeWG_1_1_3(String phone, String newpass, String yzm, String zone) {
    }

    @Override
    public void executeWG_1_1_4_1(String phone) {
    }

    // 用户注册
    @Override
    public void executeWG_1_1_4_2(String appParam) {
        // The four fields start as null because a missing key throws partway through the parse;
        // with {"tel":"1","code":"c"}, tel becomes "1", getString("yzm") throws, and yzm, code and
        // pass stay null.
        String code = null, yzm = null, tel = null, pass = null;
        try {
            JSONObject data = new JSONObject(appParam);
            tel = data.getString("tel");
            yzm = data.getString("yzm");
            code = data.getString("code");
            pass = data.getString("pass");

        } catch (JSONException e) {
            // The exception is only printed, so execution continues and the request below still
            // goes out with whatever fields were read before the failure.
            e.printStackTrace();
        }
        // Unlike login, registration sends each field as its own form key, and the JSON itself is
        // not sent.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("code", code);// 企业代码
        paramsMap.put("tel", tel);
        paramsMap.put("yzm", yzm);
        paramsMap.put("pass", pass);
        ServerResReq.requestServer(mContext, paramsMap, "rest/coauth/regist", "WG_1_1_4_2", 0);
    }

    @Override
    public void executeWG_1_6_5_1(AppUserPO po) {

    }

    // 用户修改密码
    @Override
    public void executeWG_1_6_5_2(String appParam) {
        // Same parse-then-send pattern as registration, but the password is read from and sent
        // under "newPass", and no company code is included.
        String yzm = null, tel = null, pass = null;
        try {
            JSONObject data = new JSONObject(appParam);
            tel = data.getString("tel");
            yzm = data.getString("yzm");
            // The JSON key must be "newPass"; a payload using "pass" throws here and leaves pass
            // null.
            pass = data.getString("newPass");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("tel", tel);
        paramsMap.put("yzm", yzm);
        paramsMap.put("newPass", pass);
        ServerResReq.requestServer(mContext, paramsMap, "rest/coauth/changePass", "WG_1_6_5_2", 0);
    }

    @Override
    public void executeWG_1_2_1_1(int type, String sceneId, String tvId, String token, String location) {
    }

    @Override
    public void executeWG_1_6_2_13(String regId, String appParam) {
        // The push registration id travels beside the wrapped JSON rather than inside it, so the
        // server receives two separate keys.
        Map<String, String> params = new HashMap<>();
        params.put("param", appParam);
        params.put("regId", regId);
        ServerResReq.requestServer(mContext, params, "rest/coterminaluser/regJPush", "WG_1_6_2_13", 0);
    }

    // 智能设备列表
    @Override
    public void executeWG_1_2_2(String appParam, int type) {
        // The caller's type is passed straight through to requestServer, unlike most methods here,
        // which fix it at 0.
        Map<String, String> params = new HashMap<>();
        params.put("param", appParam);
        ServerResReq.requestServer(mContext, params, "rest/coterminaluser/list", "WG_1_2_2", type);
    }

    @Override
    public void executeWG_1_2_3(int type) {
    }

    @Override
    public void executeWG_1_2_4(String param) {
        Map<String, String> params = new HashMap<>();
        params.put("param", param);
        ServerResReq.requestServer(mContext, params, "rest/coterminaluser/update", "WG_1_2_4", 0);
    }

    @Override
    public void executeWG_1_2_5(String appParam, int type) {
        // Payload and endpoint match executeWG_1_2_2; only the request name "WG_1_2_5" differs,
        // which keeps the two calls apart by tag.
        Map<String, String> params = new HashMap<>();
        params.put("param", appParam);
        ServerResReq.requestServer(mContext, params, "rest/coterminaluser/list", "WG_1_2_5", type);

    }

    @Override
    public void executeWG_1_2_6(String deviceId, String appParam) {
        Map<String, String> params = new HashMap<>();
        params.put("param", appParam);
        // The real-time path is addressed by deviceId and takes no context; this one reads the gas
        // endpoint, while executeWG_1_2_9 and executeWG_1_2_10 read the air and smoke endpoints.
        ServerResReq.requestRealTimeData(deviceId, params, "rest/iotgasrealtime/get", "WG_1_2_6", 0);
    }

    @Override
    public void executeWG_1_2_7(String deviceId, String appParam) {
        Map<String, String> params = new HashMap<>();
        params.put("param", appParam);
        // Same device-keyed real-time path, but against the terminal-user get endpoint rather than
        // a sensor endpoint.
        ServerResReq.requestRealTimeData(deviceId, params, "rest/coterminaluser/get", "WG_1_2_7", 0);
    }

    @Override
    public void executeWG_1_2_8(String appParam) {
        Map<String, String> params = new HashMap<>();
        params.put("param", appParam);
        // Alarm history goes through the ordinary context-based request and is not keyed by
        // device.
        ServerResReq.requestServer(mContext, params, "rest/iotalarmhistory/list", "WG_1_2_8", 0);
    }

    @Override
    public void executeWG_1_2_9(String deviceId, String appParam) {
        Map<String, String> params = new HashMap<>();
        params.put("param", appParam);
        ServerResReq.requestRealTimeData(deviceId, params, "rest/iotairrealtime/get", "WG_1_2_9", 0);
    }

    @Override
    public void executeWG_1_2_10(String deviceId, String appParam) {
        Map<String, String> params = new HashMap<>();
        params.put("param", appParam);
        ServerResReq.requestRealTimeData(deviceId, params, "rest/iotsmokerealtime/get", "WG_1_2_10", 0);
    }

    @Override
    public void executeWG_1_2_11(String appParam, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("param", appParam);
        // A third list request to the same endpoint, told apart from WG_1_2_2 and WG_1_2_5 only by
        // its tag.
        ServerResReq.requestServer(mContext, params, "rest/coterminaluser/list", "WG_1_2_11", type);
    }

    // 同时实现了WG_1_2_12和WG_1_2_16
    @Override
    public void executeWG_1_2_12(String appParam, int type) {
        // The role comes from the stored user object and must be non-null, since equals is called
        // on it directly below.
        String role = ServerUserHandler.getInstance(mContext).getAppUserPO().getRole();


        Map<String, String> params = new HashMap<>();
        params.put("param", appParam);
        // With role "user", tel is set to the stored username and the endpoint becomes listByUser;
        // with any other role, such as "admin", no tel is sent and the plain list endpoint is
        // used. The tag stays "WG_1_2_12" in both cases.
        if (role.equals("user")) { // 只有用户才传tel
            params.put("tel", ServerUserHandler.getInstance(mContext).getAppUserPO().getUsername());
        }
        // 这里判断是有用户身份，而不是有无token
        ServerResReq.requestServer(mContext, params, role.equals("user") ? "rest/coterminaluser/listByUser" : "rest/coterminaluser/list", "WG_1_2_12", type);
    }

    @Override
    public void executeWG_1_2_13(String deviceId, String appParam) {
        Map<String, String> params = new HashMap<>();
        params.put("param", appParam);
        // Business information is fetched through the device-keyed real-time path, so the deviceId
        // chooses the target.
        ServerResReq.requestRealTimeData(deviceId, params, "rest/cobusiness/get", "WG_1_2_13", 0);
    }

    @Override
    public void executeWG_1_2_14(String appParam) {
        // Requests a verification code; like registration, fields left unread by a parse failure
        // are sent as null.
        String code = null, tel = null;
        try {
            JSONObject data = new JSONObject(appParam);
            code = data.getString("code");
            tel = data.getString("tel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("code", code);// 企业代码
        paramsMap.put("tel", tel);
        ServerResReq.requestServer(mContext, paramsMap, "rest/coauth/yzm", "WG_1_2_14", 0);
    }

    @Override
    public void executeWG_1_2_15(String param, String deviceId, String tel, String pushId) {
        Map<String, String> params = new HashMap<>();
        params.put("param", param);
        params.put("deviceId", deviceId);
        // The caller's pushId is renamed to the server's "regId" key here, matching the key used
        // by executeWG_1_6_2_13.
        params.put("regId", pushId);// 注册ID
        params.put("tel", tel);
        ServerResReq.requestServer(mContext, params, "rest/coterminaluser/bind", "WG_1_2_15", 0);
    }

    @Override
    public void executeWG_1_2_16(String appParam, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("param", appParam);
        // The user-scoped list is always used here whatever the role, unlike executeWG_1_2_12, and
        // the tag is "WG_1_2_16".
        params.put("tel", ServerUserHandler.getInstance(mContext).getAppUserPO().getUsername());
        ServerResReq.requestServer(mContext, params, "rest/coterminaluser/listByUser", "WG_1_2_16", type);
    }

    @Override
    public void executeWG_1_2_17(String param, String deviceId, String tel) {
        Map<String, String> params = new HashMap<>();
        params.put("param", param);
        // Unbinding mirrors binding but sends no push registration id.
        params.put("deviceId", deviceId);
        params.put("tel", tel);
        ServerResReq.requestServer(mContext, params, "rest/coterminaluser/unbind", "WG_1_2_17", 0);
    }

    @Override
    public void executeWG_1_3_1(LinkagePO linkage) {
    }

    @Override
    public void executeWG_1_3_BindDevices(String actionName, DevicePO devicePO, int type) {
    }

    @Override
    public void executeWG_1_3_14(String actionName, DevicePO devicePO, DeviceScanPO scanPO, int type) {
    }

    @Override
    public void executeWG_1_3_15(String deviceId, City cityPO) {
    }

    @Override
    public void executeWG_1_4_1_1(LinkagePO linkagePO) {
    }

    @Override
    public void executeWG_1_4_1_2(LinkagePO linkagePO) {
    }

    @Override
    public void executeWG_1_4_1_3(DevicePO devicePO) {
    }

    @Override
    public void executeWG_1_4_1_4(DevicePO devicePO) {
    }

    @Override
    public void executeWG_1_8_1_1(String ssid, String passwd, int type) {
    }

    @Override
    public void executeWG_1_8_1_3(String ssid, String passwd, int type) {
    }

    @Override
    public void executeWG_1_8_1_4(String ssid, String passwd, int type) {
    }

    @Override
    public void executeWG_1_3_11_2(String poType, String id, int type) {
    }

    @Override
    public void executeWG_1_3_11_3(String editPO, String poType, int type) {
    }

    @Override
    public void executeWG_1_3_11_4(String id, String toPhone, int toShared, int limit, String nickname, String shareId) {
    }

    @Override
    public void executeWG_1_4_11_1(int type, String id) {
    }

    @Override
    public void executeWG_1_4_11_2(String id, String poType, int type, String manufacturer) {
    }

    @Override
    public void executeWG_1_4_11_4(String fromphone, String begintime, String endtime, String deviceId, String media) {
    }

    @Override
    public void executeWG_1_4_20_1(String deviceType, String hardVer) {
    }

    @Override
    public void executeWG_1_4_20_2(DevicePO versionPo) {
    }

    @Override
    public void executeWG_1_4_20_3(String deviceId) {

    }

    @Override
    public void executeWG_1_4_11_6(String deviceId, String isAuto, String city) {
    }

    @Override
    public void executeWG_1_6_1_1() {
    }

    @Override
    public void executeWG_1_6_1_2(String messageid) {
    }

    @Override
    public void executeWG_1_6_1_5(String messageId) {
    }

    @Override
    public void executeWG_1_6_1_6(String messageId, String readstates) {
    }

    @Override
    public void executeWG_1_6_2_2(String deviceshare, String usershare) {
    }

    @Override
    public void executeWG_1_6_2_3(String deviceId, String devicetype) {
    }

    @Override
    public void executeWG_1_6_2_3_2(String Id, String alias) {
    }

    @Override
    public void executeWG_1_6_2_4_1(String fromphone, String deviceId, String potype) {
    }

    @Override
    public void executeWG_1_6_2_4_2(String toPhone) {
    }

    @Override
    public void executeWG_1_6_2_5(String fromphone) {
    }

    @Override
    public void executeWG_1_6_2_6(String ids, String fromphone, String deviceId) {
    }

    @Override
    public void executeWG_1_6_2_7(String sharedevices, String validate) {
    }

    @Override
    public void executeWG_1_6_2_8(String deviceShareId, String usershare) {
    }

    @Override
    public void executeWG_1_6_2_9(String timeType, String sensorType) {
    }

    @Override
    public void executeWG_1_6_2_11(String userId, String sessionId, String manufacture) {
    }

    @Override
    public void executeWG_1_6_2_12(String userId) {
    }

    /**
     * Empty, so a bundle passed in is ignored.
     */
    @Override
    public void execute(Bundle bundle) {
    }

    @Override
    public void executeWG_3_18_5(String cityName) {
    }

    @Override
    public void executeSH01_02_03_01() {
    }

    @Override
    public void executeSH01_02_03_02(SoluChkSumPO po) {
    }

    @Override
    public void executeWG_1_9_1(String linkageScene) {
    }

    @Override
    public void executeWG_1_9_2() {

    }

    @Override
    public void executeWG_1_9_3(String sceneId) {

    }

    @Override
    public void executeWG_1_9_4(String sceneId) {
    }

    @Override
    public void executeWG_1_9_5(String linkageScene) {

    }

    @Override
    public void executeWG_1_9_6(int option, String linkageScene) {

    }

    @Override
    public void executeWG_1_9_7(String sceneId) {
    }

    @Override
    public void executeWG_1_9_8(String sceneId, int state) {
    }

    @Override
    public void executeWG_1_5_1(String infraredJson) {
    }

    @Override
    public void executeWG_1_5_2(String deviceId) {
    }

    @Override
    public void executeWG_1_5_3(String infraredId) {
    }

    @Override
    public void executeWG_1_5_4(String infraredId) {
    }

    @Override
    public void executeWG_1_5_5(String infraredId, String deviceId, String ctrlType, String buttonType, String token) {
    }

    @Override
    public void executeWG_1_5_6(String infraredId, String deviceId, String buttonType, String token) {

    }

    @Override
    public void executeWG_1_11_1(String infraredJson) {
    }

    @Override
    public void executeWG_1_11_2(String infraredJson) {
    }

    @Override
    public void executeWG_1_11_3(String deviceId, String fnId) {
    }

    @Override
    public void executeWG_1_11_5(DevicePO devicePO) {
    }

    @Override
    public void executeWG_1_11_4(DevicePO devicePO) {
    }

    /**
     * The four keys are written into the caller's own bundle, overwriting any existing "result",
     * "name", "message" or "type" entries. The bundle is then attached as the "action" extra.
     */
    public static void send2Activity(Context context, Bundle bundle, String actionName, int type, boolean result, String message) {
        try {
            Intent intent = new Intent();
            bundle.putBoolean("result", result);
            bundle.putString("name", actionName);
            bundle.putString("message", message);
            bundle.putInt("type", type);
            intent.putExtra("action", bundle);
            intent.setAction("com.wg.anionmarthome.service.SmartHomeService");
            // Setting the package limits delivery to receivers in this same app, which must
            // register for the action string set above.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        } catch (Exception e) {
            Ln.e(e, "catch异常");
        }
    }

    /**
     * Same broadcast as the overload above, but built on a fresh bundle, so the caller supplies no
     * extra data and nothing of theirs is changed.
     */
    public static void send2Activity(Context context, String actionName, int type, boolean result, String message) {
        try {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("result", result);
            bundle.putString("name", actionName);
            bundle.putString("message", message);
            bundle.putInt("type", type);
            intent.putExtra("action", bundle);
            intent.setAction("com.wg.anionmarthome.service.SmartHomeService");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        } catch (Exception e) {
            Ln.e(e, "catch异常");
        }
    }

    public static String getLoginUserId() {
        // Reads the static field kept in SmartHomeServiceBase, so every instance and caller sees
        // the same value.
        return userId;
    }

    public static void setUserId(String userId) {
        // The base class name is needed because the parameter shadows the static field; a bare
        // assignment would only assign the parameter to itself.
        SmartHomeServiceBase.userId = userId;
    }

}
