/*
 * A serializable description of one infrared control entry tied to a device. It holds identifiers,
 * an int type and template id, a free-text control type, and three maps describing the buttons'
 * info, active state and ordering. Every member is a plain accessor or toString, and the class
 * keeps no rule between fields. For example, the maps are not required to share keys, and
 * infraredType may be set to any int.
 */
package com.wg.anionmarthome.po.po;

import java.io.Serializable;
import java.util.Map;

/**
 * 红外线传感器持久化类
 */
public class InfraredPO implements Serializable {
    private String infraredId; // 按钮id
    private String infraredName; // 按钮名字
    private String deviceId; // 设备id
    /**
     * Because this is a primitive int, an unset type reads as 0, which is not one of the codes
     * listed beside it.
     */
    private int infraredType; // 按钮类型TV/STB" "101",AD/ATT","102",AIR","103",ADJUST","104"
    private String ctrlType; // 自定义按钮类型 空调、电视、机顶盒
    private Map<String, String> buttons; // 单个按钮信息 键：按钮code；值：初始状态和按钮名字
    /**
     * The values are boxed Integer, so get on a missing button code returns null, and unboxing
     * that result into an int throws NullPointerException.
     */
    private Map<String, Integer> buttonsState; // 按钮是否激活
    private int templateType; // 模板id
    private Map<String, Integer> buttonsPosition; // 按钮排序信息

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getInfraredType() {
        return infraredType;
    }

    public void setInfraredType(int infraredType) {
        this.infraredType = infraredType;
    }

    public String getInfraredId() {
        return infraredId;
    }

    public void setInfraredId(String infraredId) {
        this.infraredId = infraredId;
    }

    public String getCtrlType() {
        return ctrlType;
    }

    public void setCtrlType(String ctrlType) {
        this.ctrlType = ctrlType;
    }

    public Map<String, String> getButtons() {
        return buttons;
    }

    /**
     * The map is stored by reference and not copied, so later changes by the caller show up here
     * and in toString.
     */
    public void setButtons(Map<String, String> buttons) {
        this.buttons = buttons;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public Map<String, Integer> getButtonsPosition() {
        return buttonsPosition;
    }

    public void setButtonsPosition(Map<String, Integer> buttonsPosition) {
        this.buttonsPosition = buttonsPosition;
    }

    public Map<String, Integer> getButtonsState() {
        return buttonsState;
    }

    public void setButtonsState(Map<String, Integer> buttonsState) {
        this.buttonsState = buttonsState;
    }

    public String getInfraredName() {
        return infraredName;
    }

    public void setInfraredName(String infraredName) {
        this.infraredName = infraredName;
    }

    @Override
    public String toString() {
        // The maps print through their own toString, so the button order in the output follows
        // whichever map implementation the caller supplied.
        return "InfraredPO{" +
                "infraredId='" + infraredId + '\'' +
                ", infraredName='" + infraredName + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", infraredType=" + infraredType +
                ", ctrlType='" + ctrlType + '\'' +
                ", buttons=" + buttons +
                ", buttonsState=" + buttonsState +
                ", templateType=" + templateType +
                ", buttonsPosition=" + buttonsPosition +
                '}';
    }
}
