/*
 * A read-only record with three uppercase fields, read through getMa002, getMa003 and getMa005.
 * Values are returned as is.
 */
package com.wg.anionmarthome.po.po;

import java.io.Serializable;

/**
 * 方案(按传感器类型MA002与状态MA003)，MA005为方案内容.
 */
public class S007PO implements Serializable {
	private String MA002;
	private String MA003;
	private String MA005;

	public String getMa002() {
		return MA002;
	}

	public String getMa003() {
		return MA003;
	}

	public String getMa005() {
		return MA005;
	}
}
