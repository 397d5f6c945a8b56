/*
 * Builds device status titles, runs a confirm-then-delete flow for a device, and manages the
 * progress indicator for that deletion. getDeviceTitle reads an online-state code from one of
 * three realtime views and turns codes 0 to 3 into a bracketed localized label after the device
 * name. deleteDevice shows a warning dialog. On confirm, it stores the device id and a new
 * ProgressHUD on the DeviceUserMgrListFragment instance, then sends a JSON request bundle to the
 * service through MainAcUtils. The one-argument closeProgressWithResult later takes that same
 * stored HUD from the fragment, so it depends on deleteDevice having set it; LoadingListener
 * dismisses the same HUD on cancel.
 */
package com.wg.anionmarthome.ui.devicemgr.util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.belbezo.android.ProgressHUD;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.handler.ServerUserHandler;
import com.wg.anionmarthome.po.CoTerminalUserView;
import com.wg.anionmarthome.po.IotAirRealtimeView;
import com.wg.anionmarthome.po.IotGasRealtimeView;
import com.wg.anionmarthome.po.IotSmokeRealtimeView;
import com.wg.anionmarthome.service.AppParam;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.ui.devicemgr.DeviceUserMgrListFragment;
import com.wg.anionmarthome.util.MainAcUtils;
import com.wg.anionmarthome.util.application.SHApplication;
import com.wg.util.Ln;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备管理工具类
 *
 */
public class DeviceMrgUtils {

