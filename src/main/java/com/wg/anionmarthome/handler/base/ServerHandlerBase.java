package com.wg.anionmarthome.handler.base;

/**
 * 请求处理基类
 */
public abstract class ServerHandlerBase {

	/**
	 * 处理方法
	 * 
	 * @param jsonDataString
	 * @param action
	 *            :Action的名字
	 * @param type
	 */
	public abstract void handle(String jsonDataString, String action, int type);

}
