/*
 * Converts server JSON responses into the app's PO objects, lists and string maps with Gson.
 * Nearly every entry point first calls getAttr to pull one top-level attribute as raw JSON text,
 * usually dataObject, then trims or rewraps that text and hands it to Gson. Device and linkage
 * listings take two passes: getDeviceList or getDeviceShareList turn each nested object back into
 * a JSON string through parseTree2Str, and getDevicePOs, getLinkagePOs, getShareDevices or
 * getShareLinkages later parse those strings into typed POs. Most parsers log syntax errors,
 * swallow every other Throwable and return their initial null or empty value, while isSuccess and
 * getMessage read the code and message attributes.
 */
package com.wg.anionmarthome.handler.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.po.po.AppUserPO;
import com.wg.anionmarthome.po.po.CoAppCorpPO;
import com.wg.anionmarthome.po.po.DevicePO;
import com.wg.anionmarthome.po.po.DeviceShareViewPO;
import com.wg.anionmarthome.po.po.InfraredPO;
import com.wg.anionmarthome.po.po.LinkagePO;
import com.wg.anionmarthome.po.po.LinkageScenePO;
import com.wg.anionmarthome.po.po.MessagePO;
import com.wg.anionmarthome.po.po.S006PO;
import com.wg.anionmarthome.po.po.S007PO;
import com.wg.anionmarthome.service.constant.ServerConstant;
import com.wg.util.Ln;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Stateless: every method is static and builds its own Gson or JsonParser, so calls share nothing
 * and can run in any order.
 */
public class SmartHomeJsonUtil {

	/**
	 * Passes the dataObject text untouched, so an object value maps straight onto AppUserPO; if
	 * dataObject is absent, getAttr yields the text null, which Gson turns into a null result.
	 */
	public static AppUserPO login(String datatext) {
		AppUserPO po = null;
		// The inner catch logs malformed JSON and the outer one silently absorbs anything else, so
		// the caller sees null in both cases.
		try {
			try {
				datatext = SmartHomeJsonUtil.getOriginalDataObject(datatext);
				Gson gson = new Gson();
				po = gson.fromJson(datatext, AppUserPO.class);

			} catch (JsonSyntaxException e) {
				Ln.e(e, "解析服务端返回的json异常：" + datatext);
			}
		} catch (Throwable e) {
			// any other failure falls back to the default result
		}

		return po;

	}

	/**
	 * Performs exactly the same steps as login.
	 */
	public static AppUserPO loginReg(String datatext) {
		AppUserPO po = null;
		try {
			try {
				datatext = SmartHomeJsonUtil.getOriginalDataObject(datatext);
				Gson gson = new Gson();
				po = gson.fromJson(datatext, AppUserPO.class);

			} catch (JsonSyntaxException e) {
				Ln.e(e, "解析服务端返回的json异常：" + datatext);
			}
		} catch (Throwable e) {
			// any other failure falls back to the default result
		}

		return po;

	}

	@SuppressWarnings("serial")
	public static List<S007PO> getSolution(String datatext) {
		Gson gson = new Gson();
		datatext = SmartHomeJsonUtil.getDataObject(datatext);
		// getDataObject strips the array brackets, so they are put back: [{"id":1},{"id":2}]
		// becomes {"id":1},{"id":2} and then the original array again.
		datatext = "[" + datatext + "]";
		List<S007PO> list = null;

		// The anonymous TypeToken subclass carries the generic List<S007PO> type to Gson; it is
		// what the serial warning suppression covers.
		list = gson.fromJson(datatext, new TypeToken<List<S007PO>>() {
		}.getType());

		return list;

	}

	@SuppressWarnings("serial")
	public static List<MessagePO> getMessagePOs(String datatext) {
		List<MessagePO> poList = null;
		try {
			try {
				datatext = SmartHomeJsonUtil.getDataObject(datatext);
				datatext = "[" + datatext + "]";
				Gson gson = new Gson();
				poList = gson.fromJson(datatext, new TypeToken<List<MessagePO>>() {
				}.getType());
			} catch (JsonSyntaxException e) {
				Ln.e(e, "解析异常" + datatext);
			}
		} catch (Throwable e) {
			// any other failure falls back to the default result
		}
		return poList;
	}

