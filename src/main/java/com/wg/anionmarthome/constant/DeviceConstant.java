/*
 * Holds only compile-time constants shared across the app: string keys for passing values between
 * components, device type and manufacturer identifiers, category names, and small integer codes
 * for states, trigger modes, results and infrared buttons. There are no methods and no mutable
 * state, so nothing here depends on call order; callers compare their own values against these.
 * Every field is a static final String or int set from a literal, so Java copies the value into
 * each class that reads it, and changing a value means recompiling those classes too. Several
 * different names share one value, which matters wherever two of them would act as keys in one map
 * or labels in one switch.
 */
package com.wg.anionmarthome.constant;

public class DeviceConstant {

	/**
	 * TYPE is the key name; the five TYPE_ values after it are underscore strings, distinct from
	 * the dotted model identifiers further down.
	 */
	public static final String TYPE = "TYPE";
	public static final String TYPE_SMARTHOME = "TYPE_SMARTHOME";
	public static final String TYPE_CTRL = "TYPE_CTRL";
	public static final String TYPE_GAS = "TYPE_GAS";
	public static final String TYPE_LITE = "TYPE_LITE";
	public static final String TYPE_GATEWAY = "TYPE_GATEWAY";
	
	public static final String KEY_PHONE = "PHONE";
	public static final String DEVICE_NAME = "NAME";

	/**
	 * TYPE_AIRCLEANER equals INFRARED_AIRCLEANER below, TYPE_PURIFIER equals both TYPE_AIRPURIFIER
	 * and INFRARED_AIRPURIFIER, and TYPE_HUMIDITY equals INFRARED_HUMIDIFIER. A stored value
	 * therefore cannot tell which of those names produced it, and two equal constants cannot both
	 * be case labels in one switch.
	 */
	public static final String TYPE_AIRCLEANER = "AIRCLEANER";
	public static final String TYPE_AIRCLEANER_LECHENG = "AIRCLEANER_LECHENG";
	public static final String TYPE_AIRCLEANER_CTRL = "AIRCLEANERCTRL";
	public static final String TYPE_PURIFIER = "AIRPURIFIER";
	public static final String TYPE_HUMIDITY = "HUMIDIFIER";
	/**
	 * TYPE_SOCKET's value is the first dotted segment of the three socket values that follow, so
	 * startsWith on it matches all four socket types while equals matches only the bare one.
	 */
	public static final String TYPE_SOCKET = "SOCKET";
	public static final String TYPE_SOCKET_AIRMAN = "SOCKET.AIRMAN";
	public static final String TYPE_SOCKET_INPLUG = "SOCKET.INPLUG";// 思瓦特电动插座
	public static final String TYPE_SOCKET_SP_MINI = "SOCKET.SP_MINI";
	public static final String TYPE_NEGO2 = "AIRRADIO.NEGO2";
	public static final String TYPE_AIR = "TYPE_AIR";
	public static final String TYPE_ZIGBEE = "ZIGBEE";
	public static final String TYPE_DEMO_SENSOR = "DEMO.SENSOR";// 房间模拟
	public static final String TYPE_AIRSPA = "AIRSPA_AIRCLEANER";
	public static final String TYPE_FRESH = "FRESH_AIRCLEANER";
	/**
	 * The next four values share a first dotted segment equal to MANUFACTURER_HANERI, and
	 * TYPE_K1's value is a prefix of TYPE_K1_ZIGBEE's; only an exact equals keeps the sub-device
	 * from matching its parent type.
	 */
	public static final String TYPE_HANWEI_GATEWAY = "HANWEI.GATEWAY";// 网关
	public static final String TYPE_K1 = "HANWEI.K1";// 安控
	public static final String TYPE_K1_ZIGBEE = "HANWEI.K1.ZIGBEE";// 安控(子设备)
	public static final String TYPE_N1 = "HANWEI.N1";// 来客通
	public static final String TYPE_NAFENG_GATEWAY = "NAFENG.GATEWAY";// 纳丰
	/**
	 * Several model values are prefixes of others, for example TYPE_L1's of TYPE_L1S's and
	 * TYPE_L3's of TYPE_L3_ZIGBEE's, so a prefix test can match more models than the one named.
	 */
	public static final String TYPE_L1 = "AIRRADIO.L1";
	public static final String TYPE_L1S = "AIRRADIO.L1S";
	public static final String TYPE_L2 = "AIRRADIO.L2";
	public static final String TYPE_L3 = "AIRRADIO.L3";
	public static final String TYPE_L3_ZIGBEE = "AIRRADIO.L3.ZIGBEE";
	/**
	 * The DEVICE_TYPE_ codes here and below are four characters, one letter and three digits,
	 * separate from the longer TYPE_ strings; C004 and C005 differ only in the last digit, so they
	 * must be compared whole.
	 */
	public static final String DEVICE_TYPE_L3_C004 = "C004";
	public static final String DEVICE_TYPE_L3_ZIGBEE_C005 = "C005";
	public static final String DEVICE_TYPE_K1_ZIGBEE_F102= "F102";
	/**
	 * TYPE_A1's value is a prefix of the values of TYPE_A1_ZIGBEE, TYPE_A1_PLUS, TYPE_A1S and
	 * TYPE_A1_LITE, five values in all sharing that start; TYPE_A6 is likewise a prefix of
	 * TYPE_A6_PLUS.
	 */
	public static final String TYPE_A1 = "AIRRADIO.A1";
	public static final String TYPE_A1_ZIGBEE = "AIRRADIO.A1.ZIGBEE";
	public static final String DEVICE_TYPE_A1_A101 = "A101";
	public static final String DEVICE_TYPE_A1_ZIGBEE_A102= "A102";
	public static final String TYPE_A1_PLUS = "AIRRADIO.A1PLUS";
	public static final String TYPE_A6 = "AIRRADIO.A6";
	public static final String DEVICE_TYPE_A6_A601 = "A601";
	public static final String TYPE_A6_PLUS = "AIRRADIO.A6.PLUS";
	public static final String TYPE_A8 = "AIRRADIO.A8";
	public static final String DEVICE_TYPE_A8_A801 = "A801";
	
