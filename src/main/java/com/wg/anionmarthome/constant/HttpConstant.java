/*
 * Holds fixed server endpoints for alcohol test uploads and heartbeats, plus adjustable intervals
 * and pool sizes; the int values are not final, so any code may change them at runtime.
 */
package com.wg.anionmarthome.constant;

public class HttpConstant {

	/**
	 *  服务器Url
	 */
	// 酒精检测数据
	public static final String AT9000_TEST_INFO_URL = "http://192.168.1.102:8080/alcohol/data/gather";
	// 心跳识别
	public static final String AT9000_HEARTBEAT_URL = "http://192.168.1.102:8080/alcohol/data/heartbeat";


	/** HTTP请求条件*/
	public static final String HTTP_USER_AGENT = "";

	/**
	 * Both endpoint URLs above spell out this same prefix rather than build on it, so a host
	 * change must be made in all three.
	 */
	public static final String BASE_URI = "http://192.168.1.102:8080/alcohol";

	// 缓存同步重启时间间隔
	public static int CACHE_SYNC_RESTART_MIN = 30;
	// 缓存同步触发时间间隔
	public static int CACHE_TIGGER_RESTART_SEC = 30;
	// TiggerExeHandler线程池大小
	public static int TIGGEREXEHANDLER_THREAD_SIZE = 10;
	// ActiveMQReceiver线程池大小
	public static int ACTIVEMQRECEIVER_THREAD_SIZE = 1;
	// ExeReceiverHandler线程池大小
	public static int EXERECEIVERHANDLER_THREAD_SIZE = 1;
	// SERVER_REST_HOST数量
	public static int SERVER_REST_HOST_SIZE = 20;
	public static int SERVER_REST_MAX_SIZE = 60;

}