	public static CoAppCorpPO getCoAppCorpPO(String datatext) {
		CoAppCorpPO po = null;
		try {
			try {
				datatext = SmartHomeJsonUtil.getDataObject(datatext);
				// Restores the braces getDataObject removed: {"name":"x"} becomes "name":"x" and
				// then {"name":"x"} again, so dataObject must itself be an object.
				datatext = "{" + datatext + "}";
				Gson gson = new Gson();
				po = gson.fromJson(datatext, CoAppCorpPO.class);

			} catch (JsonSyntaxException e) {
				Ln.e(e, "解析服务端返回的json异常：" + datatext);
			}
		} catch (Throwable e) {
			// any other failure falls back to the default result
		}

		return po;

	}

	@SuppressWarnings("serial")
	public static List<DeviceShareViewPO> getDeviceViewPOs(String datatext) {
		List<DeviceShareViewPO> poList = null;
		try {
			try {
				datatext = SmartHomeJsonUtil.getDataObject(datatext);
				datatext = "[" + datatext + "]";
				Gson gson = new Gson();
				poList = gson.fromJson(datatext,
						new TypeToken<List<DeviceShareViewPO>>() {
						}.getType());
			} catch (JsonSyntaxException e) {
				Ln.e(e, "解析异常" + datatext);
			}
		} catch (Throwable e) {
			// any other failure falls back to the default result
		}
		return poList;
	}

	@SuppressWarnings({ "serial", "unchecked" })
	public static List<Map<String, String>> getDeviceShareList(String datatext) {
		List<Map<String, String>> deviceList = new LinkedList<Map<String, String>>();
		List<Map<String, Object>> attributes = new LinkedList<Map<String, Object>>();
		try {
			try {
				datatext = "[" + SmartHomeJsonUtil.getDataObject(datatext) + "]";
				Gson gson = new Gson();
				// Gson reads untyped objects as LinkedTreeMap and every number as Double, which is
				// why COUNT needs trimming and the nested value is cast below.
				attributes = gson.fromJson(datatext,
						new TypeToken<List<Map<String, Object>>>() {
						}.getType());
				// Declared outside the loop, so an element with neither DEVICE nor LINKAGE reuses
				// the previous element's key; on the first element the key is empty, the lookup
				// finds nothing and "{}" is stored.
				String POType = "";
				for (Map<String, Object> tempMap : attributes) {
					Map<String, String> temp = new HashMap<>();
					String count = tempMap.get("COUNT").toString();
					// COUNT arrives as a Double such as 3.0, and cutting at the dot leaves 3; a
					// value with no dot makes indexOf return -1, substring throws, and the catch
					// below ends the loop with the entries built so far.
					count = count.substring(0, count.indexOf("."));
					temp.put("COUNT", count);
					if (tempMap.containsKey("DEVICE")) {
						POType = "DEVICE";
					} else if (tempMap.containsKey("LINKAGE")) {
						POType = "LINKAGE";
					}
					// Turns the nested LinkedTreeMap back into JSON text so a later pass can parse
					// it with Gson into a typed PO.
					String pocontent = SmartHomeJsonUtil
							.parseTree2Str((LinkedTreeMap<String, Object>) tempMap
									.get(POType));
					temp.put(POType, pocontent);
					deviceList.add(temp);
				}
			} catch (Exception e) {
				Ln.e(e, "解析服务端返回的json异常：" + datatext);
			}
		} catch (Throwable e) {
			// any other failure falls back to the default result
		}
		return deviceList;
	}

	/**
	 * Returns dataObject with its first and last characters removed, which for a JSON string drops
	 * the surrounding quotes but leaves inner escapes in place; on failure the result stays empty.
	 */
	public static String getDeviceShareQR(String datatext) {
		String deviceshareQR = "";
		try {
			try {
				datatext = SmartHomeJsonUtil.getDataObject(datatext);
				deviceshareQR = datatext;
			} catch (JsonSyntaxException e) {
				Ln.e(e, "解析异常" + datatext);
			}
		} catch (Throwable e) {
			// any other failure falls back to the default result
		}
		return deviceshareQR;
	}

	/**
	 * Performs exactly the steps of getMessagePOs.
	 */
	public static List<MessagePO> getMessageDetailPOs(String datatext) {
		List<MessagePO> poList = null;
		try {
			try {
				datatext = SmartHomeJsonUtil.getDataObject(datatext);
				datatext = "[" + datatext + "]";
				Gson gson = new Gson();
				poList = gson.fromJson(datatext, new TypeToken<List<MessagePO>>() {
				}.getType());
			} catch (JsonSyntaxException e) {
				Ln.e(e, "解析异常" + datatext);
			}
		} catch (Throwable e) {
			// any other failure falls back to the default result
		}
		return poList;
	}

