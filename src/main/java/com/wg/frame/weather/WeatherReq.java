/*
 * Fetches current weather and a forecast for one city on background threads, stores each in
 * SharedPreferences and tells registered listeners when the forecast step ends. Current weather
 * comes first from a server endpoint whose JSON sensor map weatherAdapter turns into a WeatherPo;
 * if that yields nothing, an XML weather service is parsed instead. The forecast endpoint's reply
 * is handed to ServerForcastHandler. Results go through setWeather and setCityForcast, which merge
 * them into a serialized per-city map held in static caches shared by every instance; saving a
 * forecast also sends a broadcast.
 */
package com.wg.frame.weather;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.wg.frame.weather.handler.ServerForcastHandler;
import com.wg.frame.weather.po.CityAqiInfo;
import com.wg.frame.weather.po.CityWeatherForcastViewPo;
import com.wg.frame.weather.po.EnvironmentPo;
import com.wg.frame.weather.po.WeatherPo;
import com.wg.frame.weather.xmlparser.SAXPersonService;
import com.wg.util.CodeUtil;
import com.wg.util.FrameJsonUtil;
import com.wg.util.Ln;
import com.wg.util.NetUtil;
import com.wg.util.PreferenceUtils;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.xml.sax.InputSource;

/**
 * Each instance is bound to one city, and every storage key is a fixed prefix followed by
 * cityName.
 */
public class WeatherReq {

	/**
	 * Prefixes joined with cityName; the same string is both the SharedPreferences key and the key
	 * inside the stored map, so city X is saved under WEATHER_KEYX.
	 */
	private static final String WEATHER_KEY = "WEATHER_KEY";
	private static final String FORCAST_KEY = "FORCAST_KEY";
	/**
	 * Names of the two SharedPreferences files, one for current weather and one for forecasts.
	 */
	private static final String WEATHER_SAVE_FILE_NAMES = "WEATHER_SAVE_FILE_NAMES";
	private static final String FORCAST_SAVE_FILE_NAMES = "FORCAST_SAVE_FILE_NAMES";

	/**
	 * Message codes the two fetch threads post to mHandler.
	 */
	private static final int CITY_WEATHER_SCUESS = 0;
	private static final int CITY_FORCAST_SCUESS = 1;
	
	private Context context;
	private String cityName;
	private WeatherPo weather;
	private CityWeatherForcastViewPo forcastViewPo;
	/**
	 * Static and public, so listeners are shared across all instances; a listener added under an
	 * existing key replaces the earlier one.
	 */
	public static Map<String, EventHandler> mListeners = new HashMap<String, EventHandler>();
	
	public WeatherReq(Context context, String cityName) {
		this.context = context;
		this.cityName = cityName;
	}

	/**
	 * Starts both fetches at once; they finish in no fixed order, so getWeather and getCityForcast
	 * can still return null right after construction.
	 */
	public WeatherReq(Context context, String cityName, String userId, String sessionId) {
		this.context = context;
		this.cityName = cityName;
		initCityWeather(cityName, userId, sessionId);
		initCityForcast(context, cityName, userId, sessionId);
	}

