/*
 * Parses a weather forecast JSON reply into a CityWeatherForcastViewPo and keeps every parsed city
 * in a map keyed by city name. handle parses the reply, merges the result into the map from
 * getForcastViewPos and passes the map to saveWeathers. saveWeathers updates a static in-memory
 * cache and writes the map to SharedPreferences as Base64 text of Java serialization.
 * getForcastViewPos decodes the stored text only when the cache is null or empty, and
 * removeWeathers clears both. Storage always uses the Context given to the first getInstance call.
 */
package com.wg.frame.weather.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wg.frame.weather.po.CityWeatherForcastDataPo;
import com.wg.frame.weather.po.CityWeatherForcastDetailPo;
import com.wg.frame.weather.po.CityWeatherForcastViewPo;
import com.wg.util.Ln;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 信息处理类
 */
public class ServerForcastHandler {
    private static final String SAVE_FILE_NAME = "ServerForcastHandler";

    private Context mContext;
    private static final String WEATHERS_KEY = "WEATHERS_KEY";
    private static ServerForcastHandler instance = null;
    /**
     * 天气预报，用于缓存
     */
    private static Map<String, CityWeatherForcastViewPo> cache = null;

    /**
     * 获取ServerForcastHandler的实例
     */
    public static ServerForcastHandler getInstance(Context context) {
        if (instance == null) {
            instance = new ServerForcastHandler(context);
        }
        return instance;
    }

    private ServerForcastHandler() {
    }

    private ServerForcastHandler(Context context) {
        this.mContext = context;
    }

    /**
     * 处理获取的天气预报信息，入口
     *
     * @param json 获取的天气预报信息
     */
    public CityWeatherForcastViewPo handle(String json) {
        CityWeatherForcastViewPo weather = null;
        try {
            // Returns null on any parse failure, and then nothing is merged or saved.
            weather = getCityWeatherForcastViewPo(json);
            if (weather != null) {
                String cityName = weather.getName();
                Map<String, CityWeatherForcastViewPo> weathers = getForcastViewPos();
                if (weathers == null) {
                    weathers = new HashMap<String, CityWeatherForcastViewPo>();
                }
                // A later forecast for the same city name replaces the earlier one.
                weathers.put(cityName, weather);
                saveWeathers(weathers);
            }
        } catch (Exception e) {
            Ln.e(e, this.getClass().getSimpleName() + "解析Json异常:" + json);
        } finally {
            // Returning from finally discards any exception, so the caller gets the parsed
            // forecast even if merging failed, or null if parsing failed.
            return weather;
        }

    }

    private static CityWeatherForcastDetailPo genForcastDetail(Map<String, String> aqis, String key) {
        // A missing key gives null here, and Gson returns null for null input, so the list then
        // holds a null entry.
        String json = aqis.get(key);
        return new Gson().fromJson(json, CityWeatherForcastDetailPo.class);
    }

