/*
 * A base Android service receives in-app command broadcasts and routes each one to an abstract
 * executeXxx hook that a subclass implements. It also keeps the logged-in user id and session
 * token in static fields that every caller in the process shares. On creation it registers
 * ActionReceiver for three activity-named actions and then loads the stored user. Each received
 * intent's extras are wrapped in a Message and passed to actionHandler, which reads the nested
 * "action" bundle, matches its "name" and unpacks the keys that command needs. Results go back
 * through the static send2Activity overloads, which broadcast a bundle under an action named after
 * SmartHomeService and limited to this app's package.
 */
package com.wg.anionmarthome.service.base;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.wg.anionmarthome.handler.ServerUserHandler;
import com.wg.anionmarthome.login.LoginActivity;
import com.wg.anionmarthome.po.po.AppUserPO;
import com.wg.anionmarthome.po.po.City;
import com.wg.anionmarthome.po.po.DevicePO;
import com.wg.anionmarthome.po.po.DeviceScanPO;
import com.wg.anionmarthome.po.po.LinkagePO;
import com.wg.anionmarthome.po.po.SoluChkSumPO;
import com.wg.anionmarthome.scan.ScanHomeActivity;
import com.wg.anionmarthome.service.AppParam;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.ui.UIActivity;
import com.wg.util.Ln;

/**
 * Subclasses supply every executeXxx hook, and this class supplies receiver registration, bundle
 * unpacking and the shared login state. To add a command, add a branch in actionHandler and a
 * matching abstract method here.
 */
public abstract class SmartHomeServiceBase extends Service
{
	/**
	 * Set to the service itself in onCreate. It is null until then, so code that runs before
	 * onCreate cannot use it.
	 */
	protected Context mContext;
	
	/**
	 * Stays null until initReceiver builds it. The null check there prevents a second
	 * registration, and onDestroy unregisters only when this is non-null.
	 */
	protected ActionReceiver receiver = null;

	/**
	 * Static, so all service instances and every static helper below share one value. It starts as
	 * the empty string, which isLogin and initUser(Context) treat as not logged in, and the
	 * setters can also make it null, which is treated the same way.
	 */
	public static String userId = "";
	
	/**
	 * Static session token that is paired with userId. getUsrSesStr appends it to request URLs,
	 * and isLogin checks it for null or empty before falling back to the userId-only test.
	 */
	public static String sessionId = "";
	
	@Override
	public IBinder onBind(Intent intent)
	{
		// Bind requests get no IBinder, so callers reach this service through the broadcasts that
		// ActionReceiver handles, not through a bound interface.
		return null;
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		// This must be assigned before intiService, because initUser passes mContext to
		// ServerUserHandler.getInstance.
		mContext = this;
		
		// Registration comes first, so the receiver exists before the user fields are loaded from
		// storage.
		intiService();
	}
	
	/**
	 * 
	 * 功能：初始化Service，注册用户
	 * @return
	 * void
	 */
	private void intiService()
	{
        //注册广播接受器
        initReceiver();

        //初始化用户ID和session
        initUser();

        //开启任务调度
        initTaskSchedule();

        //初始化数据
        initData();
	}
	
    private void initData()
    {

    }
    
	/**
	 * 功能：初始化用户
	 * @return
	 * void
	 */
	private void initUser()
	{
		try
		{
			// The handler is obtained for this service's Context and supplies the stored
			// application user parameters.
			ServerUserHandler loginH = ServerUserHandler.getInstance(mContext);
			AppParam userPO = loginH.getAppUserPO();
			// When no stored user exists, userId and sessionId keep whatever values they already
			// had, which is the empty string on a fresh process.
			if (userPO != null)
			{
				
				// The stored token becomes the session id, and the app user id becomes userId.
				// Both are read from the same AppParam object, so they stay consistent with each
				// other.
				sessionId = userPO.getToken();
				userId = userPO.getAppUserId();
			}
		}
		catch (Exception e)
		{
			// Any failure is only logged, and both static fields stay unchanged rather than being
			// cleared.
			Ln.e(e, "没有获取到UserId和SessionID");
		}
	}
	
    /**
     * 功能：判断用户ID是否已初始化
     * return boolean
     */
    public static boolean initUser(final Context ctx)
    {
        try
        {
            // For example, userId "u1" returns true, while "" or null falls through to false.
            if(null != userId && !"".equals(userId)){
            return true;
            }
        }
        catch (Exception e)
        {
            // doNothing
        }
        return false;
    }
    
    /**
     * 功能：初始化帐户
     * @param userId2
     * @param token
     */
    public static void initAccount(String userId2, String token)
    {
        SmartHomeServiceBase.userId = userId2;
        SmartHomeServiceBase.sessionId = token;
    }
	
	
	/**
	 * 
	 * 功能：初始化定时任务
	 * @return
	 * void
	 */
	private void initTaskSchedule()
	{

	}
	
	/**
	 * 功能：注册广播接收器
	 ** @return void
	 */
	private void initReceiver()
	{
		// Guards against registering twice. A second registration would leave an extra receiver
		// that onDestroy never unregisters.
		if (receiver == null)
		{
			Ln.i("注册Service广播接收器");
			try
			{
				// The filter's action strings are fully qualified class names, so a sender must
				// use, for example, LoginActivity.class.getName() as the intent action for this
				// receiver to get it.
				receiver = new ActionReceiver();
				IntentFilter iFilter = new IntentFilter();
				iFilter.addAction(LoginActivity.class.getName());
				iFilter.addAction(UIActivity.class.getName());
				iFilter.addAction(ScanHomeActivity.class.getName());
				// Android 13起只接收本应用发出的请求
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
				{
					// From API 33, RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent by
					// this app's own components.
					registerReceiver(receiver, iFilter, Context.RECEIVER_NOT_EXPORTED);
				}
				else
				{
					// Older API levels have no export flag, so the receiver is registered with the
					// plain two-argument call.
					registerReceiver(receiver, iFilter);
				}
			}
			catch (Exception e)
			{
				// A registration failure is printed and then ignored, so the service keeps running
				// with no command input.
				e.printStackTrace();
			}
		}
	}
	