	public static final String TYPE_A1S = "AIRRADIO.A1S";
	public static final String TYPE_A1_LITE = "AIRRADIO.A1LITE";
	public static final String TYPE_E1_LITE = "AIRRADIO.E1LITE";
	public static final String TYPE_E1_PRO = "AIRRADIO.E1PRO";
	/**
	 * TYPE_A2Y and TYPE_A2G are prefixes of their _COLOR variants, which add the suffix with an
	 * underscore rather than the dot used by the ZIGBEE and PLUS variants.
	 */
	public static final String TYPE_A2Y = "AIRRADIO.A2Y";
	public static final String TYPE_A2Y_COLOR = "AIRRADIO.A2Y_COLOR";
	public static final String DEVICE_TYPE_A2Y_COLOR_A231= "A231";
	public static final String TYPE_A2G = "AIRRADIO.A2G";
	public static final String TYPE_A2G_COLOR = "AIRRADIO.A2G_COLOR";
	public static final String DEVICE_TYPE_A2G_COLOR_A221 = "A221";
	
	/**
	 * TYPE_R2's value is a prefix of TYPE_R2_ZIGBEE's, and their codes B201 and B205 share the
	 * first three characters, as does DEVICE_TYPE_N1_B202 below.
	 */
	public static final String TYPE_R1 = "AIRRADIO.R1";
	public static final String DEVICE_TYPE_R1_B101 = "B101";
	public static final String TYPE_R2 = "AIRRADIO.R2";
	public static final String DEVICE_TYPE_R2_B201 = "B201";
	public static final String TYPE_R2_ZIGBEE = "AIRRADIO.R2.ZIGBEE";
	public static final String DEVICE_TYPE_R2_ZIGBEE_B205 = "B205";
	
	public static final String DEVICE_TYPE_A2SE_A201 = "A201";
	/**
	 * TYPE_A2SE's value is a prefix of TYPE_A2SE_BHT's, so the two are told apart only by an exact
	 * comparison.
	 */
	public static final String TYPE_A2SE = "AIRRADIO.A2SE";
	public static final String TYPE_A2SE_BHT = "AIRRADIO.A2SE.BHT";
	public static final String DEVICE_TYPE_N1_B202 = "B202";
	/**
	 * This code is all digits, unlike the letter-plus-three-digit codes above; compare it as a
	 * String, since Integer.parseInt would throw NumberFormatException on a code such as A101.
	 */
	public static final String BLN_TYPE_SOCKET_SP_MINI = "10024";
	
	

	/**
	 * CATEGORY is the key name and the nine values after it are the category strings, all distinct
	 * from one another.
	 */
	public final static String CATEGORY = "CATEGORY";
	public final static String CATEGORY_SECURITY = "SECURITY";// 安全类-门锁等
	public final static String CATEGORY_DEMO = "DEMO";       //房间模拟
	public final static String CATEGORY_HEALTH = "HEALTH";    //健康类
	public final static String CATEGORY_CARE = "CARE";        //关怀类-插座等
	public final static String CATEGORY_CTRL = "CTRL";        //其他迪康设备
	public final static String CATEGORY_GATEWAY = "GATEWAY";  //网关等
	public final static String CATEGORY_PUSH = "PUSH";        //推送功能
	public final static String CATEGORY_ELESOCKET = "ELESOCKET";//插座开关类
	public final static String CATEGORY_MICRO_AIRSUN = "MICRO_AIRSUN";//微空气检测仪	
	
	/**
	 * DEVICE_PO and DEVICEPO below hold the same value, so either name reaches the same entry.
	 */
	public final static String DEVICE_PO = "DEVICEPO";

	public static final String MEDIA = "MEDIA";
	/**
	 * Operation values start at 1, so 0 matches neither OPERATIONVALUE_START nor
	 * OPERATIONVALUE_STOP.
	 */
	public static final String OPERATIONVALUE = "OPERATIONVALUE";
	public static final int OPERATIONVALUE_START = 1;
	public static final int OPERATIONVALUE_STOP = 2;

	/**
	 * Linkage state uses 0 for server and 1 for local, the same two ints that DEVICE_NET_STATE
	 * uses for offline and online, so an int alone does not say which field it came from.
	 */
	public static final int LINKAGE_STATE_SERVER = 0;
	public static final int LINKAGE_STATE_LOCAL = 1;

	public static final String CUSTOM = "CUSTOM";
	public static final String WEATHER = "WEATHER";
	public static final String PROVINCE = "PROVINCE";
	public static final String SECTION = "SECTION";

	public static final int DEVICE_NET_STATE_ONLINE = 1;
	public static final int DEVICE_NET_STATE_OFFLINE = 0;

