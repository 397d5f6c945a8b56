/*
 * Holds the app's shared configuration: web addresses, server endpoint paths, numeric result and
 * error codes, and local storage paths. Most values are plain literals, but several are built from
 * other fields during static initialization, which runs top to bottom in declaration order.
 * SERVER_BASE_URI, UPDATE_URI and UPDATE_PUBLIC_URI read BASE_URI, and the storage paths read
 * Android's external storage directory through getSDPath. Fields that are not final can be
 * reassigned at runtime, but values derived from them at class load keep their first result. This
 * includes SHOT_PIC_LOC, whose timestamp is taken once when the class first loads, not on each
 * read.
 */
package com.wg.anionmarthome.service.constant;

import android.os.Environment;

import com.wg.util.DateUtils;

import java.io.File;

/**
 * Used only through static members, with no instance state; touching any field that is not a
 * compile-time constant triggers the whole initialization sequence below.
 */
public class ServerConstant {
	/**
	 * These addresses are public, static and not final, so any code can reassign them and later
	 * readers see the new value.
	 */
	public static String SHOP_URL = "http://m.vendor.example/Products.html";
	public static String DIY_URL = "http://m.vendor.example/Diy.html";
    public static String HISTORY_URL = "file:///android_asset/ui/devicemgr/history/index.html";
    public static String BBS_URL = "http://m.vendor.example";
    public static String HISTORY_ADD_URL = "http://www.vendor.example/AD.html";
    public static String APP_DOWNLOAD_LINK = "http://download.vendor.example/smart/download_link.html";
    public static String HEXIAOKEJI_URL = "http://www.partner1.example";
    public static String HEXIAOKEJI_SHOP_URL = "http://shop.partner1.example/s/954807281?wfr=c";
    public static String SHOP_BAYAIR_URL = "http://www.partner2.example";
    public static String QIXUAN_URL = "http://www.partner3.example/index.asp";
    public static String QIXUAN_SHOP_URL = "http://shop.partner3.example/mobile/?code=OAUTH_CODE&state=getOpenid";
    public static String LECHENGZHILENG_URL = "http://www.partner4.example";
    public static String AIRPAL_URL = "http://www.partner5.example";
    public static String XINYU_URL = "http://m.partner6.example";
    public static String NAFENG_URL = "http://www.partner7.example";
    /**
     * Holds the same value as QIXUAN_SHOP_URL; reassigning one does not change the other.
     */
    public static String LECHENGZHILENG_SHOP_URL = "http://shop.partner3.example/mobile/?code=OAUTH_CODE&state=getOpenid";
    public static String SHISHI_URL = "http://www.partner8.example";
    public static String WEISHI_URL = "http://www.partner9.example";
    public static String SHIDA_URL = "http://www.partner10.example";
    public static String WEISHI_SHOP_URL = "https://shop.partner9.example/";
    public static String AIRPAL_SHOP_URL = "http://shop.partner5.example/";
    public static String XINZHONGYUAN_SHOP_URL = "https://shop.partner11.example/";
    public static String SHISHI_SHOP_URL = "https://www.amazon.cn/s/ref=nb_sb_noss_1?__mk_zh_CN=亚马逊网站&url=search-alias%3Daps&field-keywords=examplebrand";
    public static String SHISHI_GOSHOP_URLD = "http://www.partner12.example";
    public static String WEISHI_JD_URL = "https://mall.partner9.example/index.html";
    
    public static String DEVICE_PROBLEMS = "http://m.vendor.example/FAQ.html";
    public static String DEVICE_INSTRUCTIONS = "http://m.vendor.example/Download.html";
    /**
     * Relative page paths with no host, unlike the absolute addresses above them.
     */
    public static final String DEVICE_MRG_WEB_ZHI_WO_SWITCH = "home/iZhiwo/socket.html";
    public static final String DEVICE_MRG_WEB_INPLUG_SWITCH = "home/netRiver/socket.html";
    
      /**
       * Must stay declared above SERVER_BASE_URI, UPDATE_URI and UPDATE_PUBLIC_URI. Static fields
       * initialize in textual order, and this one is not a compile-time constant, so reading it
       * before this line would yield null.
       */
      public static String BASE_URI = "http://server.vendor.example/smart/";
    public static String PUBLIC_XINFURUI = "http://www.partner14.example/";
    public static String PUBLIC_DEFAULT = "file:///android_asset/publicdefaulturl/publicdefaulturl.html";
    