    /**
     * 功能：返回加入用户信息后的URL
     * @param paramUri
     * @return
     */
    public static String getUsrSesStr(String paramUri)
    {
        // For example, "/api" with userId "u1" and sessionId "s1" becomes
        // "/api?USERID=u1&SESSIONID=s1". The input must not already contain a query string,
        // because "?" is always added.
        StringBuilder strBulider = new StringBuilder(paramUri);
        strBulider.append("?USERID=").append(SmartHomeServiceBase.userId);
        strBulider.append("&SESSIONID=").append(SmartHomeServiceBase.sessionId);
        return strBulider.toString();
    }

    /**
     * 功能：获取URL后拼接的userId及sessionId信息参数字符串
     * @return
     */
    public static String getUsrSesStr()
    {
        // The result starts with "&" so it can follow an existing query. For example, "/api?X=1"
        // plus this string gives "/api?X=1&USERID=u1&SESSIONID=s1".
        StringBuilder strBulider = new StringBuilder();
        strBulider.append("&USERID=").append(SmartHomeServiceBase.userId);
        strBulider.append("&SESSIONID=").append(SmartHomeServiceBase.sessionId);
        return strBulider.toString();
    }
    
	/**
	 * This is an inner, non-static class so it can reach the enclosing service's actionHandler.
	 * The result is that each broadcast is processed on that handler's thread rather than inside
	 * onReceive.
	 */
	public class ActionReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// All the intent's extras become the message data. The handler then expects the
			// command bundle to sit under the "action" extra, in the same shape that send2Activity
			// builds.
			Bundle bundle = intent.getExtras();
			
			// A fresh Message is created for each broadcast, so no state carries over between
			// commands.
			Message msg = new Message();
			msg.setData(bundle);
			
