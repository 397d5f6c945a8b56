/*
 * Builds, for one device, a map from sensor keys to S007PO solutions drawn from
 * ServerSolutionHandler's solution table. A key is the device's media type plus 1000. The table is
 * looked up by that key, an underscore and a state number from SensorStateUtils. The instance is a
 * lazily created singleton. Its static Context comes from the first getInstance call and is what
 * getSolutionMap passes to ServerSolutionHandler.
 */
package com.wg.anionmarthome.util;

import android.content.Context;

import com.wg.anionmarthome.handler.ServerSolutionHandler;
import com.wg.anionmarthome.po.po.DevicePO;
import com.wg.anionmarthome.po.po.S007PO;
import com.wg.frame.sensor.SensorStateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 初始化解决方案工具类
*/
public class SolutionUtils {
    
    private static Context mContext;
    private static SolutionUtils instance = null;  
    
    public static SolutionUtils getInstance(Context context){  
        // Created once; the context argument of every later call is ignored.
        if(instance == null){  
            instance = new SolutionUtils(context);  
        }  
        return instance;  
    }  

    private SolutionUtils(Context context) {  
        mContext = context;
    }  
    
    private SolutionUtils(){}
    
    
    /**
     * 获取每个传感器对应的解决方案
     * @param device
     * @return
     */
    public Map<Integer,S007PO> getSolutionMap(DevicePO device){
        // Never null. A null device, a null sensor map or an exception gives an empty or partly
        // filled map.
        Map<Integer,S007PO> solutionMap = new HashMap<Integer,S007PO>();
        if(device != null){
            try {
                //获取device的传感器数据
                Map<Integer,String> map = device.getMediaValue();//获取设备中中的传感器数据
                ServerSolutionHandler mHandler = ServerSolutionHandler.getInstance(mContext);
                S007PO solution;
                
                //初始化解决方案

                List<Integer> mediaTypeList = new ArrayList<Integer>();
                if(map != null){
                    // Each media type k is looked up as (k+1000)_state. For example, type 48 with
                    // state 2 looks up "1048_2" and is stored under 1048.
                    for(Map.Entry<Integer, String> m : map.entrySet()){
                        mediaTypeList.add(m.getKey());
                    }
                    for(int i =0 ; i < mediaTypeList.size() ; i++){
                        solution = mHandler.getSolutions().get((mediaTypeList.get(i).intValue()+1000)+"_"+ SensorStateUtils.getState(mediaTypeList.get(i).intValue(), map.get(mediaTypeList.get(i))));
                        // Stored even when the lookup found nothing, so a sensor with no matching
                        // solution still has a key, mapped to null.
                        solutionMap.put(mediaTypeList.get(i).intValue()+1000, solution);
                    }
                }
                
                // Seven fixed sensors are recomputed with getSensorState, which reads map key
                // k-1000; for example, 1216 reads key 216. These entries replace the ones from the
                // loop above only when a solution is found, so a null lookup here keeps the
                // earlier value.
                if(map != null){
                    //添加温度
                    solution = mHandler.getSolutions().get("1201_" + getSensorState("1201", map));
                    if(solution !=null) solutionMap.put(1201, solution);
                    //添加湿度
                    solution = mHandler.getSolutions().get("1202_" + getSensorState("1202", map));
                    if(solution !=null) solutionMap.put(1202, solution);
                    //CO2
                    solution = mHandler.getSolutions().get("1048_" + getSensorState("1048", map));
                    if(solution !=null) solutionMap.put(1048, solution);
                    //PM2.5
                    solution = mHandler.getSolutions().get("1216_" + getSensorState("1216", map));
                    if(solution !=null) solutionMap.put(1216, solution);
                    //VOC
                    solution = mHandler.getSolutions().get("1217_" + getSensorState("1217", map));
                    if(solution !=null) solutionMap.put(1217, solution);
                    //CO
                    solution = mHandler.getSolutions().get("1004_" + getSensorState("1004", map));
                    if(solution !=null) solutionMap.put(1004, solution);
                    //CH4
                    solution = mHandler.getSolutions().get("1001_" + getSensorState("1001", map));
                    if(solution !=null) solutionMap.put(1001, solution);
                }
            } catch (Exception e) {
                Ln.e(e, "初始化解决方案异常");
            }
        }
        return solutionMap;
    }
    
    /**
     * 获取传感器状态，根据传感器ID和传感器数值，获取其对应的状态
     * @param mediaType 传感器ID
     * @param sensorValue 传感器数值
     * @return 传感器状态，无法识别或出错时返回999
     */
    public static int getSensorState(String mediaType,Map<Integer,String> sensorValue ){
        // Works in two stages. The sensor ID string is first turned into a case index, and that
        // index then picks the SensorStateUtils method and the map key, which is the ID minus
        // 1000. For example, "1048" becomes 2 and calls getCO2State on the value under 48.
        int resState = -1;
        try {
            switch (mediaType) {
            
            case "1201":
                resState = 0;
                break;
            case "1202":
                resState = 1;
                break;
            case "1208":
                resState = 13;
                break;
            case "1209":
                resState = 12;
                break;
            case "1048":
                resState = 2;
                break;
            case "1044":
                resState = 10;
                break;
            case "1042":
                resState = 8;
                break;
            case "1043":
                resState = 11;
                break;
            case "1226":
                resState = 15;
                break;
            case "1221":
                resState = 9;
                break;
            case "1216":
                resState = 3;
                break;
            case "1217":
                resState = 4;
                break;
            case "1218":
                resState = 14;
                break;
            
            case "1004":
                resState = 5;
                break;
            case "1023":
                resState = 7;
                break;
            case "1001":
                resState = 6;
                break;
    
            }
            // An unlisted ID leaves the index at -1, so neither switch returns and the result is
            // 999. A null ID throws inside the try and also gives 999.
            switch (resState) {
    
            case 0:
                return SensorStateUtils.getTemperatureState(sensorValue.get(201));
            case 1:
                return SensorStateUtils.getHumidityState(sensorValue.get(202));
            case 2:
                return SensorStateUtils.getCO2State(sensorValue.get(48));
            case 3:
                return SensorStateUtils.getPM25State(sensorValue.get(216));
            case 4:
                return SensorStateUtils.getVOCState(sensorValue.get(217));
            case 5:
                return SensorStateUtils.getCOState(sensorValue.get(4));
            case 6:
                return SensorStateUtils.getCH4State(sensorValue.get(1));
            case 7:
                return SensorStateUtils.getCH2OState(sensorValue.get(23));
            case 8:
                return SensorStateUtils.getO3State(sensorValue.get(42));
            case 9:
                return SensorStateUtils.getPM10State(sensorValue.get(221));
            case 10:
                return SensorStateUtils.getNO2State(sensorValue.get(44));
            case 11:
                return SensorStateUtils.getSO2State(sensorValue.get(43));
            case 12:
                return SensorStateUtils.getNoiseState(sensorValue.get(209));
            case 13:
                return SensorStateUtils.getLightState(sensorValue.get(208));
            // Both 1218 and 1226 use the electric state check, on keys 218 and 226 respectively.
            case 14:
                return SensorStateUtils.getElectricState(sensorValue.get(218));
            case 15:
                return SensorStateUtils.getElectricState(sensorValue.get(226));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 999;
    }
    

}