	public static final String DEVICEPO = "DEVICEPO";
	public static final String DEVICESP2PO = "DEVICESP2PO";
	public static final String DEVICEID = "DEVICEID";
	public static final String SENSORTYPE = "SENSORTYPE";
	/**
	 * TYPE_AIRPURIFIER repeats the value of TYPE_PURIFIER above.
	 */
	public static final String TYPE_AIRPURIFIER = "AIRPURIFIER";

	public static final String VERSION = "VERSION";
	public static final String TIMETYPE = "TIMETYPE";
	public static final String SCENEID = "SCENEID";
	public static final String LINKAGETRIGGERPO = "LINKAGETRIGGERPO";
	public static final String LINKAGE_TRIGGERPO = "TRIGGERPO";
	public static final String LINKAGE_SCENEPO = "LINKAGESCENEPO";
	public static final String LINKAGE_RUNPO = "RUNPO";
	public static final String TOKEN = "TOKEN";
	public static final String SESSIONID = "SESSIONID";
	public static final String USERID = "USERID";
	public static final String ACCOUNT_MRG = "ACCOUNT";
	public static final String LOCATION = "LOCATION";
	public static final String LAT = "LAT";
	public static final String LONG = "LONG";
	public static final String LOCPO = "LOCPO";
	public static final String CITYNAME = "CITYNAME";
	public static final String CITYPO = "CITYPO";
	/**
	 * The three SHARE_PARAM key values differ only in their middle words; SHARE_PARAM_SPLIT and
	 * SHARE_SPLIT match the characters a URL query uses between parameters and before the query.
	 */
	public static final String SHARE_PARAM_KEY = "SHAREPARAMKEY";
	public static final String SHARE_QRPARAM_KEY = "SHAREQRPARAMKEY";
	public static final String SHARE_PARAM_PHONE_KEY = "SHAREPARAMPHONEKEY";
	public static final String SHARE_PARAM_SPLIT = "&";
	public static final String SHARE_SPLIT = "?";
	public static final String SHARE_WEIXIN = "SHARE_WEIXIN";
	public static final String COMPANYID = "COMPANYID";
	public static final String INFRAREDPO = "INFRAREDPO";
	public static final String APPUSERPO = "APPUSERPO";
	public static final String NETRIVERDEVICEPO = "NET_RIVER_DEVICE_PO";
	public static final String BLNDEVICEPO = "BLNDEVICEPO";
	public static final String BLNDEVICE_STATUS = "BLNDEVICE_STATUS";
	public static final String HEALTH_CTRL = "HEALTH_CTRL";

	/**
	 * PO_TYPE_SHARE_COUNT's value does not start with the SHARE value above it, so a prefix test
	 * on SHARE will not catch it.
	 */
	public static final String PO_TYPE = "POTYPE";
	public static final String PO_TYPE_DEVICE = "DEVICE";
	public static final String PO_TYPE_LINKAGE = "LINKAGE";
	public static final String PO_TYPE_MESSAGE = "MESSAGE";
	public static final String PO_TYPE_SHARE = "SHARE";
	public static final String PO_TYPE_SHARE_COUNT = "COUNT";
	
	/**
	 * Scene states run 0 to 2, while the scene action codes below are 10 to 12 or -1, so an action
	 * value never equals a state value.
	 */
	public static final String SCENESTATE = "SCENESTATE";
	public static final int SCENE_STATE_NOT_ACTIVE = 0;
	public static final int SCENE_STATE_ACTIVE = 1;
	public static final int SCENE_STATE_RUNNING = 2;

	/**
	 * SHAREID, SHARE_ID and SHARE_EDIT_SHAREID all hold one value and so address one entry in any
	 * shared map.
	 */
	public static final String SHAREID = "SHAREID";
	public static final String SHARE_ID = "SHAREID";
	public static final String ISAUTO = "ISAUTO";
	public static final String CONTENT = "CONTENT";
	public static final String TITLE = "TITLE";
	public static final String CITY = "CITY";
	public static final String CTRLTYPE = "CTRLTYPE";
	public static final String SAMPLE = "SAMPLE";
	public static final String ADDR = "ADDR";
	public static final String PARAMFNID = "PARAMFNID";
	public static final String EDIT_DEVICEPARAM_KEY = "EDITDEVICEKEY";

	/**
	 * SMARTSCENE and SMARTSCENE_MODEL are 0 and 1; SMARTSCENE_ADD below is also 1, equal to
	 * SMARTSCENE_MODEL.
	 */
	public static final String SMARTSCENE_TYPE = "SMARTSCENE_TYPE";
	public static final int SMARTSCENE = 0;
	public static final int SMARTSCENE_MODEL = 1;

	/**
	 * Sensor parameter indices run 0 to 4 with no gaps, so an array of five elements indexed by
	 * them has a slot for each.
	 */
	public static final int A_TEM_TYPE = 0;
	public static final int A_HUM_TYPE = 1;
	public static final int A_CO2_TYPE = 2;
	public static final int A_VOC_TYPE = 3;
	public static final int A_PM25_TYPE = 4;
	public static final String SHARE_EDIT_SHAREID = "SHAREID";
	public static final String SHARE_EDIT_TOSHARED = "TOSHARED";
	public static final String SHARE_EDIT_TOPHONE = "TOPHONE";
	public static final String SHARE_EDIT_NICKNAME = "NICKNAME";
	public static final String SHARE_EDIT_LIMIT = "LIMIT";
	public static final String SHARE_EDIT_IDS = "IDS";