	/**
	 * Same array rewrap as getMessagePOs, targeting S006PO; null on failure.
	 */
	public static List<S006PO> getS006POs(String datatext) {
		List<S006PO> poList = null;
		try {
			try {
				datatext = SmartHomeJsonUtil.getDataObject(datatext);
				datatext = "[" + datatext + "]";
				Gson gson = new Gson();
				poList = gson.fromJson(datatext, new TypeToken<List<S006PO>>() {
				}.getType());
			} catch (JsonSyntaxException e) {
				Ln.e(e, "解析异常" + datatext);
			}
		} catch (Throwable e) {
			// any other failure falls back to the default result
		}
		return poList;
	}

	/**
	 * Walks maps produced by getDeviceList or getDeviceShareList and parses only values under
	 * LINKAGE, skipping other keys such as COUNT. A JsonSyntaxException stops the walk and the POs
	 * parsed so far are returned.
	 */
	public static List<LinkagePO> getLinkagePOs(List<Map<String, String>> contents) {
		List<LinkagePO> deviceList = new ArrayList<>();
		try {
			try {
				for (Map<String, String> tempMap : contents) {
					for (Map.Entry<String, String> deviceEntry : tempMap.entrySet()) {
						if ("LINKAGE".equals(deviceEntry.getKey())) {
							Gson gson = new Gson();
							LinkagePO tempDevice = gson.fromJson(deviceEntry.getValue(), LinkagePO.class);
							deviceList.add(tempDevice);
						}
					}
				}
			} catch (JsonSyntaxException e) {
				Ln.e(e, "解析器解析[DevicePO列表]异常");
			}
		} catch (Throwable e) {
			// any other failure falls back to the default result
		}
		return deviceList;
	}

	/**
	 * Unlike getDevicePO, this trims the first and last characters of dataObject, so Gson receives
	 * the inner text rather than the whole JSON value.
	 */
	public static LinkagePO getLinkagePO(String datatext) {
		LinkagePO device = null;
		try {
			try {
				datatext = SmartHomeJsonUtil.getDataObject(datatext);
				Gson gson = new Gson();
				device = gson.fromJson(datatext, LinkagePO.class);
			} catch (JsonSyntaxException e) {
				Ln.e(e, "解析服务端返回的json异常：" + datatext);
			}
		} catch (Throwable e) {
			// any other failure falls back to the default result
		}

		return device;
	}

	/**
	 * Same walk as getLinkagePOs but keeps values stored under DEVICE.
	 */
	public static List<DevicePO> getDevicePOs(List<Map<String, String>> contents) {
		List<DevicePO> deviceList = new ArrayList<>();
		try {
			try {
				for (Map<String, String> tempMap : contents) {
					for (Map.Entry<String, String> deviceEntry : tempMap.entrySet()) {
						if ("DEVICE".equals(deviceEntry.getKey())) {
							Gson gson = new Gson();
							DevicePO tempDevice = gson.fromJson(deviceEntry.getValue(), DevicePO.class);
							deviceList.add(tempDevice);
						}
					}
				}
			} catch (JsonSyntaxException e) {
				Ln.e(e, "解析器解析[DevicePO列表]异常");
			}
		} catch (Throwable e) {
			// any other failure falls back to the default result
		}
		return deviceList;
	}

	public static DevicePO getDevicePO(String datatext) {
		DevicePO device = null;
		try {
			try {
				// Hands Gson the full dataObject text, braces included, just as login does.
				datatext = SmartHomeJsonUtil.getOriginalDataObject(datatext);
				Gson gson = new Gson();
				device = gson.fromJson(datatext, DevicePO.class);

			} catch (JsonSyntaxException e) {
				Ln.e(e, "解析服务端返回的json异常：" + datatext);
			}
		} catch (Throwable e) {
			// any other failure falls back to the default result
		}

		return device;
	}

