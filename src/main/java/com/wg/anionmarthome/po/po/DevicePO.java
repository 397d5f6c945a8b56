/*
 * Holds one device record (owner, identity, category, online and local flags, a string parameter
 * map) and derives sensor readings from that map. getMediaValue and getMediaList pass getParam()
 * to RealTimeUtils.getSensors and read the "SensorType" and "SensorData" entries of each returned
 * sensor. getMediaValueList builds on getMediaValue and orders the result with the inner
 * comparator. isOnline(Context) combines the stored online flag with a live network check.
 */
package com.wg.anionmarthome.po.po;

import android.content.Context;

import com.wg.anionmarthome.util.RealTimeUtils;
import com.wg.util.DateUtils;
import com.wg.util.Ln;
import com.wg.util.NetUtil;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DevicePO implements Serializable {
	private String id;
	/**
	 * 厂商
	 */
	private String manufacturer;
	private String userId;
	private String deviceId;
	private String name;
	private String category;
	private String type;
	private Map<String, String> param;
	private int isOnline;
	private int isLocal;
	private String createTime;

	/**
	 * Splits the map from getMediaValue into one single-entry map per sensor so the entries can be
	 * ordered by key; for example {26=a, 3=b} becomes [{3=b}, {26=a}].
	 */
	public List<Map<Integer, String>> getMediaValueList() {
		List<Map<Integer, String>> sensors = new LinkedList<Map<Integer, String>>();
		for (Map.Entry<Integer, String> e : getMediaValue().entrySet()) {
			Map<Integer, String> map = new HashMap<Integer, String>();
			map.put(e.getKey(), e.getValue());
			sensors.add(map);
		}
		Collections.sort(sensors, new ComparatorSensors());
		return sensors;
	}

	/**
	 * Keys are SensorType parsed as base 16, so "1A" becomes 26, and "0A" and "A" both become 10;
	 * a later sensor with the same key overwrites the earlier value. A null or non-hex type throws
	 * NumberFormatException out of this method, because nothing here catches it.
	 */
	public Map<Integer, String> getMediaValue() {
		Map<Integer, String> mediaMap = new HashMap<Integer, String>();
		Map<String, Map<String, String>> sensors = RealTimeUtils.getSensors(getParam());
		for (Map<String, String> value : sensors.values()) {
			String sensorMedia = value.get("SensorType");
			String sensorValue = value.get("SensorData");
			mediaMap.put(Integer.valueOf(sensorMedia, 16), sensorValue);
		}
		return mediaMap;
	}

	/**
	 * Returns the raw SensorType strings, unparsed, in the iteration order of the sensors map; on
	 * any exception the trace is printed and the list built so far, possibly empty, is returned.
	 */
	public List<String> getMediaList() {
		List<String> resList = new LinkedList<String>();
		try {
			Map<String, Map<String, String>> sensors = RealTimeUtils.getSensors(getParam());
			for (Map<String, String> value : sensors.values()) {
				String sensorMedia = value.get("SensorType");
				resList.add(sensorMedia);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resList;
	}

	/**
	 * Compares single-entry sensor maps by their Integer key, smaller first; the loops take the
	 * map's key (the last one iterated if there are several), and an empty map compares as key 0.
	 */
	private class ComparatorSensors implements Comparator {

		@Override
		public int compare(Object arg0, Object arg1) {
			Integer tempKey1 = 0;
			Integer tempKey2 = 0;
			@SuppressWarnings("unchecked")
			Map<Integer, String> cd1 = (Map<Integer, String>) arg0;
			for (Map.Entry<Integer, String> e : cd1.entrySet()) {
				tempKey1 = e.getKey();
			}
			@SuppressWarnings("unchecked")
			Map<Integer, String> cd2 = (Map<Integer, String>) arg1;
			for (Map.Entry<Integer, String> e : cd2.entrySet()) {
				tempKey2 = e.getKey();
			}
			return (tempKey1 > tempKey2) ? 1 : -1;
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * A null deviceId comes back as an empty string, whereas getName or getUserId can return null.
	 */
	public String getDeviceId() {
		return deviceId == null?"":deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getType() {
		if (type != null && "".equals(type)) {
			
		} 
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Returns the param field; it is the map that getMediaValue and getMediaList, and through them
	 * getMediaValueList, read sensors from.
	 */
	public Map<String, String> getParam() {
		try {
			
			
			if (!"".equals(manufacturer) && manufacturer!=null) {
				if (manufacturer.contains("LECHENG")) {
				}
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return param;
	}

	public void setParam(Map<String, String> param) {
		this.param = param;
	}

	/**
	 * @return 设备是否在线(注意：设备在线，不代表设备与服务器间网络是否连通)
	 */
	public int getIsOnline() {
		return isOnline;
	}

	/**
	 * @param context
	 *            网络
	 * @return 返回真实的网络状态(网络状态+设备在线状态)
	 */
	public boolean isOnline(Context context) {
		// Only a stored flag of 0 counts as online; when the flag is anything else, &&
		// short-circuits and NetUtil.chkNetwork is not called, so the result is false.
		return isOnline == 0 && NetUtil.chkNetwork(context);
	}

	public void setIsOnline(int isOnline) {
		this.isOnline = isOnline;
	}

	/**
	 * @return 返回设备是否没有配置路由器
	 */
	public int getIsLocal() {
		return isLocal;
	}

	public void setIsLocal(int isLocal) {
		this.isLocal = isLocal;
	}

	/**
	 * @return the createTime
	 */
	public String getCreateTime() {
		// A non-empty stored value is returned unchanged; only a null or empty value is passed to
		// DateUtils.transServer2LocalTime, and if that throws, the error is logged and the
		// original value is returned.
		String localTime=createTime;
		if (createTime==null||"".equals(createTime)) {
			try {
				localTime=DateUtils.transServer2LocalTime(createTime);
			} catch (Exception e) {
				Ln.e(e, "转换当地时间异常" + createTime);
			}
		}
		return localTime;
	}

	/**
	 * @param createTime
	 *            the createTime to set
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	@Override
	public String toString() {
		// Fields are concatenated directly, so null values print as "null"; isLocal is not
		// included.
		return "DevicePO{" + "id='" + id + '\'' + ", manufacturer='"
				+ manufacturer + '\'' + ", userId='" + userId + '\''
				+ ", deviceId='" + deviceId + '\'' + ", name='" + name + '\''
				+ ", category='" + category + '\'' + ", type='" + type + '\''
				+ ", param=" + param + ", isOnline=" + isOnline
				+ ", createTime='" + createTime + '\'' + '}';
	}
}