	public static final int SHARE_STATE_NOT_SHARED = 0;
	public static final int SHARE_STATE_SHARED = 1;

	/**
	 * Run states span 0 to 2 like scene states, and RUN_STATE_RUNNING equals SCENE_STATE_RUNNING
	 * at 2.
	 */
	public static final int RUN_STATE_NOT_BIND = 0;
	public static final int RUN_STATE_BIND = 1;
	public static final int RUN_STATE_RUNNING = 2;

	public static final int SMARTSCENE_ADD = 1;
	
	public static final String SMARTSCENE_ISADD  ="ISADD";
	public static final String SMARTSCENE_SORT = "SORT";
	
	/**
	 * GO, DELETE and STOP are the consecutive codes 10, 11 and 12, with INIT at -1 declared
	 * between them and outside that run.
	 */
	public static final int SCENE_ACTION_GO = 10;
	public static final int SCENE_ACTION_DELETE = 11;
	public static final int SCENE_ACTION_INIT = -1;
	public static final int SCENE_ACTION_STOP = 12;

	/**
	 * Unlike the all-caps keys, this value is mixed case; String comparison is case-sensitive, so
	 * an all-caps spelling would not match.
	 */
	public static final String LINKAGE_CONTROL_KEY = "ControlMode";
	
	//二维码扫描类型
	public static final String SCAN_2DBar = "2DBar";
	
	
	
	
	public static final String USERSHARE = "USERSHARE";
	/**
	 * RUN_TYPE values 0 to 2 reuse the same ints as RUN_STATE, so the field they come from decides
	 * their meaning.
	 */
	public static final int RUN_TYPE_TIME = 0;
	public static final int RUN_TYPE_DEVICE = 1;
	public static final int RUN_TYPE_PUSH = 2;
	/**
	 * RUN_SOCKET_INPLUG_STATE equals MANUFACTURER_NETRIVER_STATE, and RUN_SOCKET_INPLUG_OPEN and
	 * _CLOSE equal SOCKET_START and SOCKET_STOP, so each pair is interchangeable wherever only the
	 * value is compared.
	 */
	public static final String RUN_SOCKET_INPLUG_STATE = "state";
	public static final String RUN_SOCKET_INPLUG_OPEN = "插座开";
	public static final String RUN_SOCKET_INPLUG_CLOSE = "插座关";
	public static final String RUN_PARAM_TIME = "RUN_PARAM_TIME";

	public static final String SCAN_TYPE_SHARE = "SCANTYPESHARE";// 二维码扫描分享注册
	public static final String SCAN_TYPE_DEVICE = "SCANTYPEDEVICE";// 二维码扫描设备注册
	public static final String SCAN_TYPE_TV_ID = "TV_ID";// 二维码扫描
	public static final String SCAN_TYPE_TV_WEB = "TV_WEB";// 二维码扫描
	public static final String SCAN_TYPE_TV_APP = "TV_APP";// 二维码扫描
	public static final String SCAN_TYPE_TV_SCENE_ID = "TV_SCENE_ID";
	/**
	 * The other TV scan values use an underscore after TV, but this one has none, so it cannot be
	 * built by joining TV_ and a suffix.
	 */
	public static final String SCAN_TYPE_TV_TYPE = "TVTYPE";

	// PUSH START
	public static final String PUSH_APP = "PUSH_APP";
	/**
	 * Push channel values all begin with PUSH_, so none equals the bare value of CATEGORY_PUSH.
	 */
	public static final String PUSH_BIGSCREEN = "PUSH_BIGSCREEN";
	public static final String PUSH_WECHAT = "PUSH_WECHAT";
	/**
	 * This is the two-character String 00, paired with INFRARED_TYPE_AIRCONTAINER's 01 further
	 * down; as Strings they never equal the int learn flags 0 and 1 under equals.
	 */
	public static final String INFRARED_TYPE_AIRCONTAINER_NOT = "00";// 红外按钮按钮
	public static final int INFRARED_BUTTONSTATE_LEARN_NOT = 0;// 是否学习按钮按钮
	/**
	 * INFRARED_BUTTONSTATION_INIT and INFRARED_BUTTONSTATE_LEARN_NOT are both 0, so an initial
	 * button state reads as not learned.
	 */
	public static final int INFRARED_BUTTONSTATION_INIT = 0;// 按钮状态
	/**
	 * The sixteen custom codes form a four-by-four grid counted in hexadecimal: button r-c maps to
	 * (r-1)*4 + (c-1), so 3-3 gives 8+2 = 10, written 000A, and 4-4 gives 15, written 000F. Keep
	 * the letters uppercase, because String comparison is case-sensitive.
	 */
	public static final String INFRARED_BUTTON_CUSTOM_11 = "0000";// 自定义红外按钮控制命令1-1
	public static final String INFRARED_BUTTON_CUSTOM_12 = "0001";// 自定义红外按钮控制命令1-2
	public static final String INFRARED_BUTTON_CUSTOM_13 = "0002";// 自定义红外按钮控制命令1-3
	public static final String INFRARED_BUTTON_CUSTOM_14 = "0003";// 自定义红外按钮控制命令1-4
	public static final String INFRARED_BUTTON_CUSTOM_21 = "0004";// 自定义红外按钮控制命令2-1
	public static final String INFRARED_BUTTON_CUSTOM_22 = "0005";// 自定义红外按钮控制命令2-2
	public static final String INFRARED_BUTTON_CUSTOM_23 = "0006";// 自定义红外按钮控制命令2-3
	public static final String INFRARED_BUTTON_CUSTOM_24 = "0007";// 自定义红外按钮控制命令2-4
	public static final String INFRARED_BUTTON_CUSTOM_31 = "0008";// 自定义红外按钮控制命令3-1
	public static final String INFRARED_BUTTON_CUSTOM_32 = "0009";// 自定义红外按钮控制命令3-2
	public static final String INFRARED_BUTTON_CUSTOM_33 = "000A";// 自定义红外按钮控制命令3-3
	public static final String INFRARED_BUTTON_CUSTOM_34 = "000B";// 自定义红外按钮控制命令3-4
	public static final String INFRARED_BUTTON_CUSTOM_41 = "000C";// 自定义红外按钮控制命令4-1
	public static final String INFRARED_BUTTON_CUSTOM_42 = "000D";// 自定义红外按钮控制命令4-2
	public static final String INFRARED_BUTTON_CUSTOM_43 = "000E";// 自定义红外按钮控制命令4-3
	public static final String INFRARED_BUTTON_CUSTOM_44 = "000F";// 自定义红外按钮控制命令4-4
	/**
	 * Template ids run 1 to 6, so 0 is never a template.
	 */
	public static final int INFRARED_TEMPLATE_AIRCONTAINER = 1;// 红外盒子款红外遥控器
	public static final int INFRARED_TEMPLATE_AIRCLEANER = 2;// 空气盒子款红外遥控器
	public static final int INFRARED_TEMPLATE_AIRPURIFIER = 3;// 空气净化器红外遥控器
	public static final int INFRARED_TEMPLATE_HUMIDIFIER = 4;// 加湿器红外遥控器
	public static final int INFRARED_TEMPLATE_TV = 5;// 电视机红外遥控器
	public static final int INFRARED_TEMPLATE_CUSTOM = 6;// 自定义类型红外遥控器