    /**
     * Written out in full rather than built from BASE_URI, so setBaseUri has no effect on it.
     */
    public static final String DEVICE_NETWORK_TV = "http://server.vendor.example/smart/apksplace/configWifi.json";
    /**
     * Calls getBaseUri once, during class initialization, so it gets BASE_URI's starting value;
     * setBaseUri does not assign this field.
     */
    public static String SERVER_BASE_URI = getBaseUri();

    /**
     * Endpoint paths have no leading slash and come in two shapes: REST paths under rest/ and
     * action!method names. BASE_URI ends with a slash, so concatenating the two yields exactly one
     * separator.
     */
    public static final String WG_3_1 = "rest/coauth/appLogin";
    public static final String WG_3_2 = "user!sendCode";
    public static final String WG_3_3 = "user!doEditPw";
    public static final String WG_3_4 = "rest/coterminaluser/update";// 商家个人用户修改
    public static final String WG_3_4_1 = "user!register";// 注册
    public static final String WG_3_4_2 = "user!change";// 修改个人信息
    public static final String WG_3_4_3 = "user!doResetPw";// 修改密码
    public static final String WG_3_5 = "rest/coterminaluser/get";
    public static final String WG_3_6 = "rest/coterminaluser/list";
    public static final String WG_3_6_1 = "device!doSaveAddEquips";// pad添加终端
    public static final String WG_3_6_2 = "device!getDeviceList";
    public static final String WG_3_6_3 = "device!setDeviceLoc";
    public static final String WG_3_7 = "rest/iotgasrealtime/get";
    public static final String WG_3_7_2 = "device!delDevice";// 删除设备
    public static final String WG_3_7_3 = "device!updateDevice";// 修改设备
    public static final String WG_3_7_4 = "device!getDevice";
    public static final String WG_3_7_5 = "device!setCurDevice";
    public static final String WG_3_7_6 = "data!setCurDeviceLoc";
    /**
     * Same path string as WG_3_5.
     */
    public static final String WG_3_8 = "rest/coterminaluser/get";
    public static final String WG_3_8_1 = "data!doViewDetail";// 设备详情
    public static final String WG_3_8_1_BLN = "broadLink!getBroadLinkByDevId";// 根据设备ID查询
    public static final String WG_3_8_2 = "data!doListDetailHistory";// 所有历史记录(小时、天、月、年)
    public static final String WG_3_8_4 = "data!htmlHistoryFixedData";// 历史记录
    /**
     * An absolute address rather than a relative path like its neighbours, and equal to
     * HISTORY_ADD_URL.
     */
    public static final String WG_3_8_5 = "http://www.vendor.example/AD.html";
    public static final String WG_3_8_6 = "data!findDeviceHistory366DayArray";
    public static final String WG_3_8_7 = "data!findDeviceHistory24HourArray";
    public static final String WG_3_8_8 = "coappusercorp!add";// 添加公司接口
    public static final String WG_3_8_9 = "coappusercorp!getCorpDetail";// 获取公司名称详情
    public static final String WG_3_8_10 = "data!checkLatestSoftVer";// 获取最新版本
    public static final String WG_3_8_11 = "data!setCurDeviceConfig";// 总配置
    public static final String WG_3_8_12 = "data!getDeviceDownloadProgress";// 检测升级进度
    public static final String WG_3_9 = "rest/iotalarmhistory/list";
    public static final String WG_3_10 = "rest/iotairrealtime/get";
    public static final String WG_3_10_1 = "message!getMessageList";//消息列表查询
	public static final String WG_3_10_2 = "message!getMessageDetail";//消息详情
	public static final String WG_3_10_3 = "message!updateMessage";//更新消息
	public static final String WG_3_10_4 = "message!delMessage";//删除消息
    public static final String WG_3_11 = "rest/iotsmokerealtime/get";
    public static final String WG_3_11_2 = "device!addDeviceShare";//当前用户分享设备
    public static final String WG_3_11_3 = "device!delDeviceShare";//删除设备分享(管理员、分享者)
    public static final String WG_3_11_4 = "device!getAllShareView";//查看用户分享信息
    public static final String WG_3_11_5_2 = "device!updateDeviceFromShare";//取消分享将设备给别人(被分享者)
    public static final String WG_3_11_5_3 = "device!updateDeviceToShare";//取消分享将设备给别人(分享者)
    public static final String WG_3_11_6 = "device!getShareCount";//根据类型查看用户设备分享 的数量
    public static final String WG_3_11_7 = "device!addQuickResponsecode";//生成二维码
    public static final String WG_3_11_8 = "device!addQuickResponseUserShare";//分享设备
    public static final String WG_3_11_9 = "wx!getEwmByBindDevice";//绑定设备生成二维码
    public static final String WG_3_12 = "rest/cobusiness/get";
    public static final String WG_3_13 = "rest/coauth/yzm";
    public static final String WG_3_13_10 = "bigscreen!bind2Dbar";
    public static final String WG_3_13_11 = "bigscreen!bindBigScreen";
    public static final String WG_3_14 = "rest/coauth/regist";
    public static final String WG_3_15 = "rest/coauth/changePass";
    public static final String WG_3_16 = "rest/coterminaluser/bind";
    public static final String WG_3_16_1 = "linkageScene!add"; // 联动场景：新增场景信息
    public static final String WG_3_16_2 = "linkageScene!getList"; //联动场景：场景列表查询
    public static final String WG_3_16_3 = "linkageScene!delete";//联动场景：删除场景
    public static final String WG_3_16_4 = "linkageScene!getScene";//联动场景：查询场景详情
    public static final String WG_3_16_5 = "linkageScene!update";//联动场景：修改场景信息 
    public static final String WG_3_16_6 = "linkageScene!doScene";//联动场景：执行场景
    public static final String WG_3_16_7 = "linkageScene!getSceneRunState";//联动场景：查询场景状态——是否执行中
    public static final String WG_3_16_8 = "linkageScene!doUpdateSceneState";//联动场景：修改场景状态——执行中停止中
    
