package com.wg.frame.devweather.view;

import java.io.Serializable;

/**
 * 天气站的一个传感器显示项.
 */
public class DevWeatherSensorView implements Serializable {
    private String name;
    private String value;
    private int color;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}