	/**
	 * Pairs each DEVICE value from getDeviceShareList output with its trimmed COUNT string; maps
	 * without DEVICE are skipped. Any Exception ends the loop, keeping earlier entries.
	 */
	public static List<Map<String, Object>> getShareDevices(List<Map<String, String>> contents) {
		List<Map<String, Object>> deviceList = new LinkedList<>();
		try {
			try {
				for (Map<String, String> tempMap : contents) {
					if (tempMap.containsKey("DEVICE")) {
						Map<String, Object> tempDevice = new HashMap<>();
						Gson gson = new Gson();
						DevicePO device = gson.fromJson(tempMap.get("DEVICE"), DevicePO.class);
						String count = tempMap.get("COUNT");
						tempDevice.put("DEVICE", device);
						tempDevice.put("COUNT", count);
						deviceList.add(tempDevice);
					}
				}
			} catch (Exception e) {
				Ln.e(e, "解析器解析[DevicePO列表]异常");
			}
		} catch (Throwable e) {
			// any other failure falls back to the default result
		}
		return deviceList;
	}

	/**
	 * Mirror of getShareDevices for LINKAGE, though its inner catch covers only
	 * JsonSyntaxException; anything else reaches the outer catch, and the list built so far is
	 * still returned.
	 */
	public static List<Map<String, Object>> getShareLinkages(List<Map<String, String>> contents) {
		List<Map<String, Object>> linkageList = new ArrayList<>();
		try {
			try {
				for (Map<String, String> tempMap : contents) {
					if (tempMap.containsKey("LINKAGE")) {
						Map<String, Object> tempLinkage = new HashMap<>();
						Gson gson = new Gson();
						LinkagePO linkage = gson.fromJson(tempMap.get("LINKAGE"), LinkagePO.class);
						String count = tempMap.get("COUNT");
						tempLinkage.put("LINKAGE", linkage);
						tempLinkage.put("COUNT", count);
						linkageList.add(tempLinkage);
					}
				}
			} catch (JsonSyntaxException e) {
				Ln.e(e, "解析器解析[DevicePO列表]异常");
			}
		} catch (Throwable e) {
			// any other failure falls back to the default result
		}
		return linkageList;
	}

	@SuppressWarnings({ "serial", "unchecked" })
	public static List<Map<String, String>> getDeviceList(String datatext) {
		List<Map<String, String>> deviceList = new ArrayList<Map<String, String>>();
		List<Map<String, Object>> attributes = new ArrayList<>();
		try {
			try {
				datatext = "[" + SmartHomeJsonUtil.getDataObject(datatext) + "]";
				Gson gson = new Gson();
				attributes = gson.fromJson(datatext,
						new TypeToken<List<Map<String, Object>>>() {
						}.getType());
				for (Map<String, Object> tempMap : attributes) {
					for (Map.Entry<String, Object> entry : tempMap.entrySet()) {
						Map<String, String> temp = new HashMap<>();
						temp.put(
								entry.getKey(),
								SmartHomeJsonUtil
										.parseTree2Str((LinkedTreeMap<String, Object>) entry
												.getValue()));
						deviceList.add(temp);
					}
				}
			} catch (Exception e) {
				Ln.e(e, "解析服务端返回的json异常：" + datatext);
			}
		} catch (Throwable e) {
			// any other failure falls back to the default result
		}
		return deviceList;
	}

	@SuppressWarnings("serial")
	public static List<InfraredPO> getInfraredPOs(String datatext) {
		// Starts as an empty list, which is returned unchanged when parsing fails.
		List<InfraredPO> infraredList = new ArrayList<>();
		try {
			try {
				datatext = SmartHomeJsonUtil.getDataObject(datatext);
				// dataObject holds the list as an escaped JSON string: the value "[{\"id\":1}]"
				// loses its outer quotes in getDataObject and then every backslash here, giving
				// [{"id":1}] for Gson.
				datatext = datatext.replace("\\", "");
				Gson gson = new Gson();
				infraredList = gson.fromJson(datatext, new TypeToken<List<InfraredPO>>() {
				}.getType());
			} catch (Exception e) {
				Ln.e(e, "解析服务端返回的json异常：" + datatext);
			}
		} catch (Throwable e) {
			// any other failure falls back to the default result
		}
		return infraredList;
	}