    public static final String WG_3_17 = "rest/coterminaluser/listByUser";
    public static final String WG_3_17_1 = "infrared!mergeInfrared";// 新增/修改遥控器按钮
    public static final String WG_3_17_2 = "infrared!findInfrareds";// 遥控器按钮列表
    public static final String WG_3_17_3 = "infrared!getInfrared";// 按钮详情
    public static final String WG_3_17_4 = "infrared!delInfrared";// 删除按钮
    public static final String WG_3_17_5 = "infrared!learnButton";// 学习对应红外
    public static final String WG_3_17_6 = "infrared!ctrlButton";// 下发对应红外
    public static final String WG_3_18 = "rest/coterminaluser/unbind";
    /**
     * A relative HTML page path, not a server action name.
     */
    public static final String WG_3_18_1 = "home/outdoor/outdoor.html";
    public static final String WG_3_18_2 = "bigscreen!getWeatherDetailInfo";
    public static final String WG_3_18_3 = "map!queryCityLocs";
    public static final String WG_3_18_4 = "map!queryDeviceLocAqis";
    public static final String WG_3_18_5 = "bigscreen!getWeatherForcastDetailInfo";
    public static final String WG_1_6_2_13 = "rest/coterminaluser/regJPush";
    
    //协议解析参数
    public static final String WG_3_19_1 = "linkageScene!do485";//485协议透传指令
    /**
     * Parameter calls use the device! prefix, except WG_3_19_1, which goes through linkageScene!.
     */
    public static final String WG_3_19_2 = "device!queryParamFuncs";//功能列表查询
    public static final String WG_3_19_3 = "device!queryParamDetail";//功能设置查询
    public static final String WG_3_19_4 = "device!setParamDetail";//功能设置修改
    public static final String WG_3_19_5 = "device!correctSensor";//矫正传感器
	// 下载地址
	public static final String UPDATE_URI =BASE_URI + "apksplace/version_yanwuSmart.xml";
    /**
     * Built from BASE_URI at class load, like UPDATE_URI above it, so both keep whatever host
     * BASE_URI held at that moment.
     */
    public static final String UPDATE_PUBLIC_URI =BASE_URI + "apksplace/version_wgSmart_public.xml";
	
	// SD根目录
	public static final String APP_FILE_ROOT = getSDPath() + "/";
	/**
	 * Queries the storage directory again instead of reusing APP_FILE_ROOT. With the root above,
	 * it gives /storage/emulated/0/airradio/.
	 */
	public static final String AIRRADIO_FILE_ROOT = ServerConstant.getSDPath() + "/airradio/";
	// 日志上传路径
	public static final String UPLOAD_LOGS_ADDR = ServerConstant.APP_FILE_ROOT + "crash/";
	// 广播
    public static final String BROAD_LOC = "com.hw.loc";
	

	/**
	 * Must stay below AIRRADIO_FILE_ROOT, which is not a compile-time constant. Read earlier, it
	 * would still be null, and string concatenation would produce nullhistory_record/.
	 */
	public static String HISTORY_RECORD_LOC = ServerConstant.AIRRADIO_FILE_ROOT+"history_record/";
	public static String HISTORY_DETAIL_LOC = ServerConstant.AIRRADIO_FILE_ROOT+"history_detail/";
	// 接口返回结果
	public static final int OPERATION_FAIL = 0;

