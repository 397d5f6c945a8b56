/*
 * A mutable data record for one terminal user's device. It holds the identity, the owning corp,
 * the location with longitude and latitude as text, and up to three phone contacts, each with a
 * name and a country code. It also holds the installer and the start and end times for the SIM and
 * for service. Every getter turns null into an empty string, so callers can show or compare values
 * without null checks. Setters store whatever they receive, null included.
 */
package com.wg.anionmarthome.po;

/**
 * 终端用户(设备)视图，对应服务端返回的coTerminalUserView/rows.
 */
public class CoTerminalUserView {
	/**
	 * The ID of the terminal user, kept separate from the device ID.
	 */
	private String terminalUserId;
	private String terminalUserName;
	private String deviceId;
	private String deviceName;
	/**
	 * Device class and type are kept as free text and are not checked here.
	 */
	private String deviceClass;
	private String deviceType;
	private String commType;
	private String corpId;
	private String corpName;
	private String province;
	private String city;
	private String area;
	/**
	 * The street address, alongside the province, city and area fields.
	 */
	private String addr;
	/**
	 * Longitude and latitude are text. Map code parses them as doubles, so an unset value, read
	 * back as "", fails to parse there.
	 */
	private String lon;
	private String lat;
	/**
	 * The first of three contact slots. Each slot has a number, a name and a country code, and the
	 * suffixes 2 and 3 mark the other slots.
	 */
	private String tel;
	private String telName;
	private String telContryCode;
	private String tel2;
	private String telName2;
	private String telContryCode2;
	private String tel3;
	private String telName3;
	private String telContryCode3;
	private String installName;
	/**
	 * All times are kept as plain strings, and no format is checked or parsed in this class.
	 */
	private String installTime;
	private String simBgnTime;
	private String simEndTime;
	private String serviceBgnTime;
	private String serviceEndTime;
	/**
	 * Has a getter but no setter, so it can only be filled from outside the setters, such as by
	 * reflection.
	 */
	private String createTime;

	/**
	 * The null-to-"" pattern used by every getter. An unset ID reads as "", never null.
	 */
	public String getTerminalUserId() {
		return terminalUserId == null ? "" : terminalUserId;
	}

	public void setTerminalUserId(String terminalUserId) {
		this.terminalUserId = terminalUserId;
	}

	public String getTerminalUserName() {
		return terminalUserName == null ? "" : terminalUserName;
	}

	public void setTerminalUserName(String terminalUserName) {
		this.terminalUserName = terminalUserName;
	}

	public String getDeviceId() {
		return deviceId == null ? "" : deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceName() {
		return deviceName == null ? "" : deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getDeviceClass() {
		return deviceClass == null ? "" : deviceClass;
	}

	public void setDeviceClass(String deviceClass) {
		this.deviceClass = deviceClass;
	}

	public String getDeviceType() {
		return deviceType == null ? "" : deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getCommType() {
		return commType == null ? "" : commType;
	}

	public void setCommType(String commType) {
		this.commType = commType;
	}

	public String getCorpId() {
		return corpId == null ? "" : corpId;
	}

	public void setCorpId(String corpId) {
		this.corpId = corpId;
	}

	public String getCorpName() {
		return corpName == null ? "" : corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public String getProvince() {
		return province == null ? "" : province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city == null ? "" : city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area == null ? "" : area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAddr() {
		return addr == null ? "" : addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	/**
	 * Returns "" when unset, so Double.parseDouble(getLon()) throws NumberFormatException, and it
	 * never throws NullPointerException.
	 */
	public String getLon() {
		return lon == null ? "" : lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getLat() {
		return lat == null ? "" : lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	/**
	 * The primary phone, which the map info window shows.
	 */
	public String getTel() {
		return tel == null ? "" : tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getTelName() {
		return telName == null ? "" : telName;
	}

	public void setTelName(String telName) {
		this.telName = telName;
	}

	public String getTelContryCode() {
		return telContryCode == null ? "" : telContryCode;
	}

	public void setTelContryCode(String telContryCode) {
		this.telContryCode = telContryCode;
	}

	public String getTel2() {
		return tel2 == null ? "" : tel2;
	}

	public void setTel2(String tel2) {
		this.tel2 = tel2;
	}

	public String getTelName2() {
		return telName2 == null ? "" : telName2;
	}

	public void setTelName2(String telName2) {
		this.telName2 = telName2;
	}

	public String getTelContryCode2() {
		return telContryCode2 == null ? "" : telContryCode2;
	}

	public void setTelContryCode2(String telContryCode2) {
		this.telContryCode2 = telContryCode2;
	}

	public String getTel3() {
		return tel3 == null ? "" : tel3;
	}

	public void setTel3(String tel3) {
		this.tel3 = tel3;
	}

	public String getTelName3() {
		return telName3 == null ? "" : telName3;
	}

	public void setTelName3(String telName3) {
		this.telName3 = telName3;
	}

	public String getTelContryCode3() {
		return telContryCode3 == null ? "" : telContryCode3;
	}

	public void setTelContryCode3(String telContryCode3) {
		this.telContryCode3 = telContryCode3;
	}

	public String getInstallName() {
		return installName == null ? "" : installName;
	}

	public void setInstallName(String installName) {
		this.installName = installName;
	}

	public String getInstallTime() {
		return installTime == null ? "" : installTime;
	}

	public void setInstallTime(String installTime) {
		this.installTime = installTime;
	}

	public String getSimBgnTime() {
		return simBgnTime == null ? "" : simBgnTime;
	}

	public void setSimBgnTime(String simBgnTime) {
		this.simBgnTime = simBgnTime;
	}

	public String getSimEndTime() {
		return simEndTime == null ? "" : simEndTime;
	}

	public void setSimEndTime(String simEndTime) {
		this.simEndTime = simEndTime;
	}

	public String getServiceBgnTime() {
		return serviceBgnTime == null ? "" : serviceBgnTime;
	}

	public void setServiceBgnTime(String serviceBgnTime) {
		this.serviceBgnTime = serviceBgnTime;
	}

	public String getServiceEndTime() {
		return serviceEndTime == null ? "" : serviceEndTime;
	}

	public void setServiceEndTime(String serviceEndTime) {
		this.serviceEndTime = serviceEndTime;
	}

	public String getCreateTime() {
		return createTime == null ? "" : createTime;
	}
}