    public static CityWeatherForcastViewPo getCityWeatherForcastViewPo(String json) {
        CityWeatherForcastViewPo viewPo = new CityWeatherForcastViewPo();
        List<CityWeatherForcastDetailPo> forcast = new LinkedList<CityWeatherForcastDetailPo>();
        viewPo.setForcast(forcast);

        try {
            // getDataObject strips the outer braces of the dataObject value, and they are put back
            // here before Gson maps the text to CityWeatherForcastDataPo.
            String s = "{" + getDataObject(json) + "}";
            CityWeatherForcastDataPo dataPo = new Gson().fromJson(s, CityWeatherForcastDataPo.class);

            if (dataPo != null) {
                viewPo.setName(dataPo.getName());
                viewPo.setLat(dataPo.getLat());
                viewPo.setLon(dataPo.getLon());

                // Builds six forecast entries in fixed order from the aqis keys 0000 to 0005; each
                // value is a JSON string for one CityWeatherForcastDetailPo.
                forcast.add(genForcastDetail(dataPo.getAqis(), "0000"));
                forcast.add(genForcastDetail(dataPo.getAqis(), "0001"));
                forcast.add(genForcastDetail(dataPo.getAqis(), "0002"));
                forcast.add(genForcastDetail(dataPo.getAqis(), "0003"));
                forcast.add(genForcastDetail(dataPo.getAqis(), "0004"));
                forcast.add(genForcastDetail(dataPo.getAqis(), "0005"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a reply that is not a JSON object, makes the whole result
            // null rather than a partly filled object.
            return null;
        }
        return viewPo;
    }

    public static String getDataObject(String json) {
        String objString = getAttr(json, "dataObject");
        // Drops the first and last character of the element's JSON text, so {"name":"x"} becomes
        // "name":"x".
        return objString.substring(1, objString.length() - 1);
    }

    // 从json返回结果中提取元素
    public static String getAttr(String json, String attr) {
        String objString = null;
        JsonElement jsonElement = new JsonParser().parse(json);
        if (jsonElement.isJsonObject()) {
            JsonObject jsonobj = (JsonObject) jsonElement;
            // Concatenation gives the element's JSON text, with braces for an object and quotes
            // for a string; the method returns null when the input is not a JSON object.
            objString = "" + jsonobj.get(attr);
        }
        return objString;
    }

    /**
     * 存储天气预报
     *
     * @param weathers
     */
    public void saveWeathers(Map<String, CityWeatherForcastViewPo> weathers) {
        // The cache is updated before writing, so memory holds the new map even if serializing or
        // storing fails.
        cache = weathers;
        try {
            String saveByteStr = obj2String(weathers);
            SharedPreferences userData = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor userDataEdit = userData.edit();
            userDataEdit.putString(WEATHERS_KEY, saveByteStr);
            userDataEdit.commit();
        } catch (Exception e) {
            Ln.e("存储" + weathers + "异常！", e);
            e.printStackTrace();
        }
    }

    public static String obj2String(Object obj) throws IOException {
        ByteArrayOutputStream bOut = null;
        ObjectOutputStream oOut = null;
        String resStr = null;
        try {
            bOut = new ByteArrayOutputStream();
            oOut = new ObjectOutputStream(bOut);

            oOut.writeObject(obj);

            // Base64 turns the serialized bytes into text that fits a SharedPreferences string;
            // the map and its values must be Serializable, or writeObject throws and null is
            // returned.
            resStr = new String(Base64.encode(bOut.toByteArray(), Base64.DEFAULT));

            oOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bOut != null) {
                bOut.close();
            }
            if (oOut != null) {
                oOut.close();
            }
        }
        return resStr;
    }

    public static Object string2Object(String saveData) throws Exception {
        Object obj = null;
        ByteArrayInputStream bIn = null;
        ObjectInputStream oIn = null;
        try {
            byte[] mobileBytes = Base64.decode(saveData.getBytes(), Base64.DEFAULT);
            bIn = new ByteArrayInputStream(mobileBytes);
            oIn = new ObjectInputStream(bIn);

            // Any decoding or deserializing failure is caught here, so callers get null instead of
            // an exception.
            obj = oIn.readObject();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bIn != null) {
                bIn.close();
            }
            if (oIn != null) {
                oIn.close();
            }
        }
        return obj;
    }

    /**
     * 删除保存的天气预报
     */
    public void removeWeathers() {
        try {
            cache = null;
            SharedPreferences userData = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor userDataEdit = userData.edit();
            // Stores the empty value that getForcastViewPos treats as nothing saved.
            userDataEdit.putString(WEATHERS_KEY, "");
            userDataEdit.commit();
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    /**
     * 获得保存的forcasets
     */
    public Map<String, CityWeatherForcastViewPo> getForcastViewPos() {
        Map resMap = null;
        if (cache == null || cache.size() == 0) {
            SharedPreferences userData = mContext.getSharedPreferences(SAVE_FILE_NAME, Context.MODE_PRIVATE);
            String saveStr = userData.getString(WEATHERS_KEY, "");

            if (saveStr != null && !"".equals(saveStr)) {
                try {
                    // Stored text that fails to decode leaves the cache null, so the next call
                    // tries to decode it again.
                    resMap = (Map<String, CityWeatherForcastViewPo>) string2Object(saveStr);
                    cache = resMap;
                } catch (Exception e) {
                    Ln.e("获取" + saveStr + "异常！", e);
                    return resMap;
                }
            }
        }
        resMap = cache;
        return resMap;
    }

    /**
     * 获取城市的天气预报
     */
    public CityWeatherForcastViewPo getForcastViewPo(String cityName) {
        // Returns null when no forecasts are stored or the city name has no entry.
        if (this.getForcastViewPos() != null && this.getForcastViewPos().size() > 0) {
            try {
                return this.getForcastViewPos().get(cityName);
            } catch (Exception e) {
                Ln.e(e, "从设备列表中获取SharePO失败");
            }
        }
        return null;
    }

}
