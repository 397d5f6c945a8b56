/*
 * Keeps the smart-home device list by turning server replies into DevicePO entries, merging them
 * with share-device records from ServerShareViewHandler, and saving the whole map as one
 * serialized string in a private SharedPreferences file. A static in-memory map sits in front of
 * that string: getDevicePOs fills it from disk on first use, saveDevices merges into it and
 * rewrites the file, and removeDevices clears both. getDevicePO answers ids that start with
 * "SAMPLE" with built-in demo devices and all other ids from the map. handle reports its outcome
 * to the activity layer through SmartHomeService in a finally block, so early returns and parse
 * errors still reach it.
 */
package com.wg.anionmarthome.handler;

import android.content.Context;
import android.content.SharedPreferences;

import com.wg.anionmarthome.handler.base.ServerHandlerBase;
import com.wg.anionmarthome.handler.util.SmartHomeJsonUtil;
import com.wg.anionmarthome.po.po.DevicePO;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.util.DateUtils;
import com.wg.anionmarthome.util.PreferenceUtil;
import com.wg.util.Ln;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务器设备处理句柄
 */
public class ServerDeviceHandler2 extends ServerHandlerBase {

    // 保存文件名
    private static final String SAVE_FILE_NAME = "ServerDeviceHandler2";

    /**
     * Preference key that holds the whole device map as one string from PreferenceUtil.obj2String;
     * an empty string means nothing is stored.
     */
    private static final String DEVICES_KEY = "DEVICES_KEY";

    private static final String DEVICEBLN_KEY = "DEVICEBLN_KEY";

    /**
     * The context from the first getInstance call opens the preferences file and looks up share
     * devices; later calls with another context do not replace it.
     */
    private Context mContext;
    // 句柄实例
    private static ServerDeviceHandler2 instance = null;

    /**
     * Process-wide copy of the stored map, shared by every instance; an empty map means not yet
     * loaded or just cleared, which sends getDevicePOs back to disk.
     */
    private static Map<String, DevicePO> deviceCache = new HashMap<String, DevicePO>();



    /**
     * Creates the single handler on first use and returns that same object on every later call,
     * whatever context is passed.
     */
    public static ServerDeviceHandler2 getInstance(Context context) {
        if (instance == null) {
            instance = new ServerDeviceHandler2(context);
        }
        return instance;
    }

    /**
     * Leaves mContext null; getInstance only uses the context constructor.
     */
    private ServerDeviceHandler2() {

    }

    private ServerDeviceHandler2(Context context) {
        this.mContext = context;
    }

    /**
     * The variant without a device id does nothing here; responses are processed by the
     * four-argument handle below.
     */
    @Override
    public void handle(String json, String action, int type) {

    }

    /**
     * 请求消息回应json处理
     *
     * @param deviceId
     * @param json
     */
    public void handle(String deviceId, String json, String action, int type) {
        // Computed before the try so the finally block can report them even when parsing fails or
        // the method returns early.
        boolean result = SmartHomeJsonUtil.isSuccess(json);
        String message = SmartHomeJsonUtil.getMessage(mContext, json);
        try {
            DevicePO device = null;
            // With no payload the device is rebuilt from getDevicePO, so a "SAMPLE" id yields a
            // demo device, and it is then marked online with 1.
            if("".equals(json) || json == null) {
                // 无json时使用本地设备数据
                device = getDevicePO(deviceId);
                device.setParam(getDevicePO(deviceId).getParam());
                device.setIsOnline(1);
            } else {
                // 长度为12或17的原始数据不解析为设备
                String dataObject = SmartHomeJsonUtil.getOriginalDataObject(json);
                // Returning here still runs the finally block, so the activity gets the result for
                // these payloads while the stored list stays unchanged.
                if (dataObject.length() == 12 || dataObject.length() == 17) {
                    return;
                }
                device = SmartHomeJsonUtil.getDevicePO(json);
            }
            // A device with no sensor params is never stored.
            if (device == null || device.getParam() == null || device.getParam().size() <= 0) {
                return;
            }

            // Once the cache is loaded, this is the static cache itself, so the puts below change
            // it directly before saveDevices writes it out.
            Map<String,DevicePO>  devicePOs = getDevicePOs();

            if(devicePOs==null){
                devicePOs = new HashMap<>();
            }
            // Known ids go through assemble, which keeps stored params and lays the new ones over
            // them; new ids, and every id when the list is empty, go through assembleShare, which
            // takes only the new params. Example: stored {a=1,b=2} with incoming {b=3} gives
            // {a=1,b=3} through assemble but {b=3} through assembleShare. Both copy the result
            // onto the share record and return null when ServerShareViewHandler has none, and that
            // null is put under the id.
            if(devicePOs!=null &&devicePOs.size()>0) {
                if(devicePOs.containsKey(device.getDeviceId())){
                    devicePOs.put(device.getDeviceId(),assemble(device));
                }else {
                    devicePOs.put(device.getDeviceId(),assembleShare(device));
                }
            }else {
                devicePOs.put(device.getDeviceId(),assembleShare(device));
            }
            // Writes the full map, so the file matches the merged cache.
            saveDevices(devicePOs);

        } catch (Exception e) {
            // The raw json is logged; anything already put into the cached map before the failure
            // stays there.
            Ln.e(e, getClass().getSimpleName() + "解析Json异常:" + json);
        } finally {
            SmartHomeService.send2Activity(mContext, action, type, result, message);
        }
    }