	public static final int INFRARED_TYPE_LEARN = 1;// 红外是否学习
	public static final int INFRARED_BUTTONSTATE_LEARN = 1;// 红外按钮是否学习
	/**
	 * Button counts are 12, 13, 14, 8 and 21; the TV count of 21 is larger than the ten digit keys
	 * and two custom TV keys below, which make 12.
	 */
	public static final int INFRARED_BUTTON_AIRCONTAINER = 12;// 红外按钮个数
	public static final int INFRARED_BUTTON_AIRPURIFIER = 13;// 净化器红外按钮个数
	public static final int INFRARED_BUTTON_AIRCLEANER = 14;// 空气盒子红外按钮个数
	public static final int INFRARED_BUTTON_HUMIDIFIER = 8;// 加湿器红外按钮个数
	public static final int INFRARED_BUTTON_TV = 21;// 电视机红外按钮个数

	public static final String INFRARED_TYPE_AIRCONTAINER = "01";// 红外按钮按钮
	/**
	 * INFRARED_CUSTOM equals CUSTOM above.
	 */
	public static final String INFRARED_CUSTOM = "CUSTOM";// 红外自定义网络
	public static final String INFRARED_TV = "TV";// 电视机
	/**
	 * TV digit keys are the one-character strings 0 to 9, so String.valueOf of a digit gives the
	 * matching value; for example String.valueOf(7) equals INFRARED_TV_7.
	 */
	public static final String INFRARED_TV_0 = "0";// 电视机0
	public static final String INFRARED_TV_1 = "1";// 电视机1
	public static final String INFRARED_TV_2 = "2";// 电视机2
	public static final String INFRARED_TV_3 = "3";// 电视机3
	public static final String INFRARED_TV_4 = "4";// 电视机4
	public static final String INFRARED_TV_5 = "5";// 电视机5
	public static final String INFRARED_TV_6 = "6";// 电视机6
	public static final String INFRARED_TV_7 = "7";// 电视机7
	public static final String INFRARED_TV_8 = "8";// 电视机8
	public static final String INFRARED_TV_9 = "9";// 电视机9
	
	/**
	 * These values begin with INFRARED_CUSTOM's value followed by an underscore, so startsWith on
	 * INFRARED_CUSTOM also matches them.
	 */
	public static final String INFRARED_TV_CUSTOM_0 = "CUSTOM_0";//电视机自定义键
	public static final String INFRARED_TV_CUSTOM_1 = "CUSTOM_1";// 电视机自定义键

	public static final String INFRAREDID = "INFRAREDID";// 自定义红外ID
	/**
	 * OP_BIG_TYPE 0 and OP_SMALL_TYPE 1 are declared on either side of BUTTONTYPE, whose value
	 * selects between them.
	 */
	public static final int OP_BIG_TYPE = 0;// 智能场景按钮大类
	public static final String BUTTONTYPE = "BUTTONTYPE";// 智能场景按钮类型
	public static final int OP_SMALL_TYPE = 1;// 智能场景按钮小类
	/**
	 * Trigger modes are TIME 0, SENSOR 1, MANNUAL 2, TIME_SLOT 3, 485 4 and SENSOR_MULTI 5, a
	 * contiguous 0 to 5 range declared out of numeric order; a new mode needs a value outside that
	 * range to stay distinct.
	 */
	public static final int TRIGGER_TYPE_SENSOR = 1;// 触发器模式传感器模式。
	public static final int TRIGGER_TYPE_MANNUAL = 2;// 触发器模式手动。
	public static final int TRIGGER_TYPE_TIME = 0;// 触发器模式定时。
	public static final int TRIGGER_TYPE_TIME_SLOT = 3;// 触发器模式时间段。
	public static final int TRIGGER_TYPE_485 = 4;// 触发器模式485。
	public static final int TRIGGER_TYPE_SENSOR_MULTI = 5;// 触发器模式多传感器。
	

