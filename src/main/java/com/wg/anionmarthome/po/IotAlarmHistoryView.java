package com.wg.anionmarthome.po;

import java.io.Serializable;

/**
 * 所有报警历史记录.
 *
 */
public class IotAlarmHistoryView implements Serializable {
	private String alarmHistoryId;
	private String deviceId;
	private String gasMedia;
	private String gasValue;
	private String gasUnit;
	private String alarmStatus;
	private String createTime;

	/**
	 * @return the alarmHistoryId
	 */
	public String getAlarmHistoryId() {
		return alarmHistoryId == null?"":alarmHistoryId;
	}

	/**
	 * @param alarmHistoryId
	 *            the alarmHistoryId to set
	 */
	public void setAlarmHistoryId(String alarmHistoryId) {
		this.alarmHistoryId = alarmHistoryId;
	}

	/**
	 * @return the deviceId
	 */
	public String getDeviceId() {
		return deviceId == null?"":deviceId;
	}

	/**
	 * @param deviceId
	 *            the deviceId to set
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * @return the gasMedia
	 */
	public String getGasMedia() {
		return gasMedia == null?"":gasMedia;
	}

	/**
	 * @param gasMedia
	 *            the gasMedia to set
	 */
	public void setGasMedia(String gasMedia) {
		this.gasMedia = gasMedia;
	}

	/**
	 * @return the gasValue
	 */
	public String getGasValue() {
		return gasValue == null?"":gasValue;
	}

	/**
	 * @param gasValue
	 *            the gasValue to set
	 */
	public void setGasValue(String gasValue) {
		this.gasValue = gasValue;
	}

	/**
	 * @return the gasUnit
	 */
	public String getGasUnit() {
		return gasUnit == null?"":gasUnit;
	}

	/**
	 * @param gasUnit
	 *            the gasUnit to set
	 */
	public void setGasUnit(String gasUnit) {
		this.gasUnit = gasUnit;
	}

	/**
	 * @return the alarmStatus
	 */
	public String getAlarmStatus() {
		return alarmStatus == null?"":alarmStatus;
	}

	/**
	 * @param alarmStatus
	 *            the alarmStatus to set
	 */
	public void setAlarmStatus(String alarmStatus) {
		this.alarmStatus = alarmStatus;
	}

	/**
	 * @return the createTime
	 */
	public String getCreateTime() {
		return createTime == null?"":createTime;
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
		StringBuffer sb = new StringBuffer();
		sb.append(" [ alarmHistoryId=" + alarmHistoryId);
		sb.append(", deviceId=" + deviceId);
		sb.append(", gasMedia=" + gasMedia);
		sb.append(", gasValue=" + gasValue);
		sb.append(", gasUnit=" + gasUnit);
		sb.append(", alarmStatus=" + alarmStatus);
		sb.append(", createTime=" + createTime);
		sb.append("]");
		return sb.toString();
		
	}

}
