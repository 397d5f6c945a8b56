// Stand-in for the app's cloud server (the vendor's smart-home service, which can't be had here): an HTTP server
// on 127.0.0.1 keeping its state in memory, loaded from the data JSON a run gives. Every reply is computed from the
// request and that data. Requests are dispatched on the path's tail whatever the host, so it also answers
// proxy-style requests (absolute URI in the request line) for the addresses the app builds from constants.
//
// Data format (see stubs/cloud-data.json):
//   users:      [{username, password, role ("user" | "corp" | "sub"), appUserId, corpId}]
//   businesses: [{corpId, ...}]                       served whole as coBusinessView
//   devices:    [{view: {terminalUserId, deviceId, deviceType, tel (owner's phone, "" = unbound), corpId, lat, lon, ...}
//                   served whole as coTerminalUserView,
//                 realtime: {gas | air | smoke: {...}}   served as iotGasRealtimeView / iotAirRealtimeView / ...,
//                 history: {<media, hex>: {hours: [values, oldest first], days: [values, oldest first]}}}]
//                   served as the last 24 hours in 5-minute points (an hour's value for each) or the last 366 days
//   alarms:     [{alarmHistoryId, deviceId, gasMedia, gasValue, gasUnit, alarmStatus, createTime}]
//   weather:    {<city>: {now: {updateTime, url, aqis: {<media, hex>: "name,value"}}, lat, lon, forecast: [day, ...]}}
//   version:    {version, name, url}                   served as <update><version/><name/><url/></update>
// Replies: {"code":1,...} on success (101 for rest/coauth/*), else {"code":0,"message":"<ServerConstant HINT_*>"}:
// 2 unknown device/user/city, 4 already taken, 5 authentication failed (password, token, verification code).
package com.wg.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.wg.anionmarthome.service.constant.ServerConstant;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class CloudServer {
	private final HttpServer server;
	private final JsonObject data;
	private final Map<String, JsonObject> sessions = new HashMap<>();
	private final Map<String, String> smsCodes = new HashMap<>();
	private final Random random = new Random();
	private final Gson gson = new Gson();
	private static final List<String> PAGING = Arrays.asList("offset", "limit", "sort", "order");

	private CloudServer(int port, JsonObject data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::serve);
		server.start();
	}

	public static CloudServer start(int port, String dataJson) throws IOException {
		return new CloudServer(port, JsonParser.parseString(dataJson).getAsJsonObject());
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized String smsCode(String tel) {
		return smsCodes.get(tel);
	}

	public static void main(String[] args) throws Exception {
		CloudServer s = start(Integer.parseInt(args[0]), new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8));
		System.out.println(s.getBaseUrl());
	}

	private synchronized void serve(HttpExchange ex) throws IOException {
		Map<String, String> form = new HashMap<>();
		parseForm(ex.getRequestURI().getRawQuery(), form);
		parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
		String key = ex.getRequestURI().getPath().replaceFirst(".*?/(rest/[^/]+/[^/]+|[^/]+)$", "$1");
		int status = 200;
		String body;
		try {
			body = dispatch(key, form);
			if (body == null) {
				status = 404;
				body = "";
			}
		} catch (RuntimeException e) {
			status = 500;
			body = String.valueOf(e);
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", (key.endsWith(".xml") ? "text/xml" : "application/json") + ";charset=UTF-8");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private String dispatch(String key, Map<String, String> form) {
		JsonObject param = form.containsKey("param") ? JsonParser.parseString(form.get("param")).getAsJsonObject() : new JsonObject();
		JsonObject pl = param.has("paramList") ? param.getAsJsonObject("paramList") : new JsonObject();
		String token = str(param, "token");
		JsonObject user = sessions.get(token);
		switch (key) {
		case "rest/coauth/appLogin":
			return login(param);
		case "rest/coauth/yzm":
			return sendCode(form);
		case "rest/coauth/regist":
			return regist(form);
		case "rest/coauth/changePass":
			return changePass(form);
		case "version_yanwuSmart.xml":
			return version();
		case "bigscreen!getWeatherDetailInfo":
		case "bigscreen!getWeatherForcastDetailInfo":
			return weather(key, form.get("CITY"));
		case "data!findDeviceHistory24HourArray":
		case "data!findDeviceHistory366DayArray":
			return history(key, form);
		}
		if (!key.startsWith("rest/")) {
			return null;
		}
		if (user == null) {
			return fail(ServerConstant.HINT_AUTH);
		}
		switch (key) {
		case "rest/coterminaluser/list":
		case "rest/coterminaluser/listByUser":
			return list(key, user, token, form, pl);
		case "rest/cobusiness/get":
			return business(user, token, pl);
		case "rest/iotalarmhistory/list":
			return alarms(user, token, pl);
		case "rest/coterminaluser/get":
		case "rest/coterminaluser/update":
		case "rest/coterminaluser/bind":
		case "rest/coterminaluser/unbind":
		case "rest/coterminaluser/regJPush":
		case "rest/iotgasrealtime/get":
		case "rest/iotairrealtime/get":
		case "rest/iotsmokerealtime/get":
			return device(key, user, token, form, pl);
		default:
			return null;
		}
	}

	// ---------------------------------------- accounts ----------------------------------------

	private String login(JsonObject param) {
		JsonObject u = findUser(str(param, "username"));
		if (u == null || !str(u, "password").equals(str(param, "password"))) {
			return fail(ServerConstant.HINT_AUTH);
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		sessions.put(token, u);
		return session(u, token).toString();
	}

	private String sendCode(Map<String, String> form) {
		String tel = form.getOrDefault("tel", "");
		if (tel.isEmpty()) {
			return fail(ServerConstant.HINT_AUTH);
		}
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(tel, code);
		// No SMS is sent here. The code is only printed and kept for smsCode(), where the real
		// service texts it to the phone.
		System.out.println("SMS to +" + form.get("code") + " " + tel + ": " + code);
		return coauthOk();
	}

	private String regist(Map<String, String> form) {
		String tel = form.getOrDefault("tel", "");
		if (!checkCode(tel, form.get("yzm")) || form.getOrDefault("pass", "").isEmpty()) {
			return fail(ServerConstant.HINT_AUTH);
		}
		if (findUser(tel) != null) {
			return fail(ServerConstant.HINT_ALREADY_REG);
		}
		JsonObject u = new JsonObject();
		u.addProperty("username", tel);
		u.addProperty("password", form.get("pass"));
		u.addProperty("role", "user");
		u.addProperty("appUserId", UUID.randomUUID().toString());
		data.getAsJsonArray("users").add(u);
		return coauthOk();
	}

	private String changePass(Map<String, String> form) {
		String tel = form.getOrDefault("tel", "");
		if (!checkCode(tel, form.get("yzm")) || form.getOrDefault("newPass", "").isEmpty()) {
			return fail(ServerConstant.HINT_AUTH);
		}
		JsonObject u = findUser(tel);
		if (u == null) {
			return fail(ServerConstant.HINT_NO_REG);
		}
		u.addProperty("password", form.get("newPass"));
		return coauthOk();
	}

	private boolean checkCode(String tel, String yzm) {
		boolean ok = smsCodes.containsKey(tel) && smsCodes.get(tel).equals(yzm);
		if (ok) {
			smsCodes.remove(tel);
		}
		return ok;
	}

	// ---------------------------------------- devices ----------------------------------------

	private String list(String key, JsonObject user, String token, Map<String, String> form, JsonObject pl) {
		String tel = form.getOrDefault("tel", str(user, "username"));
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray("devices")) {
			JsonObject view = e.getAsJsonObject().getAsJsonObject("view");
			boolean mine = key.endsWith("listByUser") ? str(view, "tel").equals(tel) : visible(user, view);
			if (mine && matches(view, pl)) {
				rows.add(view);
			}
		}
		return page(session(user, token), rows, pl);
	}

	private String device(String key, JsonObject user, String token, Map<String, String> form, JsonObject pl) {
		JsonObject d = findDevice(form.containsKey("deviceId") ? form.get("deviceId")
				: pl.has("deviceId") ? str(pl, "deviceId") : str(pl, "terminalUserId"));
		if (d == null) {
			return fail(ServerConstant.HINT_NO_REG);
		}
		JsonObject view = d.getAsJsonObject("view");
		String owner = str(view, "tel");
		String tel = form.getOrDefault("tel", str(user, "username"));
		boolean bindable = key.equals("rest/coterminaluser/get") && owner.isEmpty() || key.endsWith("/bind");
		if (!bindable && !visible(user, view)) {
			return fail(ServerConstant.HINT_AUTH);
		}
		JsonObject res = session(user, token);
		JsonObject out = res.getAsJsonObject("paramList");
		switch (key) {
		case "rest/coterminaluser/get":
			out.addProperty("coTerminalUserView", view.toString());
			return res.toString();
		case "rest/coterminaluser/bind":
			if (!owner.isEmpty() && !owner.equals(tel)) {
				return fail(ServerConstant.HINT_ALREADY_REG);
			}
			merge(view, pl);
			view.addProperty("tel", tel);
			d.addProperty("regId", form.get("regId"));
			return done();
		case "rest/coterminaluser/update":
			merge(view, pl);
			return done();
		case "rest/coterminaluser/unbind":
			view.addProperty("tel", "");
			return done();
		case "rest/coterminaluser/regJPush":
			d.addProperty("regId", form.get("regId"));
			return done();
		default:
			String kind = key.substring("rest/iot".length(), key.indexOf("realtime"));
			JsonObject reading = d.has("realtime") ? d.getAsJsonObject("realtime").getAsJsonObject(kind) : null;
			if (reading == null) {
				return fail(ServerConstant.HINT_NO_REG);
			}
			res.addProperty("createTime", str(reading, "createTime"));
			out.addProperty("iot" + Character.toUpperCase(kind.charAt(0)) + kind.substring(1) + "RealtimeView", reading.toString());
			out.addProperty("coTerminalUserView", view.toString());
			return res.toString();
		}
	}

	private String business(JsonObject user, String token, JsonObject pl) {
		for (JsonElement e : data.getAsJsonArray("businesses")) {
			if (str(e.getAsJsonObject(), "corpId").equals(str(pl, "corpId"))) {
				JsonObject res = session(user, token);
				res.getAsJsonObject("paramList").addProperty("coBusinessView", e.toString());
				return res.toString();
			}
		}
		return fail(ServerConstant.HINT_NO_REG);
	}

	private String alarms(JsonObject user, String token, JsonObject pl) {
		JsonObject d = findDevice(str(pl, "deviceId"));
		if (d == null) {
			return fail(ServerConstant.HINT_NO_REG);
		}
		if (!visible(user, d.getAsJsonObject("view"))) {
			return fail(ServerConstant.HINT_AUTH);
		}
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray("alarms")) {
			JsonObject a = e.getAsJsonObject();
			if (str(a, "deviceId").equals(str(pl, "deviceId")) && (!pl.has("media") || str(a, "gasMedia").equals(str(pl, "media")))) {
				rows.add(a);
			}
		}
		return page(session(user, token), rows, pl);
	}

	private String history(String key, Map<String, String> form) {
		JsonObject user = sessions.get(form.get("SESSIONID"));
		JsonObject d = findDevice(form.get("DEVICEID"));
		if (user == null || d != null && !visible(user, d.getAsJsonObject("view"))) {
			return fail(ServerConstant.HINT_AUTH);
		}
		if (d == null) {
			return fail(ServerConstant.HINT_NO_REG);
		}
		boolean hours = key.contains("24Hour");
		JsonArray values = new JsonArray();
		for (Map.Entry<String, JsonElement> e : d.has("history") ? d.getAsJsonObject("history").entrySet() : new JsonObject().entrySet()) {
			if (Integer.parseInt(e.getKey(), 16) == Integer.parseInt(form.getOrDefault("TYPE", "0"), 16)) {
				values = e.getValue().getAsJsonObject().getAsJsonArray(hours ? "hours" : "days");
			}
		}
		// 288 points 5 minutes apart (each takes its hour's value) or 366 days, the data aligned to now, null before it
		JsonArray datas = new JsonArray();
		JsonArray dates = new JsonArray();
		SimpleDateFormat fmt = new SimpleDateFormat(hours ? "yyyyMMddHHmm" : "yyyyMMdd");
		for (int i = hours ? 287 : 365; i >= 0; i--) {
			Calendar c = Calendar.getInstance();
			c.set(Calendar.MINUTE, c.get(Calendar.MINUTE) / 5 * 5);
			c.add(hours ? Calendar.MINUTE : Calendar.DAY_OF_MONTH, hours ? -5 * i : -i);
			int k = values.size() - 1 - (hours ? i / 12 : i);
			datas.add(k >= 0 ? values.get(k) : null);
			dates.add(fmt.format(c.getTime()));
		}
		JsonObject obj = new JsonObject();
		obj.add("datas", datas);
		obj.add("dates", dates);
		return ok(obj);
	}

	// ---------------------------------------- weather, version ----------------------------------------

	private String weather(String key, String city) {
		JsonObject w = data.getAsJsonObject("weather").getAsJsonObject(city == null ? "" : city);
		if (w == null) {
			return fail(ServerConstant.HINT_NO_REG);
		}
		JsonObject obj;
		if (key.contains("Forcast")) {
			obj = new JsonObject();
			obj.add("lat", w.get("lat"));
			obj.add("lon", w.get("lon"));
			JsonObject aqis = new JsonObject();
			JsonArray days = w.getAsJsonArray("forecast");
			for (int i = 0; i < days.size(); i++) {
				aqis.addProperty(String.format("%04d", i), days.get(i).toString());
			}
			obj.add("aqis", aqis);
		} else {
			obj = w.getAsJsonObject("now").deepCopy();
		}
		obj.addProperty("name", city);
		return ok(obj);
	}

	private String version() {
		JsonObject v = data.getAsJsonObject("version");
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><update>");
		for (String k : new String[] {"version", "name", "url"}) {
			xml.append('<').append(k).append('>').append(str(v, k)).append("</").append(k).append('>');
		}
		return xml.append("</update>").toString();
	}

	// ---------------------------------------- helpers ----------------------------------------

	private JsonObject session(JsonObject user, String token) {
		JsonObject res = new JsonObject();
		res.addProperty("code", 1);
		res.addProperty("username", str(user, "username"));
		res.addProperty("appUserId", str(user, "appUserId"));
		res.addProperty("token", token);
		res.addProperty("role", str(user, "role"));
		res.add("paramList", new JsonObject());
		return res;
	}

	private String page(JsonObject res, List<JsonObject> rows, JsonObject pl) {
		if (pl.has("sort")) {
			String field = camel(str(pl, "sort"));
			Comparator<JsonObject> byField = Comparator.comparing(o -> str(o, field));
			rows.sort("desc".equals(str(pl, "order")) ? byField.reversed() : byField);
		}
		int offset = pl.has("offset") ? Integer.parseInt(str(pl, "offset")) : 0;
		int limit = pl.has("limit") ? Integer.parseInt(str(pl, "limit")) : rows.size();
		List<JsonObject> part = offset < rows.size() ? rows.subList(offset, Math.min(rows.size(), offset + limit)) : Collections.emptyList();
		JsonObject out = res.getAsJsonObject("paramList");
		out.addProperty("rows", gson.toJson(part));
		out.addProperty("total", String.valueOf(rows.size()));
		out.addProperty("offset", String.valueOf(offset));
		return res.toString();
	}

	// paging keys aside, "x_is_null" asks for an empty field x and any other key for an equal field
	private boolean matches(JsonObject view, JsonObject pl) {
		for (Map.Entry<String, JsonElement> e : pl.entrySet()) {
			String k = e.getKey();
			if (k.endsWith("_is_null")) {
				if (!str(view, camel(k.substring(0, k.length() - "_is_null".length()))).isEmpty()) {
					return false;
				}
			} else if (!PAGING.contains(k) && !str(view, k).equals(e.getValue().getAsString())) {
				return false;
			}
		}
		return true;
	}

	// a plain user sees the devices bound to its phone, the others the devices of their corporation
	private boolean visible(JsonObject user, JsonObject view) {
		return "user".equals(str(user, "role")) ? str(view, "tel").equals(str(user, "username"))
				: str(view, "corpId").equals(str(user, "corpId"));
	}

	private void merge(JsonObject view, JsonObject pl) {
		if (pl.has("coTerminalUserView")) {
			for (Map.Entry<String, JsonElement> e : JsonParser.parseString(str(pl, "coTerminalUserView")).getAsJsonObject().entrySet()) {
				view.add(e.getKey(), e.getValue());
			}
		}
	}

	private JsonObject findUser(String username) {
		for (JsonElement e : data.getAsJsonArray("users")) {
			if (str(e.getAsJsonObject(), "username").equals(username)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private JsonObject findDevice(String id) {
		for (JsonElement e : data.getAsJsonArray("devices")) {
			JsonObject view = e.getAsJsonObject().getAsJsonObject("view");
			if (str(view, "terminalUserId").equals(id) || str(view, "deviceId").equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static String str(JsonObject o, String k) {
		return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
	}

	private static String camel(String s) {
		StringBuilder b = new StringBuilder();
		for (String part : s.split("_")) {
			b.append(b.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
		}
		return b.toString();
	}

	private static String ok(JsonObject dataObject) {
		JsonObject res = new JsonObject();
		res.addProperty("code", 1);
		res.add("dataObject", dataObject);
		return res.toString();
	}

	private static String done() {
		JsonObject res = new JsonObject();
		res.addProperty("code", 1);
		res.addProperty("message", "1");
		return res.toString();
	}

	private static String coauthOk() {
		JsonObject res = new JsonObject();
		res.addProperty("code", 101);
		return res.toString();
	}

	private static String fail(int hint) {
		JsonObject res = new JsonObject();
		res.addProperty("code", 0);
		res.addProperty("message", String.valueOf(hint));
		return res.toString();
	}

	private static void parseForm(String s, Map<String, String> form) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}
}
