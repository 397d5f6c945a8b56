/*
 * Fills the device detail screen from a locally stored terminal-user record and refreshes that
 * record by sending requests to the background service. startThread posts a Runnable to a Handler,
 * and the Runnable calls queryDevices. queryDevices sends request WG_1_2_7 for the device and,
 * from a separate thread, WG_1_2_13 with a corpId. When the service replies, receiverHandler gets
 * the action code: a successful WG_1_2_7 reruns getUserDetail and getDetail against the refreshed
 * record, and WG_1_2_4 or WG_1_2_15 results show a toast. Both fill methods read the record
 * through ServerDeviceHandler, so they only show what the service has already stored.
 */
package com.wg.anionmarthome.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.handler.ServerDeviceCobHandler;
import com.wg.anionmarthome.handler.ServerDeviceHandler;
import com.wg.anionmarthome.handler.ServerUserHandler;
import com.wg.anionmarthome.po.CoBusinessView;
import com.wg.anionmarthome.po.CoTerminalUserView;
import com.wg.anionmarthome.service.AppParam;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.ui.template.SmartHomeBaseFragment;
import com.wg.anionmarthome.util.LocaleUtils;
import com.wg.anionmarthome.util.MainAcUtils;
import com.wg.anionmarthome.util.QueryUtils;
import com.wg.util.UIUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备详情
 */
public class DeviceDetailActivity extends DeviceDetailActivityBase {
    /**
     * Holds the object made by the most recent getInstance call.
     */
    private static DeviceDetailActivity instance = null;
    /**
     * Created in a field initializer with no Looper argument, so posted work runs on the thread
     * that constructed this fragment.
     */
    private Handler mQueryListHandler = new Handler();

    /**
     * Makes a new fragment on each call and overwrites the static field, so two calls return two
     * different objects.
     */
    public static DeviceDetailActivity getInstance() {
        instance = new DeviceDetailActivity();
        return instance;
    }

    // ************************/
    // ********** 界面初始化 *************/
    // ************************/