    /**
     * 组织设备的标题---是什么设备 + [上下线情况]
     * @param viewPo
     * @param deviceName
     */
    public static String getDeviceTitle(Object viewPo,String deviceName){
        // Stays empty if parsing or casting throws, so callers get "" rather than an exception.
        String titleStr = "";
        try {
            int isOnline;
            if(viewPo instanceof IotSmokeRealtimeView){//烟感
                // A null viewPo fails both instanceof tests and reaches only the final branch,
                // where it is treated as offline (code 1).
                if(viewPo==null)
                    isOnline = 1;
                else
                    isOnline=Integer.parseInt(((IotSmokeRealtimeView)viewPo).getOnlineState());
            } else if(viewPo instanceof IotAirRealtimeView){//空气盒子
                if(viewPo==null)
                    isOnline = 1;
                else
                    isOnline=Integer.parseInt(((IotAirRealtimeView)viewPo).getOnlineState());
            }else{//燃气
                // Any non-null object that is neither smoke nor air is cast to the gas view; a
                // different type throws ClassCastException, which the catch below absorbs.
                if(viewPo==null)
                    isOnline = 1;
                else
                    isOnline=Integer.parseInt(((IotGasRealtimeView)viewPo).getOnlineState());
            }
            // For example, a state string of "3" parses to 3 and yields name + "[" + alarm label +
            // "]"; a non-numeric string throws NumberFormatException instead.
            titleStr = getDeviceTitleStr(deviceName,isOnline);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return  titleStr;
    }

    /**
     * 获取显示的结果
     */
    private static String getDeviceTitleStr(String name,int isOnline){
        String title = "";
        // Codes 0 online, 1 offline, 2 power off, 3 alarm; any other code leaves the title as "".
        if(isOnline==0)
            title=name+"["+ SHApplication.getContext().getString(R.string.sensor_online)+"]";
        else if(isOnline==1)
            title=name+"["+SHApplication.getContext().getString(R.string.sensor_offline)+"]";
        else if(isOnline==2)
            title=name+"["+SHApplication.getContext().getString(R.string.sensor_offpower)+"]";
        else if(isOnline==3)
            title=name+"["+SHApplication.getContext().getString(R.string.sensor_alarm)+"]";

        return title;
    }

    // 取消删除进度条时关闭进度条
    private static class LoadingListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialog) {
            // Reads the HUD that deleteDevice stored on the fragment instance, which may be null
            // if no deletion started.
            ProgressHUD progressHUD = DeviceUserMgrListFragment.getInstance().getProgressHUD();
            if (progressHUD != null) {
                progressHUD.dismiss();
            }
        }
    }

    /**
     * 删除设备
     *
     * @param context
     * @param itemObj
     */
    public static void deleteDevice(Context context, Object itemObj) {
        String deviceId="";
        try {
            // Throws ClassCastException for any other item type; the catch logs it with whatever
            // id was read, possibly still "".
            CoTerminalUserView device = (CoTerminalUserView) itemObj;
            deviceId = device.getDeviceId();
            deleteDevice(context, deviceId, context.getString(R.string.hint_delete_device_delete));

        } catch (Exception e) {
            Ln.e(e,"删除设备["+deviceId+"]失败");
        }
    }

    /**
     * 删除设备
     *
     * @param context
     * @param deviceId	设备id
     * @param hint	提示信息
     */
    public static void deleteDevice(final Context context, final String deviceId, final String hint) {
        try {
            // Taken before the dialog opens, so the confirm handler writes to the fragment
            // instance that existed at that moment.
            final DeviceUserMgrListFragment fragment = DeviceUserMgrListFragment.getInstance();
            SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setContentText(hint);
            pDialog.setCancelText(context.getString(R.string.btn_cancel))
                    .setConfirmText(context.getString(R.string.btn_confirm))
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            // Recorded before the request is sent, presumably so the fragment can
                            // match the later result to this device.
                            fragment.setDeleteId(deviceId);

                            // The HUD is cancelable and uses LoadingListener, so cancelling closes
                            // it but does not stop the request already queued below.
                            fragment.setProgressHUD(ProgressHUD.show(context, context.getString(R.string.hint_deleteing), true, true,
                                    new LoadingListener()));

                            AppParam param = new AppParam();
                            // Index 0 of the login pair is the user id and index 1 the token; both
                            // are read again on each confirm.
                            param.setAppUserId(SmartHomeService.getLoginUser()[0]);
                            String role = ServerUserHandler.getInstance(context).getAppUserPO().getRole();
                            param.setRole(role);
                            param.setToken(SmartHomeService.getLoginUser()[1]);
                            Map<String, String> paramList = new HashMap<String, String>();
                            // The device id goes into the JSON body under terminalUserId and also
                            // into the bundle under DEVICEID.
                            paramList.put("terminalUserId", deviceId);
                            param.setParamList(paramList);
                            Gson gson = new Gson();
                            String json = gson.toJson(param);
                            Bundle bundle = new Bundle();
                            bundle.putString("param", json);
                            bundle.putString("DEVICEID", deviceId);
                            bundle.putString("TEL", ServerUserHandler.getInstance(context).getAppUserPO()
                                    .getUsername());
                            // The bundle carries the serialized AppParam under "param" along with
                            // the device id and the account username.
                            MainAcUtils.send2Service(context, bundle, "WG_1_2_17", 0);
                        }
                    }).show();
        } catch (Exception e) {
            Ln.e(e,"deleteDevice删除设备异常");
        }

    }

    /**
     * 执行完操作，为进度条设置完成状态
     * 2s后关闭进度条
     */
    public static void closeProgressWithResult(String message) {
        final DeviceUserMgrListFragment fragment = DeviceUserMgrListFragment.getInstance();
        // Relies on deleteDevice having stored a HUD; if none was stored, nothing happens and no
        // message is shown.
        final ProgressHUD progressHUD = fragment.getProgressHUD();
        if (progressHUD != null) {
            try {
                progressHUD.setMessage(message);
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one, normally the main thread.
                Handler closeHandler = new Handler();
                // The message stays visible for 2000 ms before dismissal; a HUD already dismissed
                // by cancel is dismissed again.
                closeHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressHUD.dismiss();
                    }
                }, 2000);
            } catch (Exception e) {
                Ln.e(e,"关闭进度条的时候异常了");
            }
        }
    }

    /**
     * 获取Intent的ExtraBundle
     *
     * @param type			终端类型
     * @param category		终端子类别
     * @param manufacturer	生产商
     * @param deviceId		设备Id
     * @return
     */
    public static Bundle getArgs(String type, String category, String manufacturer, String deviceId) {
        // DEVICEID is the same key that deleteDevice puts in its service bundle.
        Bundle args = new Bundle();
        args.putString("TYPE", type);
        args.putString("CATEGORY", category);
        args.putString("MANUFACTURER", manufacturer);
        args.putString("DEVICEID", deviceId);
        return args;
    }

    /**
     * 执行完操作，为进度条设置完成状态
     * 2s后关闭进度条
     */
    public static void closeProgressWithResult(final ProgressHUD progressHUD, String message) {
        // Same as the fragment-based overload but with an explicit HUD, so it does not depend on
        // the fragment's stored reference.
        if (progressHUD != null) {
            try {
                progressHUD.setMessage(message);
                Handler closeHandler = new Handler();
                closeHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressHUD.dismiss();
                    }
                }, 2000);
            } catch (Exception e) {
                // Logs through the Ln class in com.wg.anionmarthome.util, not the com.wg.util.Ln
                // imported above.
                com.wg.anionmarthome.util.Ln.e(e,"关闭进度条的时候异常了");
            }
        }
    }
}