	public void initCityForcast(final Context context, final String cityName, final String userId, final String sessionId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				setCityForcast(prepareCityForcast(context, cityName, userId, sessionId));
				// Sent whether or not a forecast was obtained, so listeners are also called after
				// a failed fetch.
				mHandler.sendEmptyMessage(CITY_FORCAST_SCUESS);
			}
		}).start();
	}

	/**
	 * Handler() binds to the Looper of the thread that creates the instance, so that thread needs
	 * one. Because this is a field initializer, it exists before the constructor body starts the
	 * fetch threads.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
					case CITY_WEATHER_SCUESS: 	// 获取天气
						WeatherPo weatherPo = (WeatherPo) msg.obj;
						// setWeather skips persistence for null but still assigns the field.
						setWeather(weatherPo);
						break;
						
					case CITY_FORCAST_SCUESS:	// 获取预报
						if (mListeners.size() > 0) {
							for (Entry<String, EventHandler> sub: mListeners.entrySet()) {
								// Each listener has its own try, so one throwing does not stop the
								// rest from being called.
								try {
									sub.getValue().onCityWeatherComplite();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	public void initCityWeather(final String cityName, final String userId, final String sessionId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				setWeather(prepareCityWeather(cityName, userId, sessionId));
				// The message carries the weather field as set by the line before, on the
				// background thread.
				mHandler.obtainMessage(CITY_WEATHER_SCUESS, weather).sendToTarget();
			}
		}).start();
	}
	
	/** 获取天气信息 */
	private WeatherPo prepareCityWeather(String cityName, String userId, String sessionId) {
		WeatherPo res = null;
		String urlString = "";
		try {
			String url = "http://weather-api.example/smart/hwmobile/smart/" + "bigscreen!getWeatherDetailInfo";
			Map<String, String> params = new HashMap<String, String>();
			params.put("CITY", cityName);
			urlString = NetUtil.getUsrSesStr(url, userId, sessionId);
			String resStr = NetUtil.http_post(urlString, params, null);
			// Backslashes are removed from the data part and braces added around it so Gson can
			// read it as one JSON object.
			String resDataStr = FrameJsonUtil.getDataObject(resStr);
			resDataStr = resDataStr.replace("\\", "");
			resDataStr = "{" + resDataStr + "}";
			@SuppressWarnings("deprecation")
			Gson gson = new Gson();
			CityAqiInfo aqiPo = gson.fromJson(resDataStr, CityAqiInfo.class);
			// weatherAdapter returns null when the sensor map is missing or empty, which sends
			// control to the fallback below.
			res = weatherAdapter(aqiPo);
		} catch (Exception e) {
			Ln.e(e, "获取当地天气异常");
		} finally {
			try {
				// The finally block runs after success and after any exception, so the fallback
				// covers network errors, parse errors and an empty result alike.
				if (res == null) {
					// The city name is passed through CodeUtil.transUtf2Iso before it is put into
					// the query string.
					String city = CodeUtil.transUtf2Iso(cityName);// 城市
					String queryXMLPath = "http://wthrcdn.etouch.cn/WeatherApi?city=" + city;
					URL url = new URL(queryXMLPath);
					url.openStream();

					InputSource inputSource = new InputSource(url.openStream());
					inputSource.setEncoding("UTF-8");
					// 将InputSource参数传入读取文件方法
					res = SAXPersonService.readXML(inputSource);
				}
				if (res != null) {
					// Stores the result here as well; the calling thread stores it again, and so
					// does the handler.
					setWeather(res);
				}
			} catch (Exception e) {
				Ln.e(e, "获取当地天气异常");
			}
			// res is the result of whichever source succeeded, or null if both failed.
			return res;
		}
	}

	/** 获取预报信息 */
	private CityWeatherForcastViewPo prepareCityForcast(Context context, String cityName, String userId, String sessionId) {
		CityWeatherForcastViewPo res = null;
		String urlString = "";
		try {
			String url = "http://weather-api.example/smart/hwmobile/smart/" + "bigscreen!getWeatherForcastDetailInfo";
			Map<String, String> params = new HashMap<String, String>();
			params.put("CITY", cityName);
			urlString = NetUtil.getUsrSesStr(url, userId, sessionId);
			String resStr = NetUtil.http_post(urlString, params, null);
			// Stays null when the request or parsing throws.
			res = ServerForcastHandler.getInstance(context).handle(resStr);
		} catch (Exception e) {
			Ln.e(e, "获取当地天气异常");
		}
		return res;
	}
	
	/**
	 * Builds a WeatherPo from the sensor map: every entry goes into medias under its key read as
	 * hex, and known sensors are also copied into named fields when they have a value.
	 */
	private WeatherPo weatherAdapter(CityAqiInfo cityInfo) {
		WeatherPo weatherPo = null;
		if (cityInfo != null && cityInfo.getAqis() != null && cityInfo.getAqis().size() != 0) {
			Map<Integer, String> medias = new HashMap<Integer, String>();
			Iterator<Entry<String, String>> iter = cityInfo.getAqis().entrySet().iterator();
			while (iter.hasNext()) {
				Entry<String, String> entry = iter.next();
				// A key "c9" becomes 201; parseValue keeps the part after the first comma.
				medias.put(Integer.valueOf(entry.getKey(), 16), parseValue(entry.getValue()));
			}
			weatherPo = new WeatherPo();
			weatherPo.setMedias(medias);
			weatherPo.setEnvironment(new EnvironmentPo());
			if (cityInfo.getName() != null && !"".equals(cityInfo.getName())) {
				weatherPo.setCity(cityInfo.getName());
			}
			if (cityInfo.getUpdateTime() != null && !"".equals(cityInfo.getUpdateTime())) {
				weatherPo.setUpdateTime(cityInfo.getUpdateTime());
			}
			// getValue looks up 201 as its hex form "c9", the same key that becomes 201 in medias.
			if (getValue(cityInfo, 201) != null && !"".equals(getValue(cityInfo, 201))) {
				weatherPo.setTemp(getValue(cityInfo, 201));
			}
			if (getValue(cityInfo, 202) != null && !"".equals(getValue(cityInfo, 202))) {
				weatherPo.setHum(getValue(cityInfo, 202));
			}
			if (getValue(cityInfo, 224) != null && !"".equals(getValue(cityInfo, 224))) {
				weatherPo.getEnvironment().setAqi(getValue(cityInfo, 224));
			}
			if (getValue(cityInfo, 216) != null && !"".equals(getValue(cityInfo, 216))) {
				weatherPo.getEnvironment().setPm25(getValue(cityInfo, 216));
			}
			if (getValue(cityInfo, 221) != null && !"".equals(getValue(cityInfo, 221))) {
				weatherPo.getEnvironment().setPm10(getValue(cityInfo, 221));
			}
			if (getValue(cityInfo, 42) != null && !"".equals(getValue(cityInfo, 42))) {
				weatherPo.getEnvironment().setO3(getValue(cityInfo, 42));
			}
			// 4 becomes "4" in hex and is padded to "04" to match the stored two-character key.
			if (getValue(cityInfo, 4) != null && !"".equals(getValue(cityInfo, 4))) {
				weatherPo.getEnvironment().setCo(getValue(cityInfo, 4));
			}
			if (getValue(cityInfo, 43) != null && !"".equals(getValue(cityInfo, 43))) {
				weatherPo.getEnvironment().setSo2(getValue(cityInfo, 43));
			}
			if (getValue(cityInfo, 44) != null && !"".equals(getValue(cityInfo, 44))) {
				weatherPo.getEnvironment().setNo2(getValue(cityInfo, 44));
			}
			weatherPo.getEnvironment().setMajorPollutants(cityInfo.getUrl());				// 主要污染物作为字段传递
		}
		return weatherPo;
	}

	/**
	 * "12,34" gives "34" and "12," gives "", because limit -1 keeps trailing empty fields; a value
	 * with no comma comes back unchanged.
	 */
	private String parseValue(String value) {
		if (value.contains(",")) {
			String[] values = value.split(",", -1);
			value = values[1];
		}
		return value;
	}

	/**
	 * Unlike parseValue, a missing value or one without a comma yields "", so callers treat it as
	 * absent.
	 */
	private String getValue(CityAqiInfo cityInfo, int sensorType) {
		String value = "";
		Map<String, String> aqi = cityInfo.getAqis();
		try {
			String hexString = Integer.toHexString(sensorType);
			if (hexString != null && hexString.length() == 1) {
				hexString = "0" + hexString;
			}
			value = aqi.get(hexString);
			if (value != null && !"".equals(value) && value.contains(",")) {
				String[] values = value.split(",");
				value = values[1];
			} else {
				value = "";
			}

		} catch (Exception e) {
			Ln.e(e, "解析气象数据异常");
			value = "";
		}
		return value;
	}

	public WeatherPo getWeather() {
		return weather;
	}

	public void setWeather(WeatherPo weather) {
		if (weather != null) {
			// Merges into the stored map instead of replacing it; when that map is the static
			// cache, the put below changes the cache in place.
			Map<String, WeatherPo> weathers = getWeatherPos();
			if (weathers == null) {
				weathers = new HashMap<String, WeatherPo>();
			}
			weathers.put(WEATHER_KEY + cityName, weather);
			saveWeatherPo(weathers);
		}
		this.weather = weather;
	}
	
	public CityWeatherForcastViewPo getCityForcast() {
		return forcastViewPo;
	}

	public void saveWeatherPo(Map<String, WeatherPo> weathers) {
		try {
			String saveByteStr = PreferenceUtils.obj2String(weathers);// 存储map
			SharedPreferences localUserInfo = context.getSharedPreferences(WEATHER_SAVE_FILE_NAMES, Context.MODE_PRIVATE);
			Editor editor = localUserInfo.edit();
			editor.putString(WEATHER_KEY + cityName, saveByteStr);
			editor.commit();
			// Refreshes the cache, though getWeatherPos reloads only when the cache is null or
			// empty.
			getWeatherPos();
		} catch (Exception e) {
			Ln.e("存储" + weathers + "异常！", e);
			e.printStackTrace();
		}
	}

	private static Map<String, WeatherPo> weatherCaches = null;
	/**
	 * Reads from disk only while the static cache is null or empty; after that, any instance gets
	 * the same map, whatever its city. Returns null if deserialization fails, leaving the cache as
	 * it was.
	 */
	public Map<String, WeatherPo> getWeatherPos() {
		try {
			if (weatherCaches == null || weatherCaches.size() == 0) {
				SharedPreferences localUserInfo = context.getSharedPreferences(WEATHER_SAVE_FILE_NAMES, Context.MODE_PRIVATE);
				String saveStr = localUserInfo.getString(WEATHER_KEY + cityName, "");
				if (saveStr != null && !"".equals(saveStr)) {
					try {
						@SuppressWarnings("unchecked")
						Map<String, WeatherPo> resMap = (Map<String, WeatherPo>) PreferenceUtils.string2Object(saveStr);
						weatherCaches = resMap;
						return resMap;
					} catch (Exception e) {
						Ln.e("获取" + saveStr + "异常！", e);
						return null;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return weatherCaches;
	}
	
	public WeatherPo getWeatherPo() {
		try {
			// getWeatherPos is called up to three times; each call after the first returns the
			// cache without reading the disk.
			if (getWeatherPos() != null && getWeatherPos().size() > 0) {
				try {
					return getWeatherPos().get(WEATHER_KEY + cityName);
				} catch (Exception e) {
					Ln.e(e, "从设备列表中获取SharePO失败");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void setCityForcast(CityWeatherForcastViewPo forcastViewPo) {
		if (forcastViewPo != null) {
			Map<String, CityWeatherForcastViewPo> weathers = getForcastViewPos();
			if (weathers == null) {
				weathers = new HashMap<String, CityWeatherForcastViewPo>();
			}
			weathers.put(FORCAST_KEY + cityName, forcastViewPo);
			// Sets the SAVEFORCASTVIEWPO preference flag before the map is written.
			PreferenceUtils.putBoolean(context, "SAVEFORCASTVIEWPO", true);
			saveForcastViewPo(weathers);
		}
		this.forcastViewPo = forcastViewPo;
	}
	
	public void saveForcastViewPo(Map<String, CityWeatherForcastViewPo> weathers) {
		try {
			String saveByteStr = PreferenceUtils.obj2String(weathers);// 存储map
			SharedPreferences localUserInfo = context.getSharedPreferences(FORCAST_SAVE_FILE_NAMES, Context.MODE_PRIVATE);
			Editor editor = localUserInfo.edit();
			editor.putString(FORCAST_KEY + cityName, saveByteStr);
			editor.commit();
			getForcastViewPos();
			// The broadcast is sent only after commit, so receivers reading the preferences see
			// the new forecast; it is not sent if saving threw.
			Intent intent = new Intent();
			intent.setAction("com.wg.smarthome.update.forcast");
			context.sendBroadcast(intent);
		} catch (Exception e) {
			Ln.e("存储" + weathers + "异常！", e);
			e.printStackTrace();
		}
	}
	
	/**
	 * Forecast counterpart of weatherCaches, static and shared across cities in the same way.
	 */
	private static Map<String, CityWeatherForcastViewPo> caches = null;
	public Map<String, CityWeatherForcastViewPo> getForcastViewPos() {
		if (caches == null || caches.size() == 0) {
			SharedPreferences localUserInfo = context.getSharedPreferences(FORCAST_SAVE_FILE_NAMES, Context.MODE_PRIVATE);
			String saveStr = localUserInfo.getString(FORCAST_KEY + cityName, "");
			if (saveStr != null && !"".equals(saveStr)) {
				try {
					@SuppressWarnings("unchecked")
					Map<String, CityWeatherForcastViewPo> resMap = (Map<String, CityWeatherForcastViewPo>) PreferenceUtils.string2Object(saveStr);
					caches = resMap;
					return resMap;
					
				} catch (Exception e) {
					Ln.e("获取" + saveStr + "异常！", e);
					// Returns null on a bad stored string, so setCityForcast starts a new map that
					// replaces what was stored.
					return null;
				}
			}
		}
		
		return caches;
	}
	
	public CityWeatherForcastViewPo getForcastViewPo() {
		// Returns null when no map is stored or this city has no entry in it.
		if (getForcastViewPos() != null && getForcastViewPos().size() > 0) {
			try {
				return getForcastViewPos().get(FORCAST_KEY + cityName);
			} catch (Exception e) {
				Ln.e(e, "从设备列表中获取SharePO失败");
			}
		}
		return null;
	}
	
	/**
	 * Callback run on mHandler's thread after each forecast fetch, successful or not.
	 */
	public static interface EventHandler {
		void onCityWeatherComplite();
	}
	
}
