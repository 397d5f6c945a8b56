/*
 * Sends GET and form-encoded POST requests through Apache Commons HttpClient 3.x and returns the
 * response body as one string, or an XML failure document built by returnError. getInstance stores
 * the Context in a static field and builds a new instance, whose constructor replaces the shared
 * static connection manager that every executor draws from. The two-argument GET builder computes
 * an Authorization value from saved account data and writes it to preferences. The two-argument
 * POST builder reads that value back, so a POST carries whatever the last such GET stored, or an
 * empty string if none was stored.
 */
package com.wg.anionmarthome.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpConnectionManager;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;
import org.apache.commons.httpclient.params.HttpMethodParams;

public class HttpClientUtils {
	
	/**
	 * Connection timeout in milliseconds; the constructor also passes it as the socket timeout
	 * before SO_TIMEOUT replaces it.
	 */
	private static final int CONNECTION_TIMEOUT = 3000;// 单位:毫秒
	private static final int SO_TIMEOUT = 5000;// 默认连接
	private static final int SOCKET_TIMEOUT = 3000;// 默认SOCKET
	public final static String REQUEST_HEADER = "x-forwarded-for";
	private static Context mContext;

	private HttpClientUtils() {
		// Static initializers run before any constructor, so these assignments replace the 500 and
		// 6000 set below, and both limits are 60 once an instance exists.
		MAX_CONN_PRE_HOST = 60;
		MAX_CONN = 60;
		// Each construction swaps in a fresh pool; requests already running keep the manager they
		// were given.
		httpConnectionManager = new MultiThreadedHttpConnectionManager();
		HttpConnectionManagerParams params = httpConnectionManager.getParams();
		params.setConnectionTimeout(CONNECTION_TIMEOUT);
		params.setSoTimeout(CONNECTION_TIMEOUT);
		params.setDefaultMaxConnectionsPerHost(MAX_CONN_PRE_HOST);
		params.setMaxTotalConnections(MAX_CONN);
		// This second setSoTimeout call wins, so the manager's socket timeout is 5000 ms, not
		// 3000.
		params.setSoTimeout(SO_TIMEOUT);
	}

	private static HttpClientUtils instance = null;

	/**
	 * 
	 * @Title: getInstance
	 * @Description: 获取httpclient对象（每次调用都会新建实例）
	 * @param @param 请求环境
	 * @param @return
	 * @return HttpClientUtils
	 */
	public static HttpClientUtils getInstance(Context context) {
		// Every call overwrites both statics, so the latest caller's Context is the one all
		// builders use.
		mContext = context;
		instance = new HttpClientUtils();
		return instance;
	}

	private static int MAX_CONN_PRE_HOST = 500;
	private static int MAX_CONN = 6000;

	/**
	 * 
	 * @Title: doGet
	 * @Description: get请求方式
	 * @param @param url 请求地址
	 * @param @return
	 * @return String
	 */
	public String doGet(String url,String conType) {
		// Stays empty only if building or executing throws something doHttpGetRequest does not
		// catch; its caught I/O failures come back as XML instead.
		String res = "";
		try {
			GetMethod httpGet = this.getHttpGet(url,conType);
			res = doHttpGetRequest(httpGet, "UTF-8");
		} catch (Exception e) {
			Log.e(("doGet连接异常 " + url), "");
		}
		return res;
	}

	/**
	 * 
	 * @Title: getHttpGet
	 * @Description: 获得get请求的对象信息
	 * @param @param url 请求地址
	 * @param @return
	 * @return GetMethod
	 */
	@SuppressWarnings("deprecation")
	protected GetMethod getHttpGet(String url,String conType) {
		GetMethod httpGet = new GetMethod(url);
		String tel = PreferenceUtil.getNormalData(mContext, "ACCOUNT");
		String pass = PreferenceUtil.getNormalData(mContext, "PASSWORD");
		// Joins the saved values as "account:password" before Base64 encoding.
		String tok = tel + ":" + pass;
		String authStr = Base64Utils.encode(tok);
		// Saved under HTTPCLIENT_AUTHORIZATION so the two-argument getHttpPost can send the same
		// header later.
		PreferenceUtil.putParam(mContext, "HTTPCLIENT_AUTHORIZATION", authStr);
		httpGet.setRequestHeader("Authorization", authStr);
		httpGet.setRequestHeader("Content-Type", conType);
		return httpGet;
	}