	// 提醒页面-成功
	public static final int HINT_SUCCESS = 1;
	// 提醒页面-该终端未注册
	public static final int HINT_NO_REG = 2;
	// 提醒页面-该终端合法性验证未通过
	public static final int HINT_NO_LEGAL = 3;
	// 提醒页面-该终端已被注册
	public static final int HINT_ALREADY_REG = 4;
	// 提醒页面-身份认证失败
	public static final int HINT_AUTH = 5;
	/**
	 * Text for the same case as HINT_AUTH (identity authentication failed), kept as a String
	 * rather than an int code.
	 */
	public static final String HINT_AUTH2 = "身份认证失败";
	// 提醒页面-你来晚了，被分享的小伙伴已经改变主意收回这台设备，你就只能再跟他商量下啦。
	public static final int HINT_SHARE_OUTTIME = 6;
	// 提醒页面-该设备不存在，请重新选择分享设备
	public static final int HINT_SHARE_NODEVICE = 7;
	// 前端场景操作提示结果
	public static final int HINT_SCENE_ILLEGAL_EXE = 11;//提醒页面，该定时场景还没同步到云端服务器
	/**
	 * Scene result codes run from 11 to 18, leaving a gap after HINT_SHARE_NODEVICE's 7.
	 */
	public static final int HINT_SCENE_ILLEGAL_LINKAGESCENEPO = 12;//保存联动或定时，发送脚本的时候异常出错
	public static final int HINT_SCENE_ILLEGAL_LINKAGETRIGGERPO = 13;//保存或修改联动，发送触发点的时候异常出错
	public static final int HINT_SCENE_ILLEGAL_LINKAGERUNPO = 14;//保存或修改联动，发送执行点的时候异常出错
	public static final int HINT_SCENE_ILLEGAL_LINKAGESCENESEND = 15;//执行场景的时候异常出错
	public static final int HINT_SCENE_ILLEGAL_TERMINAL = 16;//场景操作——执行场景时，操作的终端有错误
	public static final int HINT_SCENE_ILLEGAL_ACTIVE = 17;//设置定时场景是否激活状态时异常，请联系后台管理人员
	public static final int HINT_SCENE_ILLEGAL_SYNC = 18;//定时场景同步失败
	/**
	 * 查询当前红外数据 错误码
	 */
	public static final int GETCURINFRAREDDATA_FAIL = 700;
	/**
	 * Each infrared error group shares a hundreds digit: x00 is the group's general failure and
	 * the following values name a specific missing input or storage step. This group uses 700 to
	 * 702.
	 */
	public static final int GETCURINFRAREDDATA_INFRAREDID_NULL = 701;
	public static final int GETCURINFRAREDDATA_REDIS_GET_NULL = 702;

	/**
	 * 按钮是否存在 错误码
	 */
	public static final int ISBUTTONEXIST_FAIL = 600;
	/**
	 * The button-existence group uses 600 to 605, with two storage-read cases and several
	 * missing-field cases.
	 */
	public static final int ISBUTTONEXIST_BUTTONINFO_NULL = 601;
	public static final int ISBUTTONEXIST_REDIS_GET_NULL = 602;
	public static final int ISBUTTONEXIST_BUTTONTYPE_NULL = 603;
	public static final int ISBUTTONEXIST_CODE_NULL = 604;
	public static final int ISBUTTONEXIST_INFRAREDID_NULL = 605;
	/**
	 * 确认按钮 错误码
	 */
	public static final int CONFIRMBUTTON_FAIL = 500;
	/**
	 * The confirm group uses 500 to 506 and is the only group with both a storage write failure
	 * (501) and a read failure (506).
	 */
	public static final int CONFIRMBUTTON_REDIS_SET_FAIL = 501;
	public static final int CONFIRMBUTTON_DEVICEID_NULL = 502;
	public static final int CONFIRMBUTTON_BUTTONTYPE_NULL = 503;
	public static final int CONFIRMBUTTON_TOKEN_NULL = 504;
	public static final int CONFIRMBUTTON_INFRAREDID_NULL = 505;
	public static final int CONFIRMBUTTON_REDIS_GET_FAIL = 506;