	public static final String INFRARED_AIRPURIFIER = "AIRPURIFIER";// 空气净化器

	public static final String INFRARED_AIRCLEANER = "AIRCLEANER";// 空气盒子

	/**
	 * INFRARED_AIRCONTAINER is the only one of these four infrared device values with no TYPE_
	 * constant of equal value.
	 */
	public static final String INFRARED_AIRCONTAINER = "AIRCONTAINER";// 红外盒子

	public static final String INFRARED_HUMIDIFIER = "HUMIDIFIER";// 加湿器

	public static final String MANUFACTURER_IZHIWO = "IZHIWO";// 品牌-iZhiWo
	public static final String MANUFACTURER_IZHIWO_ACTION = "action";// 品牌-iZhiWo-操作
	public static final String MANUFACTURER_IZHIWO_ACTION_SWITCH = "relay";// 品牌-iZhiWo-开关控制
	public static final String MANUFACTURER_IZHIWO_TOPIC = "topic";// 品牌-iZhiWo-开关控制标识符
	public static final String MANUFACTURER_IZHIWO_VALUE = "value";// 品牌-iZhiWo-开关控制值
	/**
	 * The switch values here are the ints 0 and 1, while SOCKET_INPLUG_STATE_ON and _OFF are the
	 * Strings 1 and 0; equals between the two forms is false.
	 */
	public static final int MANUFACTURER_IZHIWO_VALUE_OFF = 0;// 品牌-iZhiWo控制值-关闭
	public static final int MANUFACTURER_IZHIWO_VALUE_ON = 1;// 品牌-iZhiWo控制值-开启

	public static final String MANUFACTURER = "MANUFACTURER";
	public static final String MANUFACTURER_HANERI = "HANWEI";// 品牌-汉威
	/**
	 * The previous value is the first dotted segment of this one, so when dispatching on prefixes
	 * the longer value has to be checked first.
	 */
	public static final String MANUFACTURER_WEIGUO = "HANWEI.WEIGUO";// 品牌-威果

	public static final String MANUFACTURER_LVCAI = "LVCAI";// 品牌-绿采

	/**
	 * RESULT_FAIL is 0 and RESULT_SUCCESS is 1, and the illegal-input results 2 to 4 below extend
	 * the same codes, so a test of result != RESULT_FAIL would also accept those.
	 */
	public static final int RESULT_SUCCESS = 1;
	public static final int RESULT_FAIL = 0;
	public static final String PUBLIC_XINFURUI = "1";// 芯孚瑞品牌

	public static final int RESULT_ILLEGAL_LINKAGESCENEPO = 2;
	public static final int RESULT_ILLEGAL_LINKAGETRIGGERPO = 3;
	public static final int RESULT_ILLEGAL_LINKAGERUNPO = 4;
	/**
	 * These are ints 1 and 0, while the public brand constant above them holds the String 1, and
	 * the two forms never compare equal.
	 */
	public static final int APP_IS_PUBLIC = 1;//app是公有
	public static final int APP_ISNOT_PUBLIC = 0;//app不是公有
	
	public static final String MANUFACTURER_SONGFEI = "SONGFEI";
	public static final String MANUFACTURER_JINGSONG = "JINGSONG";
	public static final String MANUFACTURER_XIANGTAI = "XIANGTAI";
	public static final String MANUFACTURER_REBORN = "REBORN";
	/**
	 * The next three values share one dotted first segment, and the third joins the other two
	 * suffixes with an underscore.
	 */
	public static final String MANUFACTURER_SHISHI_CLEAN = "SHISHI.CLEAN";
	public static final String MANUFACTURER_SHISHI_PURI = "SHISHI.PURI";
	public static final String MANUFACTURER_SHISHI_PURI_CLEAN = "SHISHI.PURI_CLEAN";
	
	public static final String MANUFACTURER_FRESH = "FRESH";//鲜世纪
	public static final String MANUFACTURER_JINGGE = "JINGGE";//芷之境
	public static final String MANUFACTURER_AIRSPA = "AIRSPA";//易洁 
	public static final String MANUFACTURER_AZK = "ORKAN";//爱森斯
	public static final String MANUFACTURER_BAYAIR = "BAYAIR";//贝坚
	
	// 蓝豹电动插座 start
	public static final String MANUFACTURER_BROADLINK = "BROADLINK";//博联
	public static final String MANUFACTURER_LANSHE = "LANSHE";//蓝射
	public static final String SSID = "ssid";
	public static final String PASSWD = "passwd";
	/**
	 * SMART_SCENE_SCENEID equals SCENEID above; SSID and PASSWD are lowercase keys, and lookups by
	 * String are case-sensitive.
	 */
	public static final String SMART_SCENE_SCENEID = "SCENEID";
	// 蓝豹电动插座 end
	
	// 智能灯泡 start
	public static final String MANUFACTURER_NAFENG = "NAFENG";//纳丰
	