	/**
	 * 
	 * @Title: doPost
	 * @Description: post请求方式
	 * @param @param url 请求地址
	 * @param @param params 请求参数
	 * @param @return
	 * @return String
	 */
	public String doPost(String url, Map<String, String> params) {
		String res = "";
		try {
			// A null or blank url such as "  " returns the XML error without creating any request.
			if ((null == url) || ("".equals(url.trim()))) {
				res = returnError("推送地址错误[url=" + url + "]");
				return res;
			}
			if ((null == params) || (params.size() == 0)) {
				res = returnError("无传递参数[params.size = 0]");
				return res;
			}
			// When getHttpPost returns null, the next line throws, and the outer catch leaves res
			// as "".
			PostMethod httpPost = this.getHttpPost(url,"application/x-www-form-urlencoded");
			NameValuePair[] pairs = buildNameValuePairs(params);
			// Makes the form pairs encode as UTF-8 in the request body.
			httpPost.getParams().setParameter(HttpMethodParams.HTTP_CONTENT_CHARSET, "UTF-8");
			httpPost.setRequestBody(pairs);
			res = doHttpPostRequest(httpPost, "UTF-8");
		} catch (Exception e) {
			Log.e(("doPost连接异常" + url), e.toString());
		}
		return res;
	}
	
