/*
 * Maps Chinese weather descriptions to drawable icon ids by keyword. getPic refills the keyword
 * table and then picks the best keyword that appears in the given description.
 */
package com.wg.frame.weather.forcast.util;

import com.wg.frame.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WeatherAndPicUtils {

    /**
     * Maps a keyword to a drawable id; keywords mapped to null have no icon and are never chosen
     * by getPic.
     */
    private static Map<String, Integer> weather = new HashMap<String, Integer>();

    private static void init() {
        weather.put("晴", R.drawable.frame_ic_sunny);
        weather.put("多云", R.drawable.frame_ic_cloudy);
        weather.put("晴转多云", null);
        weather.put("多云转晴", null);
        weather.put("阴", R.drawable.frame_ic_overcast);
        weather.put("大暴雪", null);
        weather.put("暴雪", R.drawable.frame_ic_snowstorm);
        weather.put("中雪", R.drawable.frame_ic_moderate_snow);
        weather.put("小雪", R.drawable.frame_ic_light_snow);
        weather.put("大雪", R.drawable.frame_ic_heavy_snow);
        weather.put("雨夹雪", R.drawable.frame_ic_sleet);
        weather.put("冻雨", R.drawable.frame_ic_heavy_rain);
        weather.put("暴雨", R.drawable.frame_ic_rainstorm);
        weather.put("大雨", R.drawable.frame_ic_heavy_rain);
        weather.put("中雨", R.drawable.frame_ic_moderate_rain);
        weather.put("小雨", R.drawable.frame_ic_light_rain);
        weather.put("雷阵雨", R.drawable.frame_ic_thunder_rain);
        weather.put("阵雨", R.drawable.frame_ic_shower);
        weather.put("雾", R.drawable.frame_ic_foggy);
        weather.put("霾", R.drawable.frame_ic_haze);
        weather.put("沙尘暴", R.drawable.frame_ic_sandstorm);
        weather.put("沙尘", null);
        weather.put("台风", R.drawable.frame_ic_tornado);
        weather.put("霜冻", R.drawable.frame_ic_frost);
        weather.put("夜间多云", R.drawable.frame_ic_night_cloudy);
        weather.put("夜间晴天", R.drawable.frame_ic_night_sunny);
        weather.put("冰雹", R.drawable.frame_ic_hail);
        weather.put("浮尘", R.drawable.frame_ic_flyash);
    }

    /**
     * 功能:根据描述获取天气图标：取描述中含有的、有图标的最长关键字（同长取先出现的），都不含时为null
     */
    public static Integer getPic(String weahterName) {
        // Refills the map on each call; put overwrites the same keys, so repeated calls leave it
        // unchanged.
        init();
        Iterator it = weather.keySet().iterator();
        // Starts as a value that is not a key, so when no keyword with an icon occurs in the
        // description, weather.get(key) returns null.
        String key = "";
        while (it.hasNext()) {
            String next = (String) it.next();
            // Example: for "小雨转中雨", "小雨" and "中雨" both have length 2, and "小雨" wins because it is
            // at index 0, before index 3; for "雷阵雨", the longer "雷阵雨" beats "阵雨". A null
            // weahterName throws NullPointerException at contains.
            if (weather.get(next) != null && weahterName.contains(next) && (next.length() > key.length()
                    || next.length() == key.length() && weahterName.indexOf(next) < weahterName.indexOf(key))) {
                key = next;
            }
        }
        return weather.get(key);
    }

}
