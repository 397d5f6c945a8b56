/*
 * Plain serializable holder for one weather station's display state: identity, online state,
 * update time, name, three display slots and its sensor list. Each slot (major, secondary, third)
 * carries a hint, a name, a value and an int color, and the secondary and third slots also carry
 * an on/off flag. Every accessor only reads or replaces one field, with no checks or conversions,
 * so callers fill the object through the setters and then read it back or print it.
 */
package com.wg.frame.devweather.view;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also serializes the sensors list, so it succeeds only if that
 * list and every element in it are serializable.
 */
public class DevWeatherView implements Serializable {
    /**
     * Id, online state and update time are kept as raw strings that nothing here parses or
     * validates, and all three start as null.
     */
    private String devWeatherId; //天气站ID
    private String onlineState; //在线状态
    private String updateTime; //更新时间

    private String devWeatherName; //天气站名称    
    private String majorHint; //主要数据提示    
    private String majorName; //主要数据名称    
    private String majorValue; //主要数据值

    /**
     * Only stored for callers to read: the getters for secHint, secName and secValue return their
     * values whether this flag is true or false. The flag starts false.
     */
    private boolean sec; //次要数据开启状态
    private String secHint; //次要数据提示
    private String secName; //次要数据名称
    private String secValue; //次要数据值
    
    /**
     * Same rule as sec: the third slot's fields are returned regardless of this flag, which also
     * starts false.
     */
    private boolean third; //第三显示数据开启状态
    private String thirdHint; //第三显示数据提示
    private String thirdName; //第三显示数据名称
    private String thirdValue; //第三显示数据值

    /**
     * Colors start at 0 until set, and this class gives the int no meaning of its own and no range
     * check.
     */
    private int majorColor; //主要数据颜色
    private int secColor; //次要数据颜色
    private int thirdColor; //第三显示数据颜色
    
    /**
     * Held by reference: setSensors stores the given list itself and getSensors returns that same
     * list, so changes made through either side show up in this view. Starts null.
     */
    private List<DevWeatherSensorView> sensors; //天气站对应的传感器

    public String getDevWeatherId() {
        return devWeatherId;
    }

    public void setDevWeatherId(String devWeatherId) {
        this.devWeatherId = devWeatherId;
    }

    public String getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(String onlineState) {
        this.onlineState = onlineState;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getDevWeatherName() {
        return devWeatherName;
    }

    public void setDevWeatherName(String devWeatherName) {
        this.devWeatherName = devWeatherName;
    }

    public String getMajorHint() {
        return majorHint;
    }

    public void setMajorHint(String majorHint) {
        this.majorHint = majorHint;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public String getMajorValue() {
        return majorValue;
    }

    public void setMajorValue(String majorValue) {
        this.majorValue = majorValue;
    }

    /**
     * The boolean getter uses the is prefix, so bean tools see this property as sec.
     */
    public boolean isSec() {
        return sec;
    }

    public void setSec(boolean sec) {
        this.sec = sec;
    }

    public String getSecHint() {
        return secHint;
    }

    public void setSecHint(String secHint) {
        this.secHint = secHint;
    }

    public String getSecName() {
        return secName;
    }

    public void setSecName(String secName) {
        this.secName = secName;
    }

    public String getSecValue() {
        return secValue;
    }

    public void setSecValue(String secValue) {
        this.secValue = secValue;
    }

    public boolean isThird() {
        return third;
    }

    public void setThird(boolean third) {
        this.third = third;
    }

    public String getThirdHint() {
        return thirdHint;
    }

    public void setThirdHint(String thirdHint) {
        this.thirdHint = thirdHint;
    }

    public String getThirdName() {
        return thirdName;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }

    public String getThirdValue() {
        return thirdValue;
    }

    public void setThirdValue(String thirdValue) {
        this.thirdValue = thirdValue;
    }

    public List<DevWeatherSensorView> getSensors() {
        return sensors;
    }

    public void setSensors(List<DevWeatherSensorView> sensors) {
        this.sensors = sensors;
    }

    public int getMajorColor() {
        return majorColor;
    }

    public void setMajorColor(int majorColor) {
        this.majorColor = majorColor;
    }

    public int getSecColor() {
        return secColor;
    }

    public void setSecColor(int secColor) {
        this.secColor = secColor;
    }

    public int getThirdColor() {
        return thirdColor;
    }

    public void setThirdColor(int thirdColor) {
        this.thirdColor = thirdColor;
    }


    /**
     * Prints every field except the three color ints, and null fields print as null. Sensors
     * prints through the list's own toString, which calls each element's toString.
     */
    @Override
    public String toString() {
        return "DevWeatherView{" +
                "devWeatherId='" + devWeatherId + '\'' +
                ", onlineState='" + onlineState + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", devWeatherName='" + devWeatherName + '\'' +
                ", majorHint='" + majorHint + '\'' +
                ", majorName='" + majorName + '\'' +
                ", majorValue='" + majorValue + '\'' +
                ", sec=" + sec +
                ", secHint='" + secHint + '\'' +
                ", secName='" + secName + '\'' +
                ", secValue='" + secValue + '\'' +
                ", third=" + third +
                ", thirdHint='" + thirdHint + '\'' +
                ", thirdName='" + thirdName + '\'' +
                ", thirdValue='" + thirdValue + '\'' +
                ", sensors=" + sensors +
                '}';
    }
}