	public static InfraredPO getInfraredPO(String datatext) {
		InfraredPO infraredPO = null;
		try {
			try {
				datatext = SmartHomeJsonUtil.getDataObject(datatext);
				// Same unescaping as getInfraredPOs, applied to a single object.
				datatext = datatext.replace("\\", "");
				Gson gson = new Gson();
				infraredPO = gson.fromJson(datatext, new TypeToken<InfraredPO>() {
				}.getType());
			} catch (Exception e) {
				Ln.e(e, "解析服务端返回的json异常：" + datatext);
			}
		} catch (Throwable e) {
			// any other failure falls back to the default result
		}
		return infraredPO;
	}

	@SuppressWarnings("serial")
	public static List<LinkageScenePO> getSmartSceneList(String datatext) {
		// Starts as null, so a parse failure returns null rather than an empty list; the backslash
		// removal matches getInfraredPOs.
		List<LinkageScenePO> scenePOList = null;
		try {
			try {
				datatext = SmartHomeJsonUtil.getDataObject(datatext);
				datatext = datatext.replace("\\", "");
				Gson gson = new Gson();
				scenePOList = gson.fromJson(datatext, new TypeToken<List<LinkageScenePO>>() {
				}.getType());
			} catch (JsonSyntaxException e) {
				Ln.e(e, "解析异常" + datatext);
			}
		} catch (Throwable e) {
			// any other failure falls back to the default result
		}
		return scenePOList;
	}

	public static LinkageScenePO getSmartScene(String datatext) {
		LinkageScenePO scenePO = null;
		try {
			try {
				datatext = SmartHomeJsonUtil.getDataObject(datatext);
				// Unescapes one level while keeping quotes that belong inside values: the text
				// {\"n\":\"a\\\"b\"} first becomes {"n":"a\\"b"}, and the next line turns \\" into
				// \", leaving {"n":"a\"b"}, valid JSON whose n is a"b.
				datatext = datatext.replace("\\\"", "\"");
				datatext = datatext.replace("\\\\\"", "\\\"");
				Gson gson = new Gson();
				scenePO = gson.fromJson(datatext, LinkageScenePO.class);
			} catch (Exception e) {
				Ln.e(e, "解析服务端返回的场景列表json异常：" + datatext);
			}
		} catch (Throwable e) {
			// any other failure falls back to the default result
		}
		return scenePO;
	}

	@SuppressWarnings("unchecked")
	private static String parseTree2Str(LinkedTreeMap<String, Object> treeMap) {
		StringBuilder builder = new StringBuilder("{");
		if (treeMap != null) {
			for (Map.Entry<String, Object> entry : treeMap.entrySet()) {
				builder.append("\"");
				// Keys are written as they are, without escaping.
				builder.append(entry.getKey());
				builder.append("\":");
				Object obj = entry.getValue();
				if (obj instanceof String) {
					builder.append("\"");
					// Backslashes are doubled before quotes are escaped; in the other order the
					// backslash added before each quote would itself be doubled, turning a"b into
					// a\\"b instead of a\"b.
					builder.append(entry.getValue().toString().replace("\\", "\\\\").replace("\"", "\\\""));
					builder.append("\"");
				} else if (obj instanceof Double || obj instanceof Boolean || obj == null) {
					// A Double prints with its decimal part, so a count of 3 is written back as
					// 3.0, and null becomes the literal null.
					builder.append(obj);
				} else if (obj instanceof LinkedTreeMap<?, ?>) {
					builder.append(subTreeMap2Str((LinkedTreeMap<String, Object>) obj));
				} else if (obj instanceof ArrayList<?>) {
					builder.append(subArray2Str((ArrayList<Object>) obj));
				}
				builder.append(",");
			}
		}
		// Every entry ends with a comma, so once any entry is written the last character is that
		// comma and is removed; an empty map has no comma and just gets its closing brace.
		if (builder.toString().contains(",")) {
			builder = builder.deleteCharAt(builder.length() - 1);
		}
		builder.append("}");
		return builder.toString();
	}

	/**
	 * Inner level for objects nested inside a map or array; it writes strings, Double, Boolean,
	 * Integer and null with the same escaping and does not recurse further.
	 */
	private static String subTreeMap2Str(LinkedTreeMap<String, Object> treeMap) {
		StringBuilder builder = new StringBuilder("{");
		if (treeMap != null) {
			for (Map.Entry<String, Object> entry : treeMap.entrySet()) {
				builder.append("\"");
				builder.append(entry.getKey());
				builder.append("\":");
				Object obj = entry.getValue();
				if (obj instanceof String) {
					builder.append("\"");
					builder.append(entry.getValue().toString().replace("\\", "\\\\").replace("\"", "\\\""));
					builder.append("\"");
				} else if (obj instanceof Double || obj instanceof Boolean || obj == null) {
					builder.append(obj);
				} else if (obj instanceof Integer) {
					builder.append(obj);
				}
				builder.append(",");
			}
		}
		if (builder.toString().contains(",")) {
			builder = builder.deleteCharAt(builder.length() - 1);
		}
		builder.append("}");
		return builder.toString();
	}