    @Override
    protected void getUserDetail() {
        /** 设置用户详细 */
        CoTerminalUserView bean = ServerDeviceHandler.getInstance(mContext)
                .getCoTerminalUserView(getUserId());
        // A null record means no stored data for this user id; the else branch then shows only the
        // device number and hides the install section.
        if (bean != null) {
            userTelName.setText(bean.getTelName());
            userTelName2.setText(bean.getTelName2());
            userTelName3.setText(bean.getTelName3());
            // 区号
            String contryCode = bean.getTelContryCode();
            // A missing code is shown as a hint, not text, so the field still reads empty and only
            // suggests the prefix: "86" when LocaleUtils.isCn is true, otherwise "7".
            if (contryCode == null || "".equals(contryCode)) {
                if (LocaleUtils.isCn(mContext)) {
                    userTelContryCode.setHint("86");
                } else {
                    userTelContryCode.setHint("7");
                }
            } else {
                userTelContryCode.setText(contryCode);
            }
        } else {
            // With no record, all three country-code fields fall back to the same locale-based
            // hints.
            if (LocaleUtils.isCn(mContext)) {
                userTelContryCode.setHint("86");
            } else {
                userTelContryCode.setHint("7");
            }
        }
        // 区号
        if (bean != null) {
            // Same rule as the first code, applied to the second contact's field.
            String contryCode = bean.getTelContryCode2();
            if (contryCode == null || "".equals(contryCode)) {
                if (LocaleUtils.isCn(mContext)) {
                    userTelContryCode2.setHint("86");
                } else {
                    userTelContryCode2.setHint("7");
                }
            } else {
                userTelContryCode2.setText(contryCode);
            }
        } else {
            if (LocaleUtils.isCn(mContext)) {
                userTelContryCode2.setHint("86");
            } else {
                userTelContryCode2.setHint("7");
            }
        }
        // 区号
        if (bean != null) {
            // Same rule again for the third contact's field.
            String contryCode = bean.getTelContryCode3();
            if (contryCode == null || "".equals(contryCode)) {
                if (LocaleUtils.isCn(mContext)) {
                    userTelContryCode3.setHint("86");
                } else {
                    userTelContryCode3.setHint("7");
                }
            } else {
                userTelContryCode3.setText(contryCode);
            }
        } else {
            if (LocaleUtils.isCn(mContext)) {
                userTelContryCode3.setHint("86");
            } else {
                userTelContryCode3.setHint("7");
            }
        }

        // The phone number fields below read the same record as the country codes above.
        if (bean != null) {
            // 电话号码
            String tempUsername = bean.getTel().trim();
            // 电话号码1
            if (tempUsername.length() > 0) {
                // A non-blank first number is shown trimmed; a blank one is replaced by the
                // logged-in username from the stored app user.
                userTel.setText(tempUsername.trim());
            } else {
                AppParam params = ServerUserHandler.getInstance(mContext)
                        .getAppUserPO();
                String username = params.getUsername();
                userTel.setText(username);
            }
            // The second and third numbers are set only when non-blank, so a blank value leaves
            // whatever the field already showed.
            String tempUsername2 = bean.getTel2().trim();
            // 电话号码2
            if (tempUsername2.length() > 0) {
                userTel2.setText(tempUsername2.trim());
            }
            String tempUsername3 = bean.getTel3().trim();
            // 电话号码3
            if (tempUsername3.length() > 0) {
                userTel3.setText(tempUsername3.trim());
            }

            // 设备号
            userDeviceId.setText(bean.getDeviceId());
            // 公司名称
            userCorpName.setText(bean.getCorpName());
            // 设备名称
            userDeviceName.setText(bean.getDeviceName());
            // 设备类型
            userDeviceType.setText(bean.getDeviceType());
            // If the business lookup throws or returns null, the resulting exception is caught and
            // printed, and the customer-service field keeps its previous text.
            try {
                CoBusinessView coBusinessPO = ServerDeviceCobHandler
                        .getInstance(mContext).getCoBusinessView(getUserId());
                userCustomerService.setText(coBusinessPO.getMa020());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 设备号
            userDeviceId.setText(getDeviceNo());
            // Without a record there are no install details, so both the install title and its
            // body are hidden.
            ll_install_title.setVisibility(View.GONE);
            ll_install.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the editable detail form; it also runs again after each successful WG_1_2_7 reply, and
     * each run installs new click listeners.
     */
    @Override
    protected void getDetail() {

        // The ten date, class, type and comm-type fields each get a
        // SmartHomeBaseFragment.ViewOnClickListener.
        getCreateTime().setOnClickListener(new SmartHomeBaseFragment.ViewOnClickListener());
        getDeviceClass().setOnClickListener(new SmartHomeBaseFragment.ViewOnClickListener());
        getDeviceType().setOnClickListener(new SmartHomeBaseFragment.ViewOnClickListener());
        getServiceBgnTime().setOnClickListener(new SmartHomeBaseFragment.ViewOnClickListener());
        getServiceEndTime().setOnClickListener(new SmartHomeBaseFragment.ViewOnClickListener());
        getSimEndTime().setOnClickListener(new SmartHomeBaseFragment.ViewOnClickListener());
        getSimBgnTime().setOnClickListener(new SmartHomeBaseFragment.ViewOnClickListener());
        getInstallTime().setOnClickListener(new SmartHomeBaseFragment.ViewOnClickListener());
        getYearCheckTime().setOnClickListener(new SmartHomeBaseFragment.ViewOnClickListener());
        getCommType().setOnClickListener(new SmartHomeBaseFragment.ViewOnClickListener());

        /** 设置用户详细 */
        CoTerminalUserView bean = ServerDeviceHandler.getInstance(mContext)
                .getCoTerminalUserView(getUserId());
        // Unlike getUserDetail, the missing-record branch here puts getUserId(), not
        // getDeviceNo(), into the device-id field.
        if (bean != null) {

            // 设备号
            getDeviceId().setText(bean.getDeviceId());
            // 公司名称
            getCorpName().setText(bean.getCorpName());
            // 公司id
            getCorpId().setText(bean.getCorpId());
            // 设备名称
            getDeviceName().setText(bean.getDeviceName());
            // 终端用户名
            getTerminalUserName().setText(bean.getTerminalUserName());
            // 电话号码
            getTel().setText(bean.getTel().trim());
            // 联系人
            getTelName().setText(bean.getTelName());
            // 设备分类
            getDeviceClass().setText(bean.getDeviceClass());
            // 设备类型
            getDeviceType().setText(bean.getDeviceType());
            Log.e("sss", "getDetail: " + bean.getCommType());
            getInstallTime().setText(bean.getInstallTime());
            getInstallName().setText(bean.getInstallName());
            getSimBgnTime().setText(bean.getSimBgnTime());
            getSimEndTime().setText(bean.getSimEndTime());
            getServiceBgnTime().setText(bean.getServiceBgnTime());
            getServiceEndTime().setText(bean.getServiceEndTime());

            getTelName2().setText(bean.getTelName2());
            getTel2().setText(bean.getTel2().trim());

            getTelName3().setText(bean.getTelName3());
            getTel3().setText(bean.getTel3().trim());
        } else {
            // 设备号
            getDeviceId().setText(getUserId());
        }
        // 区号
        if (bean != null) {
            // Uses the same null-or-empty rule and the same 86/7 locale hints as getUserDetail,
            // but for the form's own country-code fields.
            String contryCode = bean.getTelContryCode();
            if (contryCode == null || "".equals(contryCode)) {
                if (LocaleUtils.isCn(mContext)) {
                    getTelContryCode().setHint("86");
                } else {
                    getTelContryCode().setHint("7");
                }
            } else {
                getTelContryCode().setText(contryCode);
            }
        } else {
            if (LocaleUtils.isCn(mContext)) {
                getTelContryCode().setHint("86");
            } else {
                getTelContryCode().setHint("7");
            }
        }
        // 区号
        if (bean != null) {
            // Second country code, same rule.
            String contryCode = bean.getTelContryCode2();
            if (contryCode == null || "".equals(contryCode)) {
                if (LocaleUtils.isCn(mContext)) {
                    getTelContryCode2().setHint("86");
                } else {
                    getTelContryCode2().setHint("7");
                }
            } else {
                getTelContryCode2().setText(contryCode);
            }
        } else {
            if (LocaleUtils.isCn(mContext)) {
                getTelContryCode2().setHint("86");
            } else {
                getTelContryCode2().setHint("7");
            }
        }

        // 区号
        if (bean != null) {
            // Third country code, same rule.
            String contryCode = bean.getTelContryCode3();
            if (contryCode == null || "".equals(contryCode)) {
                if (LocaleUtils.isCn(mContext)) {
                    getTelContryCode3().setHint("86");
                } else {
                    getTelContryCode3().setHint("7");
                }
            } else {
                getTelContryCode3().setText(contryCode);
            }
        } else {
            if (LocaleUtils.isCn(mContext)) {
                getTelContryCode3().setHint("86");
            } else {
                getTelContryCode3().setHint("7");
            }
        }
    }

    /**
     * The service reports the action code, whether it succeeded and a remarks string; action codes
     * other than the three below are ignored.
     */
    @Override
    protected void receiverHandler(Intent intent, String actionCd, int callKy,
            boolean isSuccess, String remarks) {
        try {
            // A successful device query refreshes both the summary and the form from the newly
            // stored record; on failure the screen stays unchanged.
            if ("WG_1_2_7".equals(actionCd)) {
                if (isSuccess) {
                    // 设置用户详细
                    getUserDetail();
                    // 设置详细画面
                    getDetail();
                }
            } else if ("WG_1_2_4".equals(actionCd)
                    || "WG_1_2_15".equals(actionCd)) {
                // Codes WG_1_2_4 and WG_1_2_15 are submission results; on success a toast is shown
                // and the uninstalled work-order list is queried again.
                if (isSuccess) {
                    // 提交成功
                    Toast.makeText(mContext,
                            mContext.getString(R.string.submissionOfSuccess), Toast.LENGTH_SHORT)
                            .show();
                    // 流程：3.监控设备未安装工单列表
                    QueryUtils.quersUnCondDevices(mContext);

                } else {
                    // 提交失败
                    Toast.makeText(mContext,
                            mContext.getString(R.string.submissionFailure), Toast.LENGTH_SHORT)
                            .show();

                }
            }
        } catch (Exception e) {
            // Any exception from updating the views is printed, so one bad reply does not stop the
            // receiver.
            e.printStackTrace();
        }
    }

    @Override
    protected void startThread() {
        // Posts the query once; the Runnable is not reposted, so each call to startThread gives a
        // single refresh.
        mQueryListHandler.post(mQueryListThread);
    }

    @Override
    protected void endThread() {
        // Removes any posting of the query Runnable that has not yet run, so the query is not run
        // after this point.
        if (mQueryListHandler != null) {
            mQueryListHandler.removeCallbacks(mQueryListThread);
        }
    }

    /** 更新数据的线程 */
    private Runnable mQueryListThread = new Runnable() {
        // Runs on the Handler's thread and calls queryDevices.
        @Override
        public void run() {
            // 流程：2.设备信息
            queryDevices();
        }
    };

    @Override
    public void onStop() {
        // Hides the soft keyboard of the host activity once the fragment stops.
        super.onStop();
        // 隐藏软键盘
        UIUtil.hideSoftKeyboard(getActivity());
    }

    /** 2.设备信息 */
    public void queryDevices() {
        // One AppParam carries the login id, role and token for both requests sent below.
        AppParam param = new AppParam();
        // Element 0 of getLoginUser is the user id and element 1 is the token; a null or empty
        // entry falls back to the stored app user.
        String appUserId = SmartHomeService.getLoginUser()[0];
        if (appUserId == null || "".equals(appUserId)) {
            appUserId = ServerUserHandler.getInstance(mContext).getAppUserPO()
                    .getAppUserId();
        }
        param.setAppUserId(appUserId);
        String role = ServerUserHandler.getInstance(mContext).getAppUserPO()
                .getRole();
        param.setRole(role);
        String token = SmartHomeService.getLoginUser()[1];
        if (token == null || "".equals(token)) {
            token = ServerUserHandler.getInstance(mContext).getAppUserPO()
                    .getToken();
        }
        param.setToken(token);
        // The first request sends a single entry, terminalUserId, under action WG_1_2_7 and copies
        // the same id into the DEVICEID key of the Bundle.
        Map<String, String> paramList = new HashMap<String, String>();
        paramList.put("terminalUserId", getUserId());
        param.setParamList(paramList);
        Gson gs = new Gson();
        String jsonObj = gs.toJson(param);
        Bundle myParam = new Bundle();
        myParam.putString("param", jsonObj);
        myParam.putString("DEVICEID", getUserId());
        // 信息发送到Service
        MainAcUtils.send2Service(mContext, myParam,
                "WG_1_2_7", 0);

        // The second request runs on its own thread, so the method returns without waiting for it,
        // and the two sends may happen in either order.
        new Thread() {
            @Override
            public void run() {
                // Replacing paramList on the shared param does not change the first request,
                // because that request's JSON was already built.
                Map<String, String> paramList = new HashMap<String, String>();
                // The corpId entry comes from getCorpIdStr at the moment this thread runs, not at
                // the moment queryDevices was called.
                paramList.put("corpId", getCorpIdStr());
                param.setParamList(paramList);

                // 流程：8.查询业务员
                Gson gs = new Gson();
                String jsonObj = gs.toJson(param);
                Bundle myParam = new Bundle();
                myParam.putString("param", jsonObj);
                myParam.putString("DEVICEID", getUserId());
                // 信息发送到Service
                MainAcUtils.send2Service(mContext, myParam,
                        "WG_1_2_13", 0);
            }

        }.start();

        // Clears any query posting still waiting in the queue, so a startThread call that came in
        // while this method ran does not make it run a second time.
        endThread();

    }

}