	/**
	 * 执行红外控制按钮 错误码
	 */
	public static final int CTRLBUTTON_FAIL = 300;
	/**
	 * The control group uses 300 to 305. A message-queue send failure takes 301, the slot where
	 * the confirm group puts its storage write failure.
	 */
	public static final int CTRLBUTTON_SEND_MQ_FAIL = 301;
	public static final int CTRLBUTTON_DEVICEID_NULL = 302;
	public static final int CTRLBUTTON_BUTTONTYPE_NULL = 303;
	public static final int CTRLBUTTON_TOKEN_NULL = 304;
	public static final int CTRLBUTTON_INFRAREDID_NULL = 305;

	// 学习按钮 错误码
	public static final int LEARNBUTTON_FAIL = 400;
	/**
	 * The learn group mirrors the control group's 401 to 404 and adds 405 and 406, which the
	 * control group lacks.
	 */
	public static final int LEARNBUTTON_SEND_MQ_FAIL = 401;
	public static final int LEARNBUTTON_DEVICEID_NULL = 402;
	public static final int LEARNBUTTON_BUTTONTYPE_NULL = 403;
	public static final int LEARNBUTTON_TOKEN_NULL = 404;
	public static final int LEARNBUTTON_CTRLTYPE_NULL = 405;
	public static final int LEARNBUTTON_TEMP_NULL_FAIL = 406;
	
	/**
	 * 红外编码来源：1、电器直接控制 2、用户点击编码对照控制 3、用户自己学习编码 用户本地表
	 */
	public static final int INFRARED_SOURCE_CONTRL_INT = 1;
	public static final int INFRARED_SOURCE_COMPARECODE_INT = 2;
	public static final int INFRARED_SOURCE_LEARN_INT = 3;
	/**
	 * Aliases holding the same numbers as the _INT fields. As final int constants, both sets are
	 * inlined into calling code at compile time, so changing a value means recompiling every
	 * caller.
	 */
	public static final int INFRARED_SOURCE_CONTRL = INFRARED_SOURCE_CONTRL_INT;
	public static final int INFRARED_SOURCE_COMPARECODE = INFRARED_SOURCE_COMPARECODE_INT;
	public static final int INFRARED_SOURCE_LEARN = INFRARED_SOURCE_LEARN_INT;
	/**
	 * Both location addresses already carry a query string, so any further parameter must start
	 * with an ampersand, not a question mark.
	 */
	public static final String LOC_INFO = "http://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_AK&output=json"; // 百度定位
	public static final String LOC_BY_IP_INFO = "http://api.map.baidu.com/location/ip?ak=YOUR_BAIDU_AK";
	/**
	 * Numeric codes are stored as Strings so leading zeros survive; as an int, 010102 would be
	 * read as an octal literal.
	 */
	public static final String SH01_01_01_02 = "010102";     //设备控制
	public static final String SH01_01_01_03 = "010103";   //设备定时控制
	public static final String SH01_01_01_04 = "010104";   //设备联动控制
	public static final String SH01_01_01_07 = "010107";
	/**
	 * A REST path, unlike the numeric codes around it.
	 */
	public static final String SH01_02_01_02 = "rest/iotdevicehistory/list";
	public static final String SH01_02_02_01 = "01020201";
	public static final String SH01_02_03_01 = "s007!getAllSolution";   //获取全部方案信息列表
	public static final String SH01_02_03_02 = "s007!getSolutionsByCondition";   //根据用户条件获取方案信息
	public static final String SH01_05_01_02_01 = "s006!doAddMessage";
	public static final String SH01_05_01_02_02 = "s006!doListMessage";
	/**
	 * 本地目录
	 */
	public static String SHOT_PIC_LOC = ServerConstant.APP_FILE_ROOT + "DCIM/Camera/" + "AirRadio_" + DateUtils.getCurrentDateTime() + ".jpg";

	/**
	 * Returns BASE_URI's value at the time of each call, whereas SERVER_BASE_URI read it only
	 * once.
	 */
	public static String getBaseUri() {
		return BASE_URI;
	}

	/**
	 * Replaces BASE_URI only. SERVER_BASE_URI, UPDATE_URI and UPDATE_PUBLIC_URI were built at
	 * class load and keep the old host. The value is stored as given, with no check for null or a
	 * trailing slash.
	 */
	public static void setBaseUri(String s) {
		BASE_URI = s;
	}

	/**
	 * 获取sd目录
	 * 
	 * @return
	 */
	private static String getSDPath() {
		// java.io.File normalizes its path, so toString returns the storage root with no trailing
		// separator; that is why APP_FILE_ROOT and AIRRADIO_FILE_ROOT add one.
		File sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
		return sdDir.toString();
	}
}