	/**
	 * Writes each element with the same escaping as parseTree2Str and sends objects inside the
	 * array through subTreeMap2Str; an empty or null list gives [].
	 */
	private static String subArray2Str(ArrayList<Object> array) {
		StringBuilder builder = new StringBuilder("[");
		if (array != null) {
			for (Object obj : array) {
				if (obj instanceof String) {
					builder.append("\"");
					builder.append(obj.toString().replace("\\", "\\\\").replace("\"", "\\\""));
					builder.append("\"");
				} else if (obj instanceof Double || obj instanceof Boolean || obj == null) {
					builder.append(obj);
				} else if (obj instanceof Integer) {
					builder.append(obj);
				} else if (obj instanceof LinkedTreeMap<?, ?>) {
					builder.append(subTreeMap2Str((LinkedTreeMap<String, Object>) obj));
				}
				builder.append(",");
			}
		}
		if (builder.toString().contains(",")) {
			builder = builder.deleteCharAt(builder.length() - 1);
		}
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Stores the attribute's raw JSON text under code; a missing attribute is stored as the text
	 * null.
	 */
	public static Map<String, String> getDeviceMap(String datatext, String code) {
		Map<String, String> deviceMap = new HashMap<>();
		String device = SmartHomeJsonUtil.getAttr(datatext, code);
		deviceMap.put(code, device);
		return deviceMap;
	}

	public static Map<String, String> getDeviceMap(String datatext, int devicetype) {
		Map<String, String> deviceMap = new HashMap<>();
		try {
			try {
				// Reads from the dataObject text with its outer characters removed; devicetype 2
				// selects DEVICE, 1 LINKAGE and 3 SHARE, and any other number returns an empty
				// map.
				datatext = SmartHomeJsonUtil.getDataObject(datatext);
				String device;
				if (devicetype == 2) {

					device = SmartHomeJsonUtil.getAttr(datatext, "DEVICE");
					deviceMap.put("DEVICE", device);
				} else if (devicetype == 1) {
					device = SmartHomeJsonUtil.getAttr(datatext, "LINKAGE");
					deviceMap.put("LINKAGE", device);
				} else if (devicetype == 3) {
					device = SmartHomeJsonUtil.getAttr(datatext, "SHARE");
					deviceMap.put("SHARE", device);
				}
			} catch (JsonSyntaxException e) {
				Ln.e(e, "解析服务端返回的json异常：" + datatext);
				e.printStackTrace();
			}
		} catch (Throwable e) {
			// any other failure falls back to the default result
		}
		return deviceMap;
	}

	public static boolean isSuccess(String datatext) {
		boolean flag = false;
		if (datatext == null || "".equals(datatext)) {
			return false;
		}
		String temp = SmartHomeJsonUtil.getAttr(datatext, "code");
		if (temp != null) {
			// 成功码为1（rest/coauth接口为101）
			temp = temp.replace("\"", "");
			flag = "1".equals(temp) || "101".equals(temp);
		}
		return flag;

	}

	/**
	 * Maps a numeric message code from the response to a localized string; an empty response gives
	 * the network-timeout text, and a message matching no case is returned as sent, minus its
	 * quotes.
	 */
	public static String getMessage(Context context, String datatext) {
		String result = null;
		try {
			if (datatext == null || "".equals(datatext)) {
				return context.getString(R.string.hint_net_overtime_network);
			}
			result = SmartHomeJsonUtil.getAttr(datatext, "message");
			// For a response that is not a JSON object getAttr returns null, so this call throws
			// and the outer catch returns null.
			result = result.replace("\"", "");
			if (result != null && !"".equals(result)) {
				int code = 0;
				try {
					// A non-numeric message leaves code at 0 and is still run through the switch.
					code = Integer.valueOf(result);
				} catch (Exception e) {
					Ln.w("SmartHomeJsonUtil.getMessage 解析消息异常 " + result);
				}
				switch (code) {
				case ServerConstant.HINT_SUCCESS:
					result = context.getString(R.string.ui_binddevice_device_hint_success);
					break;
				case ServerConstant.HINT_NO_REG:
					result = context.getString(R.string.ui_binddevice_device_hint_not_reg);
					break;
				case ServerConstant.HINT_NO_LEGAL:
					result = context.getString(R.string.ui_binddevice_device_hint_illegal);
					break;
				case ServerConstant.HINT_ALREADY_REG:
					result = context.getString(R.string.ui_binddevice_device_hint_already_reg);
					break;
				case ServerConstant.HINT_SHARE_OUTTIME:
					result = context.getString(R.string.ui_binddevice_device_hint_share_outtime);
					break;
				case ServerConstant.HINT_SHARE_NODEVICE:
					result = context.getString(R.string.ui_binddevice_device_hint_share_nodevice);
					break;
				case ServerConstant.HINT_SCENE_ILLEGAL_EXE:
					result = context.getString(R.string.ui_smartscene_scenepo_illegal);
					break;
				case ServerConstant.HINT_SCENE_ILLEGAL_LINKAGESCENEPO:
					result = context.getString(R.string.ui_smartscene_scenepo_illegal);
					break;
				case ServerConstant.HINT_SCENE_ILLEGAL_LINKAGETRIGGERPO:
					result = context.getString(R.string.ui_smartscene_triggerpo_illegal);
					break;
				case ServerConstant.HINT_SCENE_ILLEGAL_LINKAGERUNPO:
					result = context.getString(R.string.ui_smartscene_runpo_illegal);
					break;
				case ServerConstant.HINT_SCENE_ILLEGAL_LINKAGESCENESEND:
					result = context.getString(R.string.ui_smartscene_param_illegal);
					break;
				case ServerConstant.HINT_SCENE_ILLEGAL_TERMINAL:
					result = context.getString(R.string.ui_smartscene_terminal_illegal);
					break;
				case ServerConstant.HINT_SCENE_ILLEGAL_ACTIVE:
					result = context.getString(R.string.ui_smartscene_active_illegal);
					break;
				case ServerConstant.HINT_SCENE_ILLEGAL_SYNC:
					result = context.getString(R.string.ui_smartscene_sync_illegal);
					break;
				case ServerConstant.LEARNBUTTON_TEMP_NULL_FAIL:
					result = context.getString(R.string.ui_smartscene_infrared_learn_fail);
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
			Ln.e(e, "获取消息异常");
		}
		return result;
	}

	/**
	 * Drops the first and last characters of the attribute's JSON text: the brackets of an array,
	 * the braces of an object or the quotes of a string. A missing attribute gives the text null,
	 * cut to ul; a non-object response gives null, substring throws, and callers' catch blocks
	 * absorb it.
	 */
	public static String getDataObject(String datatext) {
		String dostr = SmartHomeJsonUtil.getAttr(datatext, "dataObject");
		dostr = dostr.substring(1, dostr.length() - 1);
		return dostr;
	}

	/**
	 * Returns the attribute's JSON text untouched, for callers that parse a whole object.
	 */
	public static String getOriginalDataObject(String datatext) {
		return SmartHomeJsonUtil.getAttr(datatext, "dataObject");
	}

	/**
	 * Same trimming as getDataObject, applied to the data attribute.
	 */
	public static String getData(String datatext) {
		String dostr = SmartHomeJsonUtil.getAttr(datatext, "data");
		dostr = dostr.substring(1, dostr.length() - 1);
		return dostr;
	}

	/**
	 * Returns the named top-level attribute as JSON text, not unwrapped: {"code":1} gives 1 and
	 * {"code":"1"} gives "1" with quotes. A missing attribute becomes the four-character text null
	 * because a null JsonElement is concatenated; a non-object document or malformed JSON gives a
	 * real null.
	 */
	public static String getAttr(String datatext, String attr) {
		String attrText = null;
		JsonParser jsonParser = new JsonParser();
		try {
			JsonElement jsonElement = jsonParser.parse(datatext);
			if (jsonElement.isJsonObject()) {
				JsonObject jsonobj = (JsonObject) jsonElement;
				attrText = "" + jsonobj.get(attr);

			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			attrText = null;
		}
		return attrText;
	}

}