    /**
     * Builds the updated record for a device already in the list: it takes the stored params (an
     * empty map if none), lays currentData's params over them with putAll so new values win on
     * shared keys, and puts the merged params, creation time and online flag onto the share device
     * fetched by id. Returns that share device, or null when there is none or an exception is
     * caught.
     */
    public DevicePO assemble(DevicePO currentData){
        boolean notShareDevice =false;
        DevicePO regDevice= null;

        try {
            DevicePO shareDevice =  ServerShareViewHandler.getInstance(mContext).getShareDevicePO(currentData.getDeviceId());
            DevicePO tempDevice  =  getDevicePO(currentData.getDeviceId());
            if(tempDevice==null)tempDevice=new DevicePO();
            // This is the stored device's own param map, so putAll below also changes the cached
            // entry in place.
            Map<String, String> param =tempDevice.getParam();
            if(param==null)param=new HashMap<>();
            param.putAll(currentData.getParam());
            if(notShareDevice){
                regDevice.setParam(param);
                regDevice.setCreateTime(currentData.getCreateTime());
                regDevice.setIsOnline(currentData.getIsOnline());
                return regDevice;
            }else {
                if( shareDevice!=null){
                    shareDevice.setParam(param);
                    shareDevice.setCreateTime(currentData.getCreateTime());
                    shareDevice.setIsOnline(currentData.getIsOnline());
                    regDevice=shareDevice;
                    return regDevice;
                }
            }

        }catch (Exception e){
            Ln.e(e,"assemble 获取实时数据异常");
        }
        return null;
    }

    /**
     * Builds the record for a device not yet in the list: the share device for this id gets
     * currentData's param map itself, with no merge, plus its creation time and online flag.
     * Returns null when there is no share device or a setter throws.
     */
    public DevicePO assembleShare(DevicePO currentData){
        DevicePO regDevice= ServerShareViewHandler.getInstance(mContext).
                getShareDevicePO(currentData.getDeviceId());
        if(regDevice!=null){
            try {
                regDevice.setParam(currentData.getParam());
                regDevice.setCreateTime(currentData.getCreateTime());
                regDevice.setIsOnline(currentData.getIsOnline());
                return regDevice;
            }catch (Exception e){
                Ln.e(e,"assembleShare 获取实时数据异常");
            }
        }
        return null;
    }