	public static final String MANUFACTURER_NETRIVER = "NETRIVER";//网络江
	/**
	 * devId is camelCase, so it matches only that exact spelling.
	 */
	public static final String MANUFACTURER_NETRIVER_DEVID = "devId";
	public static final String MANUFACTURER_NETRIVER_STATE = "state";
	public static final int MANUFACTURER_NETRIVER_STATE_ON = 1;//开
	public static final int MANUFACTURER_NETRIVER_STATE_OFF = 0;//关
	// 智能灯泡 end
	
	public static final String MANUFACTURER_LECHENG = "LECHENG";//电商-乐橙
	
	public static final String MANUFACTURER_LUOYANGXINYU = "LUOYANGXINYU";//电商-鑫宇
	
	public static final String MANUFACTURER_LH_XFJ_01 = "LH-XFJ-01";//电商-乐橙_旧版空气检测仪标识
	
	/**
	 * The three values here differ only in their final two digits, and LH-XFJ-01 uses the same
	 * hyphen layout, so none is a prefix of another.
	 */
	public static final String MANUFACTURER_LH_SLZ_01 = "LH-SLZ-01";//计时插座的标识
	public static final String MANUFACTURER_LH_SLZ_02 = "LH-SLZ-02";//定时插座的标识
	public static final String MANUFACTURER_LH_SLZ_03 = "LH-SLZ-03";//声光插座的标识
	
	/**
	 * These three values extend the manufacturer value from the smart bulb group with a dot and a
	 * suffix, as the gateway type does, so a prefix test on that value matches all four.
	 */
	public static final String MANUFACTURER_NAFENG_NADPRO = "NAFENG.NADPRO";//纳丰空气检测器的标识
	public static final String MANUFACTURER_NAFENG_NAROWN = "NAFENG.NAROWN";//纳丰蜂鸣器的标识
	public static final String MANUFACTURER_NAFENG_NAZMAX = "NAFENG.NAZMAX";//纳丰4路开关的标识
	
	
	//红外转发器 start
	public static final String SOCKET_BLN_NOTINIT = "NOT_INIT";
	/**
	 * The four SOCKET_BLN_ connection states are distinct Strings; LOCAL here is unrelated to
	 * LINKAGE_STATE_LOCAL, which is the int 1.
	 */
	public static final String SOCKET_BLN_LOCAL = "LOCAL";
	public static final String SOCKET_BLN_REMOTE = "REMOTE";
	public static final String SOCKET_BLN_OFFLINE = "OFFLINE";
	public static final String ACTION_DATA_KEY = "data";
	public static final String A2SE_BLUETOOTH_DEVICEADDR = "DEVICEADDR";
	public static final String A2SE_BLUETOOTH_DEVICENAME = "DEVICENAME";
	/**
	 * A2SE_BLUETOOTH_NAME is a literal name, not a key like the two constants above it.
	 */
	public static final String A2SE_BLUETOOTH_NAME = "便携空气检测仪二代蓝牙版";
	//红外转发器 end
	
	//电动插座 start
	public static final String SOCKET_START = "插座开";
	public static final String SOCKET_STOP= "插座关";
	//电动插座 end
	
	//电动插座-思瓦特Inplug start
	public static final String SOCKET_INPLUG_STATE_ON = "1";
	public static final String SOCKET_INPLUG_STATE_OFF = "0";
	//电动插座-思瓦特Inplug end
	
	//触发器 start
	public static final String TRIGGER_CONTENT_LIST = "TRIGGER_CONTENT_LIST";//触发器接口数据集合
	/**
	 * Each TRIGGER_ key's value equals its own name, so none collides with the shorter keys
	 * elsewhere in this class.
	 */
	public static final String TRIGGER_SENSOR_DEVICEID = "TRIGGER_SENSOR_DEVICEID";//传感器模式，传感器deviceid
	public static final String TRIGGER_SENSOR_MEDIA = "TRIGGER_SENSOR_MEDIA";//传感器模式，传感器参数
	public static final String TRIGGER_SENSOR_START_SYMBOL = "TRIGGER_SENSOR_START_SYMBOL";//传感器模式，开始条件
	public static final String TRIGGER_SENSOR_START_THRESHOLD = "TRIGGER_SENSOR_START_THRESHOLD";//传感器模式，开始阀值
	public static final String TRIGGER_SENSOR_START = "TRIGGER_SENSOR_START";//传感器模式，开始执行动作
	public static final String TRIGGER_SENSOR_END_SYMBOL = "TRIGGER_SENSOR_END_SYMBOL";//传感器模式，结束条件
	public static final String TRIGGER_SENSOR_END_THRESHOLD = "TRIGGER_SENSOR_END_THRESHOLD";//传感器模式，结束阀值
	public static final String TRIGGER_SENSOR_END = "TRIGGER_SENSOR_END";//传感器模式，结束执行动作
	/**
	 * These are the Strings 1 and 0, equal to SOCKET_INPLUG_STATE_ON and _OFF.
	 */
	public static final String TRIGGER_SENSOR_SELECTE = "1";//传感器模式，选中
	public static final String TRIGGER_SENSOR_NOTSELECTE = "0";//传感器模式，未选中
	/**
	 * With a threshold of 30 and a reading of 35, the greater symbol 0 holds while equal 1 and
	 * less 2 do not.
	 */
	public static final int TRIGGER_SENSOR_SYMBOL_BIG = 0;//传感器模式，符号“大于”
	public static final int TRIGGER_SENSOR_SYMBOL_EQUAL = 1;//传感器模式，符号“等于”
	public static final int TRIGGER_SENSOR_SYMBOL_SMALL = 2;//传感器模式，符号“小于”
	
