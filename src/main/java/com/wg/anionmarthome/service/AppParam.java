/*
 * A serializable carrier for a user's ID, role, token, username, password and creation time, plus
 * a string-to-string parameter map. The password can be set but not read here, and createTime can
 * be read but not set.
 */
package com.wg.anionmarthome.service;

import java.io.Serializable;
import java.util.Map;

/**
 * 与服务端交互的参数/返回值：用户信息加上paramList中的业务数据(json串).
 */
public class AppParam implements Serializable {
	private String appUserId;
	private String role;
	private String token;
	private String username;
	private String password;
	private String createTime;
	/**
	 * Holds business data as string values. The getter returns this same map object, so edits by
	 * callers show up here.
	 */
	private Map<String, String> paramList;

	public String getAppUserId() {
		return appUserId;
	}

	public void setAppUserId(String appUserId) {
		this.appUserId = appUserId;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * There is no matching getter, so the value can only leave through serialization or
	 * reflection.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	public String getCreateTime() {
		return createTime;
	}

	public Map<String, String> getParamList() {
		return paramList;
	}

	public void setParamList(Map<String, String> paramList) {
		this.paramList = paramList;
	}
}