	private static HttpConnectionManager httpConnectionManager = null;
	/**
	 * 
	 * @Title: doHttpGetRequest
	 * @Description: 向外部接口发送GetMethod接口并返回数据
	 * @param @param hg 请求对象
	 * @param @param encode 编码
	 * @param @return
	 * @return String
	 */
	public String doHttpGetRequest(GetMethod hg, String encode) {
		// A new lightweight client per call, but connections come from the shared pool set up by
		// the latest constructor.
		HttpClient httpClient = new HttpClient(httpConnectionManager);
		this.resetRequestHeader(httpClient, "127.0.0.1");
		String url = "";
		BufferedReader reader = null;
		String resultString;
		try {
			httpClient.executeMethod(hg);
			// The body is decoded with the caller's charset; readLine drops line breaks, so a body
			// "a\nb" returns "ab".
			reader = new BufferedReader(new InputStreamReader(hg.getResponseBodyAsStream(), encode));
			StringBuffer sb = new StringBuffer();
			String strRead = null;
			while ((strRead = reader.readLine()) != null) {
				sb.append(strRead);
			}
			resultString = sb.toString();
			url = hg.getURI().toString();
		} catch (SocketTimeoutException e) {
			Log.e(("连接超时" + url), e.toString());
			resultString = returnError("连接超时");
		} catch (HttpException e) {
			Log.e(("读取外部服务器数据失败" + url), e.toString());
			resultString = returnError("读取外部服务器数据失败");
		} catch (UnknownHostException e) {
			Log.e(("请求的主机地址无效" + url), e.toString());
			resultString = returnError("请求的主机地址无效");
		} catch (IOException e) {
			Log.e(("向外部接口发送数据失败" + url), e.toString());
			resultString = returnError("向外部接口发送数据失败");
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					Log.e(("doHttpGetRequest连接异常" + url), e.toString());
				}
			}
			// Runs on success and failure alike, returning the connection to the pool so the
			// 60-connection limit is not used up.
			hg.releaseConnection();
		}
		return resultString;
	}

	/**
	 * Builds one pair per map entry in keySet iteration order; the order of form fields follows
	 * the map's own ordering.
	 */
	private NameValuePair[] buildNameValuePairs(Map<String, String> params) {
		Object[] keys = params.keySet().toArray();
		NameValuePair[] pairs = new NameValuePair[keys.length];
		for (int i = 0; i < keys.length; i++) {
			String key = (String) keys[i];
			pairs[i] = new NameValuePair(key, params.get(key));
		}
		return pairs;
	}

	/**
	 * 
	 * @Title: doHttpPostRequest
	 * @Description: 提交httpPost请求 
	 * @param @param hp 提交对象
	 * @param @param encode 编码
	 * @param @return
	 * @return String
	 */
	public String doHttpPostRequest(PostMethod hp, String encode) {
		// Same flow as doHttpGetRequest: per-call client, forwarded-for header, line-joined body,
		// XML error on caught I/O failures.
		HttpClient httpClient = new HttpClient(httpConnectionManager);
		this.resetRequestHeader(httpClient, "127.0.0.1");
		String url = "";
		BufferedReader reader = null;
		String resultString;
		try {
			httpClient.executeMethod(hp);
			reader = new BufferedReader(new InputStreamReader(hp.getResponseBodyAsStream(), encode));
			StringBuffer sb = new StringBuffer();
			String strRead = null;
			while ((strRead = reader.readLine()) != null) {
				sb.append(strRead);
			}
			resultString = sb.toString();
			url = hp.getURI().toString();
		} catch (SocketTimeoutException e) {
			Log.e(("连接超时" + url), e.toString());
			resultString = returnError("连接超时");
		} catch (HttpException e) {
			Log.e(("读取外部服务器数据失败" + url), e.toString());
			resultString = returnError("读取外部服务器数据失败");
		} catch (UnknownHostException e) {
			Log.e(("请求的主机地址无效" + url), e.toString());
			resultString = returnError("请求的主机地址无效");
		} catch (IOException e) {
			Log.e(("向外部接口发送数据失败" + url), e.toString());
			resultString = returnError("向外部接口发送数据失败");
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					Log.e(("连接超时" + url), e.toString());
				}
			}
			// Releases the pooled connection whether the POST succeeded or failed.
			hp.releaseConnection();
		}
		return resultString;
	}

	/**
	 * 
	 * @Title: getHttpGet
	 * @Description: 获得get请求的对象信息<br/> (通过httpGet 对象方式直接访问页面)
	 * @param @param url 请求地址
	 * @param @param cookie
	 * @param @param userAgent 用户请求的标示 例如:谷歌和火狐
	 * @param @return
	 * @return GetMethod
	 */
	@SuppressWarnings("deprecation")
	protected GetMethod getHttpGet(String url, String cookie, String userAgent) {
		// Uses fixed credentials instead of preferences and sets a 3000 ms socket timeout on this
		// method only, overriding the manager's 5000 ms.
		GetMethod httpGet = new GetMethod(url);
		httpGet.getParams().setSoTimeout(SOCKET_TIMEOUT);
		// Asks the server to close the connection after the response instead of keeping it open.
		httpGet.setRequestHeader("Connection", "close");
		httpGet.setRequestHeader("Cookie", cookie);
		httpGet.setRequestHeader("User-Agent", userAgent);
		String tok = "admin:admin";
		String authStr = Base64Utils.encode(tok);
		httpGet.setRequestHeader("Authorization", authStr);
		return httpGet;
	}

	/**
	 * 
	 * @Title: getHttpPost
	 * @Description: 请求url地址返回PostMethod
	 * @param @param url
	 * @param @param cookie
	 * @param @param userAgent
	 * @param @return
	 * @return PostMethod
	 */
	private PostMethod getHttpPost(String url, String cookie, String userAgent) {
		PostMethod httpPost = new PostMethod(url);
		httpPost.getParams().setSoTimeout(SOCKET_TIMEOUT);
		httpPost.setRequestHeader("Connection", "close");
		httpPost.setRequestHeader("Cookie", cookie);
		httpPost.setRequestHeader("User-Agent", userAgent);
		// Splitting this literal gives two "admin" entries, so the check below is always true and
		// the header is always set.
		String[] account_Password = "admin,admin".split(",");
		if (account_Password[0] != null && !"".equals(account_Password[0])) {
			String tok = account_Password[0] + ":" + account_Password[1];
			// 用户名：密码转换为字符串
			String authStr = Base64Utils.encode(tok);
			httpPost.setRequestHeader("Authorization", authStr);
		}
		return httpPost;
	}
	
	//携带头文件
	@SuppressWarnings("deprecation")
	private PostMethod getHttpPost(String url, String conType) {
		// Stays null if the constructor throws, for example on a URL it cannot parse; the catch
		// only prints the trace.
		PostMethod httpPost = null; 
		try {
			httpPost = new PostMethod(url);
			httpPost.getParams().setSoTimeout(SOCKET_TIMEOUT);
			// Falls back to an empty header value when no GET has stored credentials yet.
			String authStr = PreferenceUtil.getParam(mContext, "HTTPCLIENT_AUTHORIZATION", "");
			httpPost.setRequestHeader("Authorization", authStr );
			httpPost.setRequestHeader("Content-Type", conType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return httpPost;
	}
	/**
	 * 
	 * @Title: returnError
	 * @Description: 返回异常信息
	 * @param @param reason 错误原因
	 * @param @return
	 * @return String
	 */
	public String returnError(String reason) {
		// For reason "X" the result is the XML declaration followed by
		// <Response><Success>false</Success><reason>X</reason></Response>, all on one line.
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<Response>");
		sb.append("<Success>false</Success>");
		sb.append("<reason>");
		sb.append(reason);
		sb.append("</reason>");
		sb.append("</Response>");
		return sb.toString();
	}

	/**
	 * 
	 * @Title: resetRequestHeader
	 * @Description: 重置请求头文件信息
	 * @param @param hc
	 * @param @param headerIP
	 * @return void
	 */
	public void resetRequestHeader(HttpClient hc, String headerIP) {
		// Sets x-forwarded-for as a default header on the client's host configuration, so every
		// method this client executes sends it; both executors pass the loopback address.
		List<Header> headers = new ArrayList<Header>();
		headers.add(new Header(REQUEST_HEADER, headerIP));
		hc.getHostConfiguration().getParams().setParameter("http.default-headers", headers);
	}
}
