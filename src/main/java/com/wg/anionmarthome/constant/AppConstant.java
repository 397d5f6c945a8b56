/*
 * Holds a static, mutable role value that starts out as "user".
 */
package com.wg.anionmarthome.constant;

public class AppConstant {
	/** 当前登录用户的角色，登录时设置 */
	public static String CUR_ROLE_TYPE = "user";
}