			try
			{
				// Exceptions while posting are logged here. Errors that occur later inside
				// handleMessage are caught by the handler's own try.
				SmartHomeServiceBase.this.actionHandler.sendMessage(msg);
			}
			catch (Exception e)
			{
				Ln.e(e, "Service异常！");
			}
		}
	}
	
    /**
     * Writes into the caller's own bundle, so any existing "result", "name", "message" or "type"
     * entries are overwritten. A null bundle throws inside the try and is only logged.
     */
    @SuppressWarnings("deprecation")
    public static void send2Activity(Context ctx, Bundle bundle, String action,
            int serialNum, boolean isSuccess, String message)
    {
        try
        {
            Intent intent = new Intent();
            bundle.putBoolean("result", isSuccess);
            bundle.putString("name", action);
            bundle.putString("message", message);
            bundle.putInt("type", serialNum);
            // The receiving side reads this nested bundle back with getBundle("action"), the same
            // key that actionHandler uses.
            intent.putExtra("action", bundle);
            // The action string is SmartHomeService's class name, so activities listening for that
            // name receive every reply from all four overloads.
            intent.setAction(SmartHomeService.class.getName());
            // Setting the package restricts delivery to components of this app.
            intent.setPackage(ctx.getPackageName());
            ctx.sendBroadcast(intent);
        }
        catch (Exception e)
        {
            Ln.e(e, "catch异常");
        }
    }

    /**
     * Builds a new bundle and adds the device object under "DEVICEPO", so a listener can read both
     * the status fields and the device from one broadcast.
     */
    @SuppressWarnings("deprecation")
    public static void send2Activity(Context ctx, String action,
            int serialNum, boolean isSuccess, String message, DevicePO po)
    {
        try
        {
            Bundle bundle = new Bundle();
            bundle.putBoolean("result", isSuccess);
            bundle.putString("name", action);
            bundle.putString("message", message);
            bundle.putInt("type", serialNum);
            bundle.putSerializable("DEVICEPO", po);
            Intent intent = new Intent();
            intent.putExtra("action", bundle);
            intent.setAction(SmartHomeService.class.getName());
            intent.setPackage(ctx.getPackageName());
            ctx.sendBroadcast(intent);
        }
        catch (Exception e)
        {
            Ln.e(e, "catch异常");
        }
    }
    
    /**
     * This is the plainest variant, carrying only result, name, message and type, each in a fresh
     * bundle.
     */
    @SuppressWarnings("deprecation")
    public static void send2Activity(Context ctx, String action, int serialNum, 
            boolean isSuccess, String message)
    {
        try
        {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("result", isSuccess);
            bundle.putString("name", action);
            bundle.putString("message", message);
            bundle.putInt("type", serialNum);
            intent.putExtra("action", bundle);
            intent.setAction(SmartHomeService.class.getName());
            intent.setPackage(ctx.getPackageName());
            ctx.sendBroadcast(intent);
        }
        catch (Exception e)
        {
            Ln.e(e, "catch异常");
        }
    }
    
    /**
     * resultJsonStr is stored under the "message" key, so receivers read a JSON reply from the
     * same key that the other overloads use for text.
     */
    @SuppressWarnings("deprecation")
    public static void send2Activity(Context ctx, String action, int serialNum, String resultJsonStr, 
            boolean isSuccess, String message)
    {
        try
        {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("result", isSuccess);
            bundle.putString("name", action);
            bundle.putString("message", resultJsonStr);
            bundle.putInt("type", serialNum);
            intent.putExtra("action", bundle);
            intent.setAction(SmartHomeService.class.getName());
            intent.setPackage(ctx.getPackageName());
            ctx.sendBroadcast(intent);
        }
        catch (Exception e)
        {
            Ln.e(e, "catch异常");
        }
    }

	/**
	 * 按广播中的action名称分发到对应的execute方法
	 */
	private Handler actionHandler = new Handler()
	{		
		@Override
		public void handleMessage(Message msg)
		{
			try
			{
				// A message whose intent lacked an "action" extra yields null here. The next line
				// then throws, and the catch at the end logs the error.
				Bundle bundle = msg.getData().getBundle("action");
				String action = bundle.getString("name");
				// getInt returns 0 when "type" is absent. Commands that forward type therefore
				// receive 0 unless the sender set it.
				int type = bundle.getInt("type");
				// Every branch below is a separate if, so all comparisons run for each message.
				// Because the action names are distinct, only one branch fires. A null name throws
				// here and is logged.
				if(action.equals("WG_1_1_2"))
				{
				    String param = bundle.getString("param");
				    executeWG_1_1_2(param);
				}
                if (action.equals("WG_1_1_4_1"))
                {
                    String phone = bundle.getString("PHONE");
                    executeWG_1_1_4_1(phone);
                }
                if (action.equals("WG_1_1_4_2"))
                {
                    String param = bundle.getString("param");
                    executeWG_1_1_4_2(param);
                }
                if (action.equals("WG_1_6_5_1"))
                {
                    // The cast assumes the sender put an AppUserPO under "po". Any other type
                    // throws ClassCastException, which the outer catch handles.
                    AppUserPO po = (AppUserPO) bundle.getSerializable("po");
                    executeWG_1_6_5_1(po);
                }
                if (action.equals("WG_1_6_5_2"))
                {
                    String param = bundle.getString("param");
                    executeWG_1_6_5_2(param);
                }
                if (action.equals("WG_1_1_3"))
                {
                    String phone = bundle.getString("PHONE");
                    String newPassword = bundle.getString("NEW");
                    String validateCode = bundle.getString("VALIDATECODE");
                    String zone = bundle.getString("ZONE");
                    // Keys are read individually. Any missing key arrives as null in the
                    // corresponding argument.
                    executeWG_1_1_3(phone, newPassword, validateCode, zone);
                }
                if(action.equals("WG_1_8_1_1")){
                    String ssid=bundle.getString("ssid");
                    String passwd=bundle.getString("passwd");
                    // The serial type read above is forwarded, so the subclass can echo it back
                    // through send2Activity.
                    executeWG_1_8_1_1(ssid, passwd,type);
                }
                if(action.equals("WG_1_8_1_3")){
                    String ssid=bundle.getString("ssid");
                    String passwd=bundle.getString("passwd");
                    executeWG_1_8_1_3(ssid, passwd,type);
                }
                if(action.equals("WG_1_8_1_4")){
                    String ssid=bundle.getString("ssid");
                    String passwd=bundle.getString("passwd");
                    executeWG_1_8_1_4(ssid, passwd,type);
                }
                if(action.equals("WG_1_3_11_2")){
                    String poType=bundle.getString("POTYPE");
                    String id=bundle.getString("DEVICEID");
                    executeWG_1_3_11_2(poType,id,type);
                }
                if(action.equals("WG_1_3_11_3")){
                    String editDeviceKey=bundle.getString("EDITDEVICEKEY");
                    String poType=bundle.getString("POTYPE");
                    executeWG_1_3_11_3(editDeviceKey,poType,type);
                }
                if (action.equals("WG_1_3_11_4"))
                {
                    String ids = bundle.getString("IDS");
                    String toPhone = bundle.getString("TOPHONE");
                    // TOSHARED and LIMIT are ints that default to 0 when the sender omits them.
                    int toShared = bundle.getInt("TOSHARED");
                    int limit = bundle.getInt("LIMIT");
                    String nickname = bundle.getString("NICKNAME");
                    String shareId = bundle.getString("SHAREID");
                    executeWG_1_3_11_4(ids, toPhone, toShared, limit, nickname, shareId);
                }
                if(action.equals("WG_1_2_1_1")){
                    String tvId = bundle.getString("TV_ID");
                    String tvSceneId = bundle.getString("TV_SCENE_ID");
                    String token = bundle.getString("TOKEN");
                    String locationId = bundle.getString("LOCATION");
                    // The arguments are reordered to match the hook's signature: type first, then
                    // the scene id, and then the TV id.
                    executeWG_1_2_1_1(type,tvSceneId,tvId,token,locationId);
                }
                if(action.equals("WG_1_2_2"))
                {
                    String param = bundle.getString("param");
                    executeWG_1_2_2(param,type);
                }
                if(action.equals("WG_1_2_3"))
                {
                    executeWG_1_2_3(type);
                }
                if(action.equals("WG_1_2_4"))
                {
                    String param = bundle.getString("param");
                    executeWG_1_2_4(param);
                }
                if(action.equals("WG_1_2_5"))
                {
                    String param = bundle.getString("param");
                    executeWG_1_2_5(param,type);
                }
                if (action.equals("WG_1_2_6"))
                {
                    String param = bundle.getString("param");
                    String id = bundle.getString("DEVICEID");
                    executeWG_1_2_6(id, param);
                }
                if (action.equals("WG_1_2_7"))
                {
                    String param = bundle.getString("param");
                    String id = bundle.getString("DEVICEID");
                    executeWG_1_2_7(id, param);
                }
                if(action.equals("WG_1_2_8"))
                {
                    String param = bundle.getString("param");
                    executeWG_1_2_8(param);
                }
                if(action.equals("WG_1_2_9"))
                {
                    String param = bundle.getString("param");
                    String id = bundle.getString("DEVICEID");
                    executeWG_1_2_9(id, param);
                }
                if(action.equals("WG_1_2_10"))
                {
                    String param = bundle.getString("param");
                    String id = bundle.getString("DEVICEID");
                    executeWG_1_2_10(id, param);
                }
                if(action.equals("WG_1_6_2_13"))
                {
                    String param = bundle.getString("param");
                    String regId = bundle.getString("regId");
                    // The regId is read from a lowercase key, unlike most of the upper-case keys
                    // in this handler.
                    executeWG_1_6_2_13(regId, param);
                }
                if(action.equals("WG_1_2_11"))
                {
                    String param = bundle.getString("param");
                    executeWG_1_2_11(param,type);
                }
                if(action.equals("WG_1_2_12"))
                {
                    String param = bundle.getString("param");
                    executeWG_1_2_12(param,type);
                }

                if(action.equals("WG_1_2_13"))
                {
                    String param = bundle.getString("param");
                    String id = bundle.getString("DEVICEID");
                    executeWG_1_2_13(id, param);
                }
                if(action.equals("WG_1_2_14"))
                {
                    String param = bundle.getString("param");
                    executeWG_1_2_14(param);
                }

                if(action.equals("WG_1_2_15"))
                {
                    String param = bundle.getString("param");
                    String tel = bundle.getString("TEL");
                    String devId = bundle.getString("DEVICEID");
                    String regId = bundle.getString("regId");
                    
                    // The device id is passed before the phone number, matching the abstract
                    // signature's parameter order.
                    executeWG_1_2_15(param, devId,tel,regId);
                }

                if(action.equals("WG_1_2_16"))
                {
                    String param = bundle.getString("param");
                    executeWG_1_2_16(param,type);
                }
                if(action.equals("WG_1_2_17"))
                {
                    String param = bundle.getString("param");
                    String tel = bundle.getString("TEL");
                    String devId = bundle.getString("DEVICEID");
                    
                    executeWG_1_2_17(param, devId,tel);
                }
                if (action.equals("WG_1_6_1_1"))
                {
                    // This command carries no parameters, and only its name selects it.
                    executeWG_1_6_1_1();
                }

                if (action.equals("WG_1_6_1_2"))
                {
                    String messageid = bundle.getString("MESSAGEID_KEY");
                    executeWG_1_6_1_2(messageid);
                }

                if (action.equals("WG_1_6_1_5"))
                {
                    String messageid = bundle.getString("MESSAGEID_DEL");
                    executeWG_1_6_1_5(messageid);
                }

                if (action.equals("WG_1_6_1_6"))
                {
                    String messageid = bundle.getString("MESSAGEID");
                    String readstates = bundle.getString("READSTATES");
                    executeWG_1_6_1_6(messageid, readstates);
                }

                if (action.equals("WG_1_6_2_2"))
                {
                    String deviceshare = bundle.getString("DEVICESHARE");
                    String usershare = bundle.getString("USERSHARE");
                    executeWG_1_6_2_2(deviceshare, usershare);
                }
                if (action.equals("WG_1_6_2_3_2"))
                {
                    String id = bundle.getString("ID");
                    String alias = bundle.getString("ALIAS");
                    executeWG_1_6_2_3_2(id, alias);
                }
                if (action.equals("WG_1_6_2_4_1"))
                {
                    String deviceId = bundle.getString("DEVICEID");
                    String fromphone = bundle.getString("FROMPHONE");
                    String potype = bundle.getString("POTYPE");
                    // The device id is read first but passed second, because the hook takes
                    // fromphone first.
                    executeWG_1_6_2_4_1(fromphone, deviceId, potype);
                }
                if (action.equals("WG_1_6_2_4_2"))
                {
                    String toPhone = bundle.getString("SHAREPARAMPHONEKEY");
                    executeWG_1_6_2_4_2(toPhone);
                }
                if (action.equals("WG_1_6_2_5"))
                {
                    String fromphone = bundle.getString("FROMPHONE");
                    executeWG_1_6_2_5(fromphone);
                }
                if (action.equals("WG_1_6_2_6"))
                {
                    String ids = bundle.getString("IDS");
                    String fromphone = bundle.getString("FROMPHONE");
                    String deviceId = bundle.getString("DEVICEID");
                    executeWG_1_6_2_6(ids, fromphone, deviceId);
                }
                if (action.equals("WG_1_6_2_7"))
                {
                    String sharedevices = bundle.getString("SHAREDEVICES");
                    String validate = bundle.getString("VALIDATE");
                    executeWG_1_6_2_7(sharedevices, validate);
                }
                if (action.equals("WG_1_6_2_3"))
                {
                    String deviceId = bundle.getString("DEVICEID");
                    String deviceType = bundle.getString("DEVICETYPE");
                    executeWG_1_6_2_3(deviceId, deviceType);
                }
                if (action.equals("WG_1_6_2_8"))
                {
                    String shareid = bundle.getString("SHAREID");
                    String usershare = bundle.getString("USERSHARE");
                    executeWG_1_6_2_8(shareid, usershare);
                }

                    // The same flat if pattern continues here. Only the indentation differs from
                    // the branches above.
                    if (action.equals("WG_1_6_2_9"))
                    {
                        String timeType = bundle.getString("TIMETYPE");
                        String sensorType = bundle.getString("SENSORTYPE");
                        executeWG_1_6_2_9(timeType, sensorType);
                    }

                    if (action.equals("WG_1_6_2_11"))
                    {
                        // These locals shadow the static userId and sessionId. The values come
                        // from the bundle, and reading them leaves the shared login fields
                        // untouched.
                        String userId = bundle.getString("USERID");
                        String sessionId = bundle.getString("SESSIONID");
                        String companyId = bundle.getString("COMPANYID");
                        executeWG_1_6_2_11(userId, sessionId, companyId);

                    }

                    // From this point an else-if chain links WG_1_6_2_12 with the three generic
                    // actions. At most one of the four runs for each message.
                    if (action.equals("WG_1_6_2_12"))
                    {
                        String userId = bundle.getString("USERID");
                        executeWG_1_6_2_12(userId);

                    }
                    else if (action.equals("s006!doAddMessage"))
                    {
                        // These three action names hand the whole nested bundle to execute, so the
                        // subclass reads whatever keys those commands need.
                        execute(bundle);
                    }
                    else if (action.equals("s006!doListMessage"))
                    {
                        execute(bundle);
                    }
                    else if(action.equals("rest/iotdevicehistory/list"))
                    {
                        execute(bundle);
                    }
                    
                    if (action.equals("WG_1_3_1"))
                    {
                        LinkagePO linkage = (LinkagePO) bundle.getSerializable("LINKAGE");
                        executeWG_1_3_1(linkage);
                    }
                    // Fourteen action names share one hook. The action string is passed along so
                    // the subclass can tell them apart, while each one carries the device under
                    // the same "DEVICE" key.
                    if (action.equals("WG_1_3_2") || action.equals("WG_1_3_3")
                            || action.equals("WG_1_3_4") || action.equals("WG_1_3_5")
                            || action.equals("WG_1_3_6") || action.equals("WG_1_3_7") 
                            || action.equals("WG_1_3_8") || action.equals("WG_1_3_9")
                            || action.equals("WG_1_3_10") || action.equals("WG_1_3_11")
                            || action.equals("WG_1_3_13") || action.equals("WG_1_3_16") 
                            || action.equals("WG_1_3_20") || action.equals("WG_1_3_3_1"))
                    {
                        DevicePO po = (DevicePO) bundle.getSerializable("DEVICE");
                        executeWG_1_3_BindDevices(action,po,type);
                    }

                    
                    if (action.equals("WG_1_3_14"))
                    {
                        DevicePO po = (DevicePO) bundle.getSerializable("DEVICE");
                        // This command carries two objects: the device under "DEVICE" and the scan
                        // result under "NET_RIVER_DEVICE_PO".
                        DeviceScanPO scanPo = (DeviceScanPO) bundle.getSerializable("NET_RIVER_DEVICE_PO");
                        executeWG_1_3_14(action,po,scanPo,type);
                    }
                    
					if (action.equals("WG_1_3_15"))
					{
						String id = bundle.getString("DEVICEID");
						// The city arrives as a serialized City object under "CITYPO". By
						// contrast, WG_1_4_11_6 below takes the city as a string.
						City city = (City) bundle.getSerializable("CITYPO");
						executeWG_1_3_15(id, city);
					}

					if (action.equals("WG_1_4_1_1"))
                    {
                        LinkagePO linkage = (LinkagePO) bundle.getSerializable("LINKAGE");
                        executeWG_1_4_1_1(linkage);
                    }
                    
                    if (action.equals("WG_1_4_1_2"))
                    {
                        LinkagePO linkage = (LinkagePO) bundle.getSerializable("LINKAGE");
                        executeWG_1_4_1_2(linkage);
                    }
                    
                    if (action.equals("WG_1_4_1_3"))
                    {
                        DevicePO po = (DevicePO) bundle.getSerializable("DEVICE");
                        executeWG_1_4_1_3(po);
                    }
                    
                    if (action.equals("WG_1_4_1_4"))
                    {
                        DevicePO po = (DevicePO) bundle.getSerializable("DEVICE");
                        executeWG_1_4_1_4(po);
                    }
                    
                    if (action.equals("WG_1_4_11_1"))
                    {
                        String id = bundle.getString("DEVICEID");
                        // Argument order follows the hook: type first, then the device id.
                        executeWG_1_4_11_1(type,id);
                    }
                    
                    if (action.equals("WG_1_4_11_2"))
                    {
                        String id = bundle.getString("DEVICEID");
                        String poType = bundle.getString("POTYPE");
                        String manufacturer = bundle.getString("MANUFACTURER");
                        // The serial type is passed in the hook's seekType position, between
                        // poType and manufacturer.
                        executeWG_1_4_11_2(id,poType,type,manufacturer);
                    }
                    
                    if (action.equals("WG_1_4_11_4"))
                    {
                        String fromphone = bundle.getString("FROMPHONE");
                        String beginTime = bundle.getString("BEGINTIME");
                        String endTime = bundle.getString("ENDTIME");
                        String deviceId = bundle.getString("DEVICEID");
                        String media = bundle.getString("MEDIA");
                        executeWG_1_4_11_4(fromphone, beginTime, endTime, deviceId, media);
                    }
                    
                    // From here the literal-first equals form is used. It gives the same result as
                    // action.equals, because action has already been dereferenced at the top.
                    if ("SH01_02_03_01".equals(action))
                    {
                        executeSH01_02_03_01();
                    }
                    
                    if ("SH01_02_03_02".equals(action))
                    {
                        // The value is fetched with the untyped get and cast, so the sender must
                        // have stored a SoluChkSumPO under "soluChkSum".
                        SoluChkSumPO scsPO = (SoluChkSumPO) bundle.get("soluChkSum");
                        executeSH01_02_03_02(scsPO);
                    }

                    if ("WG_1_9_1".equals(action))
                    {
                        String linkageScene = bundle.getString("LINKAGESCENEPO");
                        executeWG_1_9_1(linkageScene);
                    }
                    if ("WG_1_9_2".equals(action))
                    {
                        executeWG_1_9_2();
                    }
                    if ("WG_1_9_3".equals(action))
                    {
                        String sceneId = bundle.getString("SCENEID");
                        executeWG_1_9_3(sceneId);
                    }
                    if ("WG_1_9_4".equals(action))
                    {
                        String sceneId = bundle.getString("SCENEID");
                        executeWG_1_9_4(sceneId);
                    }
                    if ("WG_1_9_5".equals(action))
                    {
                        String linkageScene = bundle.getString("LINKAGESCENEPO");
                        executeWG_1_9_5(linkageScene);
                    }

                    if ("WG_1_9_6".equals(action))
                    {
                        String linkageScene = bundle.getString("LINKAGESCENEPO");
                        // OPERATIONVALUE defaults to 0 when absent, and it is passed before the
                        // scene JSON string.
                        int operationValue = bundle.getInt("OPERATIONVALUE");
                        executeWG_1_9_6(operationValue, linkageScene);
                    }
                    if ("WG_1_9_7".equals(action))
                    {
                        String sceneId = bundle.getString("SCENEID");
                        executeWG_1_9_7(sceneId);
                    }
                    if ("WG_1_9_8".equals(action))
                    {
                        String sceneId = bundle.getString("SCENEID");
                        int sceneState = bundle.getInt("SCENESTATE");
                        executeWG_1_9_8(sceneId, sceneState);
                    }
                    if ("WG_1_5_1".equals(action))
                    {
                        String infrared = bundle.getString("INFRAREDPO");
                        executeWG_1_5_1(infrared);
                    }
                    if ("WG_1_5_2".equals(action))
                    {
                        String deviceId = bundle.getString("DEVICEID");
                        executeWG_1_5_2(deviceId);
                    }
                    if ("WG_1_5_3".equals(action))
                    {
                        String infraredId = bundle.getString("INFRAREDID");
                        executeWG_1_5_3(infraredId);
                    }
                    if ("WG_1_5_4".equals(action))
                    {
                        String infraredId = bundle.getString("INFRAREDID");
                        executeWG_1_5_4(infraredId);
                    }
                    if ("WG_1_5_5".equals(action))
                    {
                        String param_INFRAREDID = bundle.getString("INFRAREDID");
                        String param_DEVICEID = bundle.getString("DEVICEID");
                        String param_CTRLTYPE = bundle.getString("CTRLTYPE");
                        String param_BUTTONTYPE = bundle.getString("BUTTONTYPE");
                        String param_TOKEN = bundle.getString("TOKEN");
                        // All five infrared control values are plain strings. A token travels with
                        // the command rather than being taken from the static sessionId.
                        executeWG_1_5_5(param_INFRAREDID, param_DEVICEID, param_CTRLTYPE, param_BUTTONTYPE, param_TOKEN);
                    }
                    if ("WG_1_5_6".equals(action))
                    {
                        String param_INFRAREDID = bundle.getString("INFRAREDID");
                        String param_DEVICEID = bundle.getString("DEVICEID");
                        String param_BUTTONTYPE = bundle.getString("BUTTONTYPE");
                        String param_TOKEN = bundle.getString("TOKEN");
                        // This is the same as WG_1_5_5 but without CTRLTYPE, so the hook takes
                        // four strings.
                        executeWG_1_5_6(param_INFRAREDID, param_DEVICEID, param_BUTTONTYPE, param_TOKEN);
                    }
                    if ("WG_1_11_1".equals(action))
                    {
                        String linkageTriggerPO_Json = bundle.getString("LINKAGETRIGGERPO");
                        executeWG_1_11_1(linkageTriggerPO_Json);
                    }
                    if ("WG_1_11_2".equals(action))
                    {                                              
                        String deviceId = bundle.getString("DEVICEID");
                        executeWG_1_11_2(deviceId);
                    }
                    if ("WG_1_11_3".equals(action))
                    {
                        String deviceId = bundle.getString("DEVICEID");
                        String paramFnId = bundle.getString("PARAMFNID");
                        executeWG_1_11_3(deviceId, paramFnId);
                    }
                    if ("WG_1_11_4".equals(action))
                    {
                        DevicePO po = (DevicePO) bundle.getSerializable("DEVICEPO");
                        executeWG_1_11_4(po);
                    }
                    if ("WG_1_11_5".equals(action))
                    {
                        DevicePO po = (DevicePO) bundle.getSerializable("DEVICEPO");
                        executeWG_1_11_5(po);
                    }

                    // A slash-free server-style action name is mapped to the WG_3_18_5 hook, with
                    // the city name taken from "CITY".
                    if (action.equals("bigscreen!getWeatherForcastDetailInfo"))
                    {
                        String weatherCity = bundle.getString("CITY");
                        executeWG_3_18_5(weatherCity);
                    }
                
                    if (action.equals("WG_1_4_20_1"))
                    {
                        String deviceType = bundle.getString("DeviceType");
                        String hardVer = bundle.getString("HardVer");
                        // The device type and hardware version are read from mixed-case keys
                        // "DeviceType" and "HardVer".
                        executeWG_1_4_20_1(deviceType, hardVer);
                    }
                    if (action.equals("WG_1_4_20_2"))
                    {
                        DevicePO versionPo = (DevicePO) bundle.getSerializable("DEVICEPO");
                        executeWG_1_4_20_2(versionPo);
                    }
                    if (action.equals("WG_1_4_20_3"))
                    {
                        String deviceId = bundle.getString("DEVICEID");
                        executeWG_1_4_20_3(deviceId);
                    }

                    if (action.equals("WG_1_4_11_6"))
                    {
                        String deviceId = bundle.getString("DEVICEID");
                        String isAuto = bundle.getString("ISAUTO");
                        String city = bundle.getString("CITY");
                        // Both ISAUTO and CITY are kept as strings, and the hook is left to parse
                        // them.
                        executeWG_1_4_11_6(deviceId,isAuto,city);
                    }
		    }
            catch (Exception e)
            {
                // Any exception from unpacking or from a subclass hook ends processing of that
                // message only. The handler keeps serving later messages.
                Ln.e(e, "获取Server handleMessage异常");
            }
		}
	};

	/**
	 * When either field is null or empty, the result falls back to initUser(ctx), which checks
	 * userId alone. For example, userId "u1" with sessionId "" returns true, while userId ""
	 * returns false.
	 */
	public static boolean isLogin(Context ctx ){
	    if(getLoginUserId() == null || "".equals(getLoginUserId())||getSessionId() == null || "".equals(getSessionId())){
	        return initUser(ctx);
	    }
	    
	    return true;
	}

	/**
	 * Receives the full nested bundle for the three generic action names routed in the else-if
	 * chain.
	 */
	public abstract void execute(Bundle bundle);

	/**
	 * The infrared data arrives as a string from "INFRAREDPO".
	 */
	public abstract void executeWG_1_5_1(String infrared);

	/**
	 * Values come from FROMPHONE, BEGINTIME, ENDTIME, DEVICEID and MEDIA, in that order.
	 */
	public abstract void executeWG_1_4_11_4(String fromPhone, String beginTime, String endTime, String deviceId, String media);

	/**
	 * poType comes from POTYPE and id from DEVICEID, and type is the message's serial number.
	 */
	public abstract void executeWG_1_3_11_2(String poType,String id,int type);

	/**
	 * The trigger is a JSON string taken from "LINKAGETRIGGERPO".
	 */
	public abstract void executeWG_1_11_1(String linkageTriggerPO_Json);
	public abstract void executeWG_1_11_2(String deviceId);
	public abstract void executeWG_1_11_3(String deviceId, String paramFnId);
	/**
	 * The device is read from the "DEVICEPO" key, not from "DEVICE" as in the WG_1_3 and WG_1_4_1
	 * hooks.
	 */
	public abstract void executeWG_1_11_4(DevicePO po);
	public abstract void executeWG_1_11_5(DevicePO po);
	/**
	 * editDeviceKey comes from "EDITDEVICEKEY" and poType from "POTYPE".
	 */
	public abstract void executeWG_1_3_11_3(String editDeviceKey,String poType,int type);

	/**
	 * The linkage is a LinkagePO deserialized from "LINKAGE". The same key also feeds WG_1_4_1_2
	 * and WG_1_3_1.
	 */
	public abstract void executeWG_1_4_1_1(LinkagePO po);

	public abstract void executeWG_1_4_1_2(LinkagePO po);

	/**
	 * The Wi-Fi credentials come from the lowercase keys "ssid" and "passwd", together with the
	 * serial type.
	 */
	public abstract void executeWG_1_8_1_1(String ssid,String passwd,int type);

	public abstract void executeWG_1_6_5_2(String param);

	public abstract void executeWG_1_2_16(String param,int type);

	/**
	 * param, DEVICEID, TEL and regId are forwarded in this parameter order.
	 */
	public abstract void executeWG_1_2_15(String param,String devId, String tel,String regId);

    public abstract void executeWG_1_2_17(String param,String devId,String tel);

	public abstract void executeWG_1_2_8(String param);

	public abstract void executeWG_1_2_9(String id,String param);

	public abstract void executeWG_1_2_10(String id,String param);
	
	public abstract void executeWG_1_3_1(LinkagePO po);

    public abstract void executeWG_1_3_15(String id,City city);

    /**
     * The four strings map to the PHONE, NEW, VALIDATECODE and ZONE keys.
     */
    public abstract void executeWG_1_1_3(String phone,String newPassword,String validateCode,String zone);

    public abstract void executeWG_1_2_13(String id,String param);

	public abstract void executeWG_1_2_11(String param,int type);
	 
	public abstract void executeWG_1_1_4_1(String phone);

	public abstract void executeWG_1_1_4_2(String param);

	/**
	 * The user object comes from the "po" key as a serialized AppUserPO.
	 */
	public abstract void executeWG_1_6_5_1(AppUserPO po);

	public abstract void executeWG_1_1_2(String param);

	public abstract void executeWG_1_2_12(String param,int type);

	/**
	 * The int arguments are 0 when TOSHARED or LIMIT is missing from the bundle.
	 */
	public abstract void executeWG_1_3_11_4(String ids, String toPhone, int toShared, int limit,
            String nickname, String shareid);
	
	public abstract void executeWG_1_8_1_4(String ssid,String passwd,int type);
	
	public abstract void executeWG_1_6_1_1();
	
	public abstract void executeWG_1_6_1_2(String messageid);

	/**
	 * type arrives first and the DEVICEID value second.
	 */
	public abstract void executeWG_1_4_11_1(int type,String deviceId);
	
	/**
	 * The third parameter receives the message's "type" value.
	 */
	public abstract void executeWG_1_4_11_2(String id, String poTpye, int seekType,String manufacturer);

	public abstract void executeWG_1_6_1_5(String messageid);

	public abstract void executeWG_1_6_1_6(String messageid, String readstates);

	public abstract void executeWG_1_2_2(String param,int type);
	
	/**
	 * Only the "type" value is an int, and the other four are strings from TV_SCENE_ID, TV_ID,
	 * TOKEN and LOCATION.
	 */
	public abstract void executeWG_1_2_1_1(int type,String tvSceneId,String tvId,String token,String locationId);
	
	public abstract void executeWG_1_6_2_12(String param);
    
	/**
	 * These values come from the bundle and are not the static login fields.
	 */
	public abstract void executeWG_1_6_2_11(String userId, String sessionId, String companyId);
	
	public abstract void executeWG_1_4_1_3(DevicePO po);
	
	public abstract void executeWG_1_6_2_13(String regId, String param);

	public abstract void executeWG_1_8_1_3(String ssid,String passwd,int type);
	
	/**
	 * action is always "WG_1_3_14" when called from the handler.
	 */
	public abstract void executeWG_1_3_14(String action,DevicePO po,DeviceScanPO scanPo,int type);
	
	public abstract void executeWG_1_4_1_4(DevicePO po);

	/**
	 * Only the serial type is passed, because this command has no other payload.
	 */
	public abstract void executeWG_1_2_3(int type);

	public abstract void executeWG_1_2_5(String param,int type);

	public abstract void executeWG_1_6_2_2(String deviceshare, String usershare);
	
	public abstract void executeWG_1_2_6(String id, String param);

	public abstract void executeWG_1_6_2_3_2(String id, String alias);

	/**
	 * fromphone comes first, although the handler reads DEVICEID before FROMPHONE.
	 */
	public abstract void executeWG_1_6_2_4_1(String fromphone, String deviceId, String potype);
	
	public abstract void executeWG_1_2_7(String id, String param);

	public abstract void executeWG_1_6_2_4_2(String toPhone);

	public abstract void executeWG_1_6_2_5(String fromphone);

	public abstract void executeWG_1_4_20_1(String deviceType, String hardVer);

	/**
	 * The version data travels as a DevicePO under "DEVICEPO".
	 */
	public abstract void executeWG_1_4_20_2(DevicePO versionPo);

	public abstract void executeWG_1_4_20_3(String deviceid);

	public abstract  void executeWG_1_5_3(String infrared);

	public abstract void executeWG_1_6_2_6(String ids, String fromphone, String deviceId);

	public abstract void executeWG_1_6_2_7(String sharedevices, String validate);

	public abstract void executeWG_1_6_2_3(String deviceId, String deviceType);

	public abstract void executeWG_1_6_2_8(String shareid, String usershare);

	public abstract void executeWG_1_6_2_9(String timeType, String sensorType);

	public abstract void executeWG_1_2_4(String param);

	public abstract void executeWG_1_2_14(String param);

    /**
     * This command carries no data from the bundle.
     */
    public abstract void executeSH01_02_03_01();

    /**
     * The checksum object is cast from the "soluChkSum" entry.
     */
    public abstract void executeSH01_02_03_02(SoluChkSumPO scsPO);

    public abstract void executeWG_1_9_1(String linkageScene);

    public abstract void executeWG_1_9_2();

    public abstract void executeWG_1_9_3(String sceneId);

    public abstract void executeWG_1_9_4(String sceneId);

    public abstract void executeWG_1_5_2(String deviceId);

    public abstract void executeWG_1_9_5(String linkageScene);

    public abstract void executeWG_1_5_4(String infraredId);

    /**
     * action is one of the fourteen WG_1_3 names grouped in the handler.
     */
    public abstract void executeWG_1_3_BindDevices(String action,DevicePO po,int type);

    /**
     * The five strings map to the INFRAREDID, DEVICEID, CTRLTYPE, BUTTONTYPE and TOKEN keys.
     */
    public abstract void executeWG_1_5_5(String paramInfraredId, String paramDeviceId,
            String paramCtrlType, String paramButtonType, String paramToken);

    public abstract void executeWG_1_5_6(String paramInfraredId, String paramDeviceId, String paramButtonType, String paramToken);

    /**
     * operationValue is 0 if OPERATIONVALUE was not set.
     */
    public abstract void executeWG_1_9_6(int operationValue, String linkageScene);
    
	public abstract void executeWG_1_9_7(String sceneId);
	
	/**
	 * state comes from the int "SCENESTATE" key and defaults to 0.
	 */
	public abstract void executeWG_1_9_8(String sceneId,int state);
	
    /**
     * Both values are raw strings from ISAUTO and CITY.
     */
    public abstract void executeWG_1_4_11_6(String deviceId,String isAutoStr,String cityJsonStr);

	/**
	 * Called only for the action "bigscreen!getWeatherForcastDetailInfo", with the "CITY" string.
	 */
	public abstract void executeWG_3_18_5(String cityName);

    /**
     * Replaces both static fields together, which keeps them paired. The effect is the same as
     * initAccount.
     */
    public static void setUser(String userId,String sessionId) {
		SmartHomeServiceBase.userId = userId;
		SmartHomeServiceBase.sessionId = sessionId;
	}

	public static String[] getLoginUser() {
		// A new two-element array is built on each call: index 0 holds the user id and index 1 the
		// session id.
		return new String[]{SmartHomeServiceBase.userId,SmartHomeServiceBase.sessionId};
	}

	public static String getLoginUserId() {
		return userId;
	}
	
	public static void setUserId(String id)
	{
	    // Changes only the user id and leaves the existing sessionId in place.
	    userId = id;
	}

	public static void setSessionId(String sessionId) {
		// Changes only the session token. isLogin still returns true if userId is non-empty.
		SmartHomeServiceBase.sessionId = sessionId;
	}

	public static String getSessionId() {
		return sessionId;
	}

	@Override
	public void onDestroy()
	{
		// The superclass teardown runs before the receiver is unregistered.
		super.onDestroy();

		// The null check skips unregistering when initReceiver never built a receiver.
		if (receiver != null)
		{
			Ln.i("注销Service广播接收器");
			// Unregistering stops further broadcasts from reaching actionHandler after the service
			// is gone.
			this.unregisterReceiver(receiver);
		}
	}

}
