/*
 * Holds one string value, and the getter returns it as is, null included.
 */
package com.wg.anionmarthome.po;

/**
 * 设备所属商户视图，ma020为客服电话.
 */
public class CoBusinessView {
	private String ma020;

	public String getMa020() {
		return ma020;
	}
}