	/**
	 * The MULTI keys mirror the SENSOR keys with MULTI in place of SENSOR, plus
	 * TRIGGER_MULTI_SYMBOL for the relation between parameters.
	 */
	public static final String TRIGGER_MULTI_MEDIA = "TRIGGER_MULTI_MEDIA";//传感器传感器模式，多传感器参数
	public static final String TRIGGER_MULTI_START_SYMBOL = "TRIGGER_MULTI_START_SYMBOL";//传感器模式，开始条件
	public static final String TRIGGER_MULTI_START_THRESHOLD = "TRIGGER_MULTI_START_THRESHOLD";//传感器模式，开始阀值
	public static final String TRIGGER_MULTI_START = "TRIGGER_MULTI_START";//传感器模式，开始执行动作
	public static final String TRIGGER_MULTI_END_SYMBOL = "TRIGGER_MULTI_END_SYMBOL";//传感器模式，结束条件
	public static final String TRIGGER_MULTI_END_THRESHOLD = "TRIGGER_MULTI_END_THRESHOLD";//传感器模式，结束阀值
	public static final String TRIGGER_MULTI_END = "TRIGGER_MULTI_END";//传感器模式，结束执行动作
	public static final String TRIGGER_MULTI_SYMBOL = "TRIGGER_MULTI_SYMBOL";//传感器模式，多参数联动之间的关系
	
	/**
	 * With one condition true and one false, AND (0) gives false while OR (1) and XOR (3) give
	 * true; with both true, XOR gives false.
	 */
	public static final int TRIGGER_MULTI_SYMBOL_AND = 0;//传感器模式，多参数之间的关系，AND
	public static final int TRIGGER_MULTI_SYMBOL_OR = 1;//传感器模式，多参数之间的关系，OR
	public static final int TRIGGER_MULTI_SYMBOL_NOT = 2;//传感器模式，多参数之间的关系，NOT
	public static final int TRIGGER_MULTI_SYMBOL_XOR = 3;//传感器模式，多参数之间的关系，XOR
	
	public static final String TRIGGER_TIME_CYC_TIME = "TRIGGER_TIME_CYC_TIME";//时间模式，具体时间
	public static final String TRIGGER_TIME_CYC_DAY = "TRIGGER_TIME_CYC_DAY";//时间模式，星期
	public static final String TRIGGER_TIME_CYC_BGN = "TRIGGER_TIME_CYC_BGN";//时间模式，时间段开始执行动作
	public static final String TRIGGER_TIME_CYC_BGN_TIME = "TRIGGER_TIME_CYC_BGN_TIME";//时间模式，时间段时间开始
	public static final String TRIGGER_TIME_CYC_END = "TRIGGER_TIME_CYC_END";//时间模式，时间段结束执行动作
	public static final String TRIGGER_TIME_CYC_END_TIME = "TRIGGER_TIME_CYC_END_TIME";//时间模式，时间段时间结束
	
	/**
	 * Weekday codes are the Strings 1 to 7 starting from Sunday, the same numbering as
	 * java.util.Calendar's DAY_OF_WEEK, so String.valueOf(cal.get(Calendar.DAY_OF_WEEK)) on a
	 * Monday gives 2, the value of SMARTSCENE_DAY_MON.
	 */
	public static final String SMARTSCENE_DAY_SUN = "1";//时间模式，星期日
	public static final String SMARTSCENE_DAY_MON = "2";//时间模式，星期一
	public static final String SMARTSCENE_DAY_TUE = "3";//时间模式，星期二
	public static final String SMARTSCENE_DAY_WEN = "4";//时间模式，星期三
	public static final String SMARTSCENE_DAY_THU = "5";//时间模式，星期四
	public static final String SMARTSCENE_DAY_FRI = "6";//时间模式，星期五
	public static final String SMARTSCENE_DAY_SAT = "7";//时间模式，星期六
	
	/**
	 * The value repeats the identifier's spelling exactly, so it must be matched as written.
	 */
	public static final String TRIGEER_OPERATER_LIST = "TRIGEER_OPERATER_LIST";//触发器运算符传递
	
	public static final String TRIGGER_485_CTRL_TYPE = "TRIGGER_485_CTRL_TYPE";//485触发器控制类型
	public static final String TRIGGER_485_ADDR = "TRIGGER_485_ADDR";//485触发器地址码
	//触发器 end
	
	public static final String MANUFACTURER_HAOKONG_TOP_CB = "HAOKONG.TOP.CB";//炒菜机标识
	/**
	 * The five values here share one first segment, and the first three also share the middle
	 * segment TOP, so grouping by the first two segments separates them from the DOWN and WALL
	 * values.
	 */
	public static final String MANUFACTURER_HAOKONG_TOP_DK = "HAOKONG.TOP.DK";//灯控器标识
	public static final String MANUFACTURER_HAOKONG_TOP_CK = "HAOKONG.TOP.CK";//插座标识
	public static final String MANUFACTURER_HAOKONG_DOWN_YH = "HAOKONG.DOWN.YH";//烟感器标识
	public static final String MANUFACTURER_HAOKONG_WALL_QK = "HAOKONG.WALL.QK";//墙控标识

}