    /**
     * 保存设备列表
     */
    public void saveDevices(Map<String,DevicePO> devices) {
        // The cache is merged first, so entries missing from devices stay in memory while the file
        // below is overwritten with devices alone; pass the full map to keep the two in step, as
        // handle does.
        deviceCache.putAll(devices);
        try {
            // The whole map is stored as one string under DEVICES_KEY, replacing the previous
            // value.
            String saveByteStr = PreferenceUtil.obj2String(devices);
            SharedPreferences saveTokenUserData = mContext.getSharedPreferences(
                    SAVE_FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor userData = saveTokenUserData.edit();
            userData.putString(DEVICES_KEY, saveByteStr);
            // commit writes synchronously; its boolean result is not checked.
            userData.commit();
        } catch (Exception e) {
            Ln.e("存储" + devices + "异常！", e);
            e.printStackTrace();
        }
    }

    /**
     * Clears memory and disk; both readers treat the empty string written here as no devices
     * stored.
     */
    public void removeDevices() {
        deviceCache.clear();
        try {
            SharedPreferences saveTokenUserData = mContext.getSharedPreferences(
                    SAVE_FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor userData = saveTokenUserData.edit();
            userData.putString(DEVICES_KEY, "");
            userData.commit();
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    /**
     * 获取所有设备列表
     *
     * @return 设备列表
     */
    public Map<String,DevicePO> getDevicePOs() {
        String saveStr = null;
        Map<String,DevicePO> resMap = new HashMap<String,DevicePO>();

        // When the cache has entries, the live static map is returned, not the copy in resMap, so
        // callers that modify the result modify the cache.
        if (deviceCache.size() != 0) {
            resMap.putAll(deviceCache);
            return deviceCache;
        } else {
            try {
                SharedPreferences saveBlnTokenUserData = mContext.getSharedPreferences(
                        SAVE_FILE_NAME, Context.MODE_PRIVATE);
                // A missing key gives "", which skips deserialization and returns the empty map.
                saveStr = saveBlnTokenUserData.getString(DEVICES_KEY, "");
                if (saveStr != null && !"".equals(saveStr)) {
                    resMap = (Map<String, DevicePO>) PreferenceUtil.string2Object(saveStr);
                    // Loading fills the cache, so later calls take the branch above; this call
                    // returns the deserialized map, which is a separate object from the cache.
                    deviceCache.putAll(resMap);
                }
                return resMap;
            } catch (Exception e) {

                Ln.e(e, "获取" + saveStr + "异常！");
                // On failure resMap is returned, which is the empty map unless deserialization had
                // already replaced it.
                return resMap;
            }
        }

    }

    /**
     * Reads straight from the preferences file, skipping the cache and not filling it. Returns
     * null, not an empty map, when nothing is stored or reading fails, so after saveDevices it
     * reflects only the last saved map.
     */
    public Map<String,DevicePO> getDeviceDiskPOs() {
        String saveStr = null;
        Map<String,DevicePO> resMap = null;
        try {
            SharedPreferences saveBlnTokenUserData = mContext.getSharedPreferences(
                    SAVE_FILE_NAME, Context.MODE_PRIVATE);
            saveStr = saveBlnTokenUserData.getString(DEVICES_KEY, "");
            if (saveStr != null && !"".equals(saveStr)) {
                resMap = (Map<String, DevicePO>) PreferenceUtil.string2Object(saveStr);
            }
        } catch (Exception e) {

            Ln.e(e, "获取" + saveStr + "异常！");
        }
        return resMap;
    }

    /**
     * Single-device form of getDeviceDiskPOs; returns null for an empty file, an unknown id or an
     * error.
     */
    public DevicePO getDeviceDiskPO(String deviceId) {

        try {
            Map<String,DevicePO> devices = getDeviceDiskPOs();
            if (devices == null || devices.size() == 0 || !devices.containsKey(deviceId)) {
                return null;
            }
            return devices.get(deviceId);

        } catch (Exception e) {
            Ln.e(e, "从设备列表中获取SharePO失败");
            return null;
        }
    }

    /**
     * @param deviceId
     */
    public DevicePO getDevicePO(String deviceId) {
        try{
            // A null id ends the lookup at once, before both the demo check and the stored list.
            if (deviceId == null){
                return null;
            }
            // Model names are matched as substrings anywhere in the id, so an id containing
            // "AIRRADIO.A1S" also contains "AIRRADIO.A1" and reaches getSamleA1S only because that
            // check comes first. A SAMPLE id that matches no model falls through to the stored
            // list.
            if(deviceId.startsWith("SAMPLE")){
               // 型号名互为前缀，较长的型号先判断
               if(deviceId.contains("AIRRADIO.A1S")){
                    return getSamleA1S(deviceId);
               }else  if(deviceId.contains("AIRRADIO.A1")){
                   return getSamleA1(deviceId);
               } else  if(deviceId.contains("AIRRADIO.A2G_COLOR")){
                   return getSamleA2G_COLOR(deviceId);
               } else  if(deviceId.contains("AIRRADIO.A2Y_COLOR")){
                   return getSamleA2Y_COLOR(deviceId);
               }else if(deviceId.contains("AIRRADIO.A2Y")){
                   return getSamleA2G(deviceId);
               }else  if(deviceId.contains("AIRRADIO.A2G")){
                    return getSamleA2G(deviceId);
               }else  if(deviceId.contains("AIRRADIO.A2SE")){
                    return getSamleA2SE(deviceId);
               }else  if(deviceId.contains("AIRRADIO.R1")){
                   return getSamleR1(deviceId);
               }else  if(deviceId.contains("AIRRADIO.R2")){
                   return getSamleR2(deviceId);
               }else  if(deviceId.contains("HANWEI.N1")){
                   return getSamleN1(deviceId);
               } else  if(deviceId.contains("AIRRADIO.E1PRO")){
                   return getSamleE1_PRO(deviceId);
               } else  if(deviceId.contains("AIRRADIO.A6")){
                   return getSamleA6(deviceId);
               } else  if(deviceId.contains("AIRRADIO.NEGO2")){
                   return getSamleNego2(deviceId);
               }

            }

        }catch (Exception e){
            // Errors from the demo builders are printed, and the lookup goes on in the stored
            // list.
            e.printStackTrace();
        }
        // On first use this may load the map from disk through getDevicePOs and fill the cache.
        Map<String,DevicePO> devices = getDevicePOs();
        if (devices == null ) {
           return null;
        }
        try {
            // Scans the entries comparing keys with equals, which for a HashMap gives the same
            // result as devices.get(deviceId).
            for (Map.Entry<String, DevicePO> res:devices.entrySet()) {
                String key = res.getKey();
                if (key.equals(deviceId)) {
                    return res.getValue();
                }
            }
        } catch (Exception e) {
            Ln.e(e, "从设备列表中获取SharePO失败");
        }
        return null;
    }

    /**
     * Demo device with one sensor, number 1, in %LEL with data "0" and the current time, plus an
     * empty unit for sensor 6; keys follow the pattern SensorNo_<number>_<field>.
     */
    private DevicePO getSamleN1(String deviceId) {

        DevicePO devicePO = getSamle(deviceId);
        Map<String, String> param = devicePO.getParam();
        //6 0
        param.put("SensorNo_6_Unit","");
        //1  //01
        param.put("SensorNo_1_SensorType","01");
        param.put("SensorNo_1_SensorState","00");
        param.put("SensorNo_1_CreateTime",DateUtils.getCurrentDateTime());
        param.put("SensorNo_1_SensorData","0");
        param.put("SensorNo_1_Unit","%LEL");
        return  devicePO;
    }
    /**
     * Like getSamleN1, but the one sensor is number 23, in mg/m3 with data "0.00".
     */
    private DevicePO getSamleE1_PRO(String deviceId) {

        DevicePO devicePO = getSamle(deviceId);
        Map<String, String> param = devicePO.getParam();
        //6 0
        param.put("SensorNo_6_Unit","");
        //23 17
        param.put("SensorNo_23_SensorType","17");
        param.put("SensorNo_23_SensorState","01");
        param.put("SensorNo_23_CreateTime",DateUtils.getCurrentDateTime());
        param.put("SensorNo_23_SensorData","0.00");
        param.put("SensorNo_23_Unit","mg/m3");
        return  devicePO;
    }

    /**
     * Sensor 1 as in getSamleN1, plus sensor 4 in PPM with data "0".
     */
    private DevicePO getSamleR1(String deviceId) {

        DevicePO devicePO = getSamle(deviceId);
        Map<String, String> param = devicePO.getParam();
        //6 0
        param.put("SensorNo_6_Unit","");
        //1  //01
        param.put("SensorNo_1_SensorType","01");
        param.put("SensorNo_1_SensorState","00");
        param.put("SensorNo_1_CreateTime",DateUtils.getCurrentDateTime());
        param.put("SensorNo_1_SensorData","0");
        param.put("SensorNo_1_Unit","%LEL");
        //4 //04
        param.put("SensorNo_4_SensorData","0");
        param.put("SensorNo_4_Unit","PPM");
        param.put("SensorNo_4_SensorState","10");
        param.put("SensorNo_4_SensorType","04");
        param.put("SensorNo_4_CreateTime",DateUtils.getCurrentDateTime());
        return  devicePO;
    }
    /**
     * Puts the same params as getSamleN1.
     */
    private DevicePO getSamleR2(String deviceId) {

        DevicePO devicePO = getSamle(deviceId);
        Map<String, String> param = devicePO.getParam();
        //6 0
        param.put("SensorNo_6_Unit","");
        //1  //01
        param.put("SensorNo_1_SensorType","01");
        param.put("SensorNo_1_SensorState","00");
        param.put("SensorNo_1_CreateTime",DateUtils.getCurrentDateTime());
        param.put("SensorNo_1_SensorData","0");
        param.put("SensorNo_1_Unit","%LEL");
        return  devicePO;
    }
    /**
     * Five sensors, numbers 2 to 6, each with type, state, data and the current time; units are C,
     * %RH, ug/m3, ug/m3 and empty.
     */
    private DevicePO getSamleA2SE(String deviceId) {

        DevicePO devicePO = getSamle(deviceId);
        Map<String, String> param = devicePO.getParam();
        param.put("SensorNo_6_Unit","");
        param.put("SensorNo_6_CreateTime",DateUtils.getCurrentDateTime());
        param.put("SensorNo_6_SensorData","100");
        param.put("SensorNo_3_Unit","%RH");
        param.put("SensorNo_3_SensorType","CA");
        param.put("SensorNo_5_SensorData","111");
        param.put("SensorNo_5_CreateTime",DateUtils.getCurrentDateTime());
        param.put("SensorNo_2_CreateTime",DateUtils.getCurrentDateTime());
        param.put("SensorNo_4_SensorType","D8");
        param.put("SensorNo_2_SensorData","26");
        param.put("SensorNo_2_SensorState","1");
        param.put("SensorNo_4_SensorData","91");
        param.put("SensorNo_4_SensorState","1");
        param.put("SensorNo_5_SensorState","1");
        param.put("SensorNo_2_Unit","C");
        param.put("SensorNo_5_SensorType","DD");
        param.put("SensorNo_4_CreateTime",DateUtils.getCurrentDateTime());
        param.put("SensorNo_5_Unit","ug/m3");
        param.put("SensorNo_3_SensorState","1");
        param.put("SensorNo_2_SensorType","C9");
        param.put("SensorNo_4_Unit","ug/m3");
        param.put("SensorNo_3_SensorData","16");
        param.put("SensorNo_6_SensorState","0");
        param.put("SensorNo_3_CreateTime",DateUtils.getCurrentDateTime());
        param.put("SensorNo_6_SensorType","DA");
        return  devicePO;
    }

    /**
     * Sensors 48, 201, 202, 216 and 217 with fixed values in PPM, C, %RH, ug/m3 and no unit;
     * getSamleA2G_COLOR, getSamleA2Y_COLOR, getSamleNego2 and getSamleA1S put the same entries,
     * and getSamleA1 also sets the type.
     */
    private DevicePO getSamleA6(String deviceId) {

        DevicePO devicePO =null;
        try{
            devicePO = getSamle(deviceId);
            Map<String, String> param = devicePO.getParam();
            param.put("SensorNo_216_SensorData","229");
            param.put("SensorNo_202_SensorState","01");
            param.put("SensorNo_217_Unit","");
            param.put("SensorNo_216_CreateTime",DateUtils.getCurrentDateTime());
            param.put("SensorNo_48_SensorData","612");
            param.put("SensorNo_201_SensorState","01");
            param.put("SensorNo_48_Unit","PPM");
            param.put("SensorNo_202_CreateTime",DateUtils.getCurrentDateTime());
            param.put("SensorNo_217_SensorState","01");
            param.put("SensorNo_202_SensorData","27");
            param.put("SensorNo_201_SensorType","C9");
            param.put("SensorNo_216_SensorState","01");
            param.put("SensorNo_48_SensorState","01");
            param.put("SensorNo_201_CreateTime",DateUtils.getCurrentDateTime());
            param.put("SensorNo_216_Unit","ug/m3");
            param.put("SensorNo_202_Unit","%RH");
            param.put("SensorNo_217_SensorData","0");
            param.put("SensorNo_201_SensorData","26");
            param.put("SensorNo_217_CreateTime",DateUtils.getCurrentDateTime());
            param.put("SensorNo_202_SensorType","CA");
            param.put("SensorNo_201_Unit","C");
            param.put("SensorNo_217_SensorType","D9");
            param.put("SensorNo_48_SensorType","30");
            param.put("SensorNo_48_CreateTime",DateUtils.getCurrentDateTime());
            param.put("SensorNo_216_SensorType","D8");

        }catch (Exception e){
            e.printStackTrace();
        }

        return  devicePO;
    }
    /**
     * Puts the same params as getSamleA6.
     */
    private DevicePO getSamleA2G_COLOR(String deviceId) {

        DevicePO devicePO =null;
        try{
            devicePO = getSamle(deviceId);
            Map<String, String> param = devicePO.getParam();
            param.put("SensorNo_216_SensorData","229");
            param.put("SensorNo_202_SensorState","01");
            param.put("SensorNo_217_Unit","");
            param.put("SensorNo_216_CreateTime",DateUtils.getCurrentDateTime());
            param.put("SensorNo_48_SensorData","612");
            param.put("SensorNo_201_SensorState","01");
            param.put("SensorNo_48_Unit","PPM");
            param.put("SensorNo_202_CreateTime",DateUtils.getCurrentDateTime());
            param.put("SensorNo_217_SensorState","01");
            param.put("SensorNo_202_SensorData","27");
            param.put("SensorNo_201_SensorType","C9");
            param.put("SensorNo_216_SensorState","01");
            param.put("SensorNo_48_SensorState","01");
            param.put("SensorNo_201_CreateTime",DateUtils.getCurrentDateTime());
            param.put("SensorNo_216_Unit","ug/m3");
            param.put("SensorNo_202_Unit","%RH");
            param.put("SensorNo_217_SensorData","0");
            param.put("SensorNo_201_SensorData","26");
            param.put("SensorNo_217_CreateTime",DateUtils.getCurrentDateTime());
            param.put("SensorNo_202_SensorType","CA");
            param.put("SensorNo_201_Unit","C");
            param.put("SensorNo_217_SensorType","D9");
            param.put("SensorNo_48_SensorType","30");
            param.put("SensorNo_48_CreateTime",DateUtils.getCurrentDateTime());
            param.put("SensorNo_216_SensorType","D8");

        }catch (Exception e){
            e.printStackTrace();
        }
        return  devicePO;
    }
    /**
     * Puts the same params as getSamleA6.
     */
    private DevicePO getSamleA2Y_COLOR(String deviceId) {

        DevicePO devicePO =null;
        try{
            devicePO = getSamle(deviceId);
            Map<String, String> param = devicePO.getParam();
            param.put("SensorNo_216_SensorData","229");
            param.put("SensorNo_202_SensorState","01");
            param.put("SensorNo_217_Unit","");
            param.put("SensorNo_216_CreateTime",DateUtils.getCurrentDateTime());
            param.put("SensorNo_48_SensorData","612");
            param.put("SensorNo_201_SensorState","01");
            param.put("SensorNo_48_Unit","PPM");
            param.put("SensorNo_202_CreateTime",DateUtils.getCurrentDateTime());
            param.put("SensorNo_217_SensorState","01");
            param.put("SensorNo_202_SensorData","27");
            param.put("SensorNo_201_SensorType","C9");
            param.put("SensorNo_216_SensorState","01");
            param.put("SensorNo_48_SensorState","01");
            param.put("SensorNo_201_CreateTime",DateUtils.getCurrentDateTime());
            param.put("SensorNo_216_Unit","ug/m3");
            param.put("SensorNo_202_Unit","%RH");
            param.put("SensorNo_217_SensorData","0");
            param.put("SensorNo_201_SensorData","26");
            param.put("SensorNo_217_CreateTime",DateUtils.getCurrentDateTime());
            param.put("SensorNo_202_SensorType","CA");
            param.put("SensorNo_201_Unit","C");
            param.put("SensorNo_217_SensorType","D9");
            param.put("SensorNo_48_SensorType","30");
            param.put("SensorNo_48_CreateTime",DateUtils.getCurrentDateTime());
            param.put("SensorNo_216_SensorType","D8");

        }catch (Exception e){
            e.printStackTrace();
        }
        return  devicePO;
    }

    /**
     * Puts the same params as getSamleA6.
     */
    private DevicePO getSamleNego2(String deviceId) {

        DevicePO devicePO =null;
        try{
            devicePO = getSamle(deviceId);
            Map<String, String> param = devicePO.getParam();
            param.put("SensorNo_216_SensorData","229");
            param.put("SensorNo_202_SensorState","01");
            param.put("SensorNo_217_Unit","");
            param.put("SensorNo_216_CreateTime",DateUtils.getCurrentDateTime());
            param.put("SensorNo_48_SensorData","612");
            param.put("SensorNo_201_SensorState","01");
            param.put("SensorNo_48_Unit","PPM");
            param.put("SensorNo_202_CreateTime",DateUtils.getCurrentDateTime());
            param.put("SensorNo_217_SensorState","01");
            param.put("SensorNo_202_SensorData","27");
            param.put("SensorNo_201_SensorType","C9");
            param.put("SensorNo_216_SensorState","01");
            param.put("SensorNo_48_SensorState","01");
            param.put("SensorNo_201_CreateTime",DateUtils.getCurrentDateTime());
            param.put("SensorNo_216_Unit","ug/m3");
            param.put("SensorNo_202_Unit","%RH");
            param.put("SensorNo_217_SensorData","0");
            param.put("SensorNo_201_SensorData","26");
            param.put("SensorNo_217_CreateTime",DateUtils.getCurrentDateTime());
            param.put("SensorNo_202_SensorType","CA");
            param.put("SensorNo_201_Unit","C");
            param.put("SensorNo_217_SensorType","D9");
            param.put("SensorNo_48_SensorType","30");
            param.put("SensorNo_48_CreateTime",DateUtils.getCurrentDateTime());
            param.put("SensorNo_216_SensorType","D8");

        }catch (Exception e){
            e.printStackTrace();
        }
        return  devicePO;
    }


    /**
     * Among the demo builders, this is the one that also sets the device type; its params match
     * getSamleA6.
     */
    private DevicePO getSamleA1(String deviceId) {

        DevicePO devicePO =null;
        try{
            devicePO = getSamle(deviceId);
            devicePO.setType("AIRRADIO.A1");
            Map<String, String> param = devicePO.getParam();
            param.put("SensorNo_216_SensorData","229");
            param.put("SensorNo_202_SensorState","01");
            param.put("SensorNo_217_Unit","");
            param.put("SensorNo_216_CreateTime",DateUtils.getCurrentDateTime());
            param.put("SensorNo_48_SensorData","612");
            param.put("SensorNo_201_SensorState","01");
            param.put("SensorNo_48_Unit","PPM");
            param.put("SensorNo_202_CreateTime",DateUtils.getCurrentDateTime());
            param.put("SensorNo_217_SensorState","01");
            param.put("SensorNo_202_SensorData","27");
            param.put("SensorNo_201_SensorType","C9");
            param.put("SensorNo_216_SensorState","01");
            param.put("SensorNo_48_SensorState","01");
            param.put("SensorNo_201_CreateTime",DateUtils.getCurrentDateTime());
            param.put("SensorNo_216_Unit","ug/m3");
            param.put("SensorNo_202_Unit","%RH");
            param.put("SensorNo_217_SensorData","0");
            param.put("SensorNo_201_SensorData","26");
            param.put("SensorNo_217_CreateTime",DateUtils.getCurrentDateTime());

            param.put("SensorNo_202_SensorType","CA");
            param.put("SensorNo_201_Unit","C");
            param.put("SensorNo_217_SensorType","D9");
            param.put("SensorNo_48_SensorType","30");
            param.put("SensorNo_48_CreateTime",DateUtils.getCurrentDateTime());
            param.put("SensorNo_216_SensorType","D8");


        }catch (Exception e){
            e.printStackTrace();
        }

        return  devicePO;
    }

    /**
     * Puts the same params as getSamleA6, with no type set.
     */
    private DevicePO getSamleA1S(String deviceId) {

        DevicePO devicePO =null;
        try{
            devicePO = getSamle(deviceId);
            Map<String, String> param = devicePO.getParam();
            param.put("SensorNo_216_SensorData","229");
            param.put("SensorNo_202_SensorState","01");
            param.put("SensorNo_217_Unit","");
            param.put("SensorNo_216_CreateTime",DateUtils.getCurrentDateTime());
            param.put("SensorNo_48_SensorData","612");
            param.put("SensorNo_201_SensorState","01");
            param.put("SensorNo_48_Unit","PPM");
            param.put("SensorNo_202_CreateTime",DateUtils.getCurrentDateTime());
            param.put("SensorNo_217_SensorState","01");
            param.put("SensorNo_202_SensorData","27");
            param.put("SensorNo_201_SensorType","C9");
            param.put("SensorNo_216_SensorState","01");
            param.put("SensorNo_48_SensorState","01");
            param.put("SensorNo_201_CreateTime",DateUtils.getCurrentDateTime());
            param.put("SensorNo_216_Unit","ug/m3");
            param.put("SensorNo_202_Unit","%RH");
            param.put("SensorNo_217_SensorData","0");
            param.put("SensorNo_201_SensorData","26");
            param.put("SensorNo_217_CreateTime",DateUtils.getCurrentDateTime());

            param.put("SensorNo_202_SensorType","CA");
            param.put("SensorNo_201_Unit","C");
            param.put("SensorNo_217_SensorType","D9");
            param.put("SensorNo_48_SensorType","30");
            param.put("SensorNo_48_CreateTime",DateUtils.getCurrentDateTime());
            param.put("SensorNo_216_SensorType","D8");


        }catch (Exception e){
            e.printStackTrace();
        }

        return  devicePO;
    }

    /**
     * Eight sensors, numbers 23, 48, 201, 202, 208, 209, 216 and 218, in mg/m3, PPM, C, %RH, LX,
     * DB, ug/m3 and no unit; sensors 48 and 201 keep a fixed CreateTime string, and the others get
     * the current time.
     */
    private DevicePO getSamleA2G(String deviceId) {

        DevicePO devicePO = getSamle(deviceId);
        Map<String, String> param = devicePO.getParam();
        param.put("SensorNo_209_Unit","DB");
        param.put("SensorNo_216_SensorData","25");
        param.put("SensorNo_202_SensorState","01");
        param.put("SensorNo_216_CreateTime",DateUtils.getCurrentDateTime());
        param.put("SensorNo_209_SensorData","55");
        param.put("SensorNo_48_SensorData","1054");
        param.put("SensorNo_201_SensorState","01");
        param.put("SensorNo_48_Unit","PPM");
        param.put("SensorNo_209_SensorType","D1");
        param.put("SensorNo_218_Unit","");
        param.put("SensorNo_208_SensorState","01");
        param.put("SensorNo_218_SensorState","01");
        param.put("SensorNo_202_CreateTime",DateUtils.getCurrentDateTime());
        param.put("SensorNo_209_CreateTime",DateUtils.getCurrentDateTime());
        param.put("SensorNo_202_SensorData","14");
        param.put("SensorNo_23_CreateTime",DateUtils.getCurrentDateTime());
        param.put("SensorNo_201_SensorType","C9");
        param.put("SensorNo_216_SensorState","01");
        param.put("SensorNo_48_SensorState","01");
        param.put("SensorNo_218_SensorType","DA");
        param.put("SensorNo_208_CreateTime",DateUtils.getCurrentDateTime());
        param.put("SensorNo_201_CreateTime","2017-02-1710: 57: 59");
        param.put("SensorNo_216_Unit","ug/m3");
        param.put("SensorNo_218_CreateTime",DateUtils.getCurrentDateTime());
        param.put("SensorNo_23_SensorData","0.00");
        param.put("SensorNo_208_SensorType","D0");
        param.put("SensorNo_202_Unit","%RH");
        param.put("SensorNo_201_SensorData","3.5");
        param.put("SensorNo_209_SensorState","01");
        param.put("SensorNo_23_SensorType","17");
        param.put("SensorNo_23_SensorState","01");
        param.put("SensorNo_202_SensorType","CA");
        param.put("SensorNo_201_Unit","C");
        param.put("SensorNo_208_Unit","LX");
        param.put("SensorNo_48_SensorType","30");
        param.put("SensorNo_48_CreateTime","2017-02-1710: 57: 59");
        param.put("SensorNo_218_SensorData","0");
        param.put("SensorNo_216_SensorType","D8");
        param.put("SensorNo_23_Unit","mg/m3");
        param.put("SensorNo_208_SensorData","355");
        return  devicePO;
    }


    /**
     * Common base for every demo device: the id, an empty mutable param map for the builders to
     * fill, online flag 1 and the current time as creation time; it never returns null.
     */
    private DevicePO getSamle(String deviceId) {
        DevicePO devicePO = new DevicePO();
        devicePO.setDeviceId(deviceId);
        Map<String, String> param = new HashMap<>();
        devicePO.setParam(param);
        devicePO.setIsOnline(1);
        devicePO.setCreateTime(DateUtils.getCurrentTime());
        return  devicePO;
    }

}
