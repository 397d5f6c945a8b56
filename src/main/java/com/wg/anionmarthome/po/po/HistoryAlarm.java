/*
 * A serializable record of one alarm history entry, made of a double concentration and seven
 * string fields, each exposed through a getter and setter pair with no checks or logic.
 */
package com.wg.anionmarthome.po.po;

import java.io.Serializable;

/**
 * 历史报警
 * 
 */
public class HistoryAlarm implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String MA001;// 报警历史id
	private double MA002;// 浓度
	private String MA003;// 单位
	private String MA004;// 路由器id
	private String MA005;// 终端id
	private String MA006;
	private String MA007;
	private String MA008;
	/**
	 * The accessors use a lowercase ma prefix while the fields are uppercase, so bean-style tools
	 * that read accessors see properties named ma001 to ma008 rather than MA001.
	 */
	public String getMa001() {
		return MA001;
	}
	public void setMa001(String ma001) {
		this.MA001 =  ma001;
	}
	/**
	 * The concentration is a primitive double, so an entry whose value was never set reads as 0.0
	 * rather than null.
	 */
	public double getMa002() {
		return MA002;
	}
	public void setMa002(double ma002) {
		this.MA002=ma002;
	}
	public String getMa003() {
		return MA003;
	}
	public void setMa003(String ma003) {
		this.MA003=ma003;
	}
	public String getMa004() {
		return MA004;
	}
	public void setMa004(String ma004) {
		this.MA004=ma004;
	}
	public String getMa005() {
		return MA005;
	}
	public void setMa005(String ma005) {
		this.MA005=ma005;
	}
	public String getMa006() {
		return MA006;
	}
	public void setMa006(String ma006) {
		this.MA006=ma006;
	}
	public String getMa007() {
		return MA007;
	}
	public void setMa007(String ma007) {
		this.MA007=ma007;
	}
	public String getMa008() {
		return MA008;
	}
	public void setMa008(String ma008) {
		this.MA008=ma008;
	}

}
