/*
 * Collects a phone number, dial code, SMS verification code and password, then either registers a
 * new account or resets a password, depending on the "INTENT_TYPE" extra. Each request is a
 * Gson-built JSON map placed in a Bundle under "param" and handed to MainAcUtils.send2Service with
 * an action name. Replies come back through receiverHandler, which on success stores the account
 * and password and opens LoginActivity. The dial code lives in the shared `code` field. It starts
 * as "86" and may be replaced by the SIM country or the picker. While the screen is resumed, a
 * runnable polls for location every two seconds until a location object arrives.
 */
package com.wg.anionmarthome.login.regist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mukesh.countrypicker.Country;
import com.mukesh.countrypicker.CountryPicker;
import com.mukesh.countrypicker.CountryPickerListener;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.base.AnionActivityBase;
import com.wg.anionmarthome.loc.LocPo;
import com.wg.anionmarthome.login.LoginActivity;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.util.MainAcUtils;
import com.wg.anionmarthome.util.PreferenceUtil;
import com.wg.anionmarthome.util.application.SHApplication;
import com.wg.anionmarthome.views.HintView;
import com.wg.util.NetUtil;
import com.wg.util.UIUtil;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.zackratos.ultimatebar.UltimateBar;

/**
 * 注册、修改密码基本信息填写页面
 */
public class RegInfoActivity extends AnionActivityBase {

    /**
     * Created and filled in initView. setListener then attaches its selection callback, so it must
     * run after the picker exists.
     */
    private CountryPicker mCountryPicker;

    private View protocolLl;
    private TextView countryCodeTv;
    private EditText userCodeEt;
    private TextView userCodeTv;
    private EditText userNameEt;
    private EditText passEt;
    private EditText passReEt;
    private ImageView passEyeImg;
    private ImageView passEyeReImg;
    private TextView protocolTv;
    private CheckBox choiceCb;

    private TextView finishTv;
    private View finishLl;

    /**
     * Track whether each password field currently shows its text. Each tap on the matching eye
     * icon flips the flag.
     */
    private boolean isEyeOpen = false;
    private boolean isEyeReOpen = false;

    /** 验证码超时参数 */
    private int recLen = 60;
    /** 界面类型 */
    private String intentType = "";

    // ====================================================================================================
    // ---------------------------------------------------Handler处理线程---------------------------------------------------
    // ====================================================================================================

    final Handler handler = new Handler() {

        // Drives the verification-code countdown. Each message 1 lowers recLen and shows it, for
        // example "59s" on the first tick after sendCode sets it to 60. It re-posts itself every
        // second while recLen is above zero. At zero it re-enables the code button and phone field
        // and restores the button label.
        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                recLen--;
                userCodeTv.setText(recLen + "s");
                if (recLen > 0) {
                    Message msgMessage = handler.obtainMessage(1);
                    handler.sendMessageDelayed(msgMessage, 1000);
                } else {
                    userCodeTv.setEnabled(true);
                    userNameEt.setEnabled(true);
                    userCodeTv.setText(getString(R.string.reg_get_yzm));
                }
                break;
            default:
                break;
            }
        }
    };

    /**
     * intentType is read here. initDatas, the click handler and receiverHandler all compare it
     * against "INTENT_TYPE_REG" to choose between registration and password reset.
     */
    @Override public void initView() {
        setPauseExit(false);
        UltimateBar ultimateBar = new UltimateBar(this);
        ultimateBar.setColorBar(ContextCompat.getColor(this, R.color.ui_home_title_bg_color));
        getTitleRightImg().setVisibility(View.GONE);
        getTitleLeftBtn().setVisibility(View.VISIBLE);
        getTitleLeftImg().setVisibility(View.VISIBLE);
        getTitleLeftImg().setImageResource(R.drawable.view_title_back_selector);
        getTitleRightBtn().setVisibility(View.GONE);

        intentType = getIntent().getStringExtra("INTENT_TYPE");
        protocolLl = findViewById(R.id.protocolLl);
        countryCodeTv = (TextView) findViewById(R.id.countryCodeTv);
        finishTv = (TextView) findViewById(R.id.finishTv);
        countryCodeTv.setOnClickListener(new ViewOnClickListener());
        userCodeEt = (EditText) findViewById(R.id.userCodeEt);
        userCodeTv = (TextView) findViewById(R.id.userCodeTv);
        userCodeTv.setOnClickListener(new ViewOnClickListener());
        userNameEt = (EditText) findViewById(R.id.userNameEt);
        passEt = (EditText) findViewById(R.id.passEt);
        passReEt = (EditText) findViewById(R.id.passReEt);
        passEyeImg = (ImageView) findViewById(R.id.passEyeImg);
        passEyeImg.setOnClickListener(new ViewOnClickListener());
        passEyeReImg = (ImageView) findViewById(R.id.passEyeReImg);
        passEyeReImg.setOnClickListener(new ViewOnClickListener());
        finishLl = findViewById(R.id.finishLl);
        finishLl.setOnClickListener(new ViewOnClickListener());
        choiceCb = (CheckBox) findViewById(R.id.choiceCb);
        protocolTv = (TextView) findViewById(R.id.protocolTv);
        protocolTv.setOnClickListener(new ViewOnClickListener());

        // Default dial code. It stays in effect only if getUserCountryInfo finds no SIM country
        // and the user never picks one.
        setCode("86");

        mCountryPicker = CountryPicker.newInstance("Select Country");
        ArrayList<Country> countries = new ArrayList<>();
        for (Country country : Country.getAllCountries()) {
            countries.add(country);
        }

        // The picker shows countries in the reverse of the order Country.getAllCountries returns.
        Collections.reverse(countries);
        mCountryPicker.setCountriesList(countries);
        setListener();
    }

    /**
     * Wires the picker callback and then tries the SIM-based country. A SIM result can therefore
     * override the "86" set just before in initView.
     */
    private void setListener() {
        mCountryPicker.setListener(new CountryPickerListener() {

            @Override
            public void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID) {
                // The label joins the country code and dial code, for example "US" and "+1" give
                // "US+1". The stored code drops the plus sign, leaving "1".
                countryCodeTv.setText(code + dialCode);
                setCode(dialCode.replace("+", ""));
                mCountryPicker.dismiss();
            }

        });
        getUserCountryInfo();
    }

    /**
     * The saved "ACCOUNT" value is written by regist, changePass, sendCode and a successful reply.
     * It refills the phone field only when the field holds fewer than 6 non-blank characters.
     */
    @Override public void initDatas() {
        if (userNameEt.getText().toString().trim().length() < 6) {
            userNameEt.setText(PreferenceUtil.getNormalData(getContext(), "ACCOUNT", ""));
        }

        // Only registration shows the protocol row. In reset mode the button text switches to the
        // reset title.
        if (intentType.equals("INTENT_TYPE_REG")) {
            finishTv.setText(getString(R.string.login_reg_new));
            protocolLl.setVisibility(View.VISIBLE);
        } else {
            finishTv.setText(getString(R.string.login_forget_info_title));
            protocolLl.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the phone number and dial code as {"tel", "code"} under action "WG_1_2_14". Calling it
     * with a null code would put a null value into the map, which is why sendCode fills in "86"
     * first.
     */
    public void sendCodeQuery() {

        Map<String, String> paramList = new HashMap<>();
        paramList.put("tel", ("" + userNameEt.getText().toString()).trim());
        paramList.put("code", getCode());

        String json = new Gson().toJson(paramList);

        Bundle bundle = new Bundle();
        bundle.putString("param", json);

        MainAcUtils.send2Service(this, bundle, "WG_1_2_14", 0);
    }

    // ====================================================================================================
    // ---------------------------------------------------视图---------------------------------------------------
    // ====================================================================================================

    @Override public int initContentView() {
        return R.layout.ui_device_login_regist_info_activity;
    }

    @Override protected int initTitleRes() {
        return intentType.equals("INTENT_TYPE_REG") ? R.string.login_reg_info_title
                : R.string.login_forget_info_title;
    }

    /**
     * The confirm row (finishLl) routes to regist or changePass, according to the same intentType
     * test used for the title.
     */
    @Override public void viewClickListener(View v) {
        switch (v.getId()) {
        case R.id.countryCodeTv:
            mCountryPicker.show(getSupportFragmentManager(), "COUNTRY_PICKER");
            break;
        case R.id.finishLl:
            if (intentType.equals("INTENT_TYPE_REG")) {
                regist();
            } else {
                changePass();
            }

            break;
        case R.id.passEyeImg:
            // Showing the text sets the visible-password variation. Hiding it restores the
            // class-text plus password input type.
            isEyeOpen = !isEyeOpen;
            if (isEyeOpen) {
                passEyeImg.setImageResource(R.drawable.login_eye_open);
                passEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                passEyeImg.setImageResource(R.drawable.login_eye_close);
                passEt.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            break;
        case R.id.passEyeReImg:
            isEyeReOpen = !isEyeReOpen;
            if (isEyeReOpen) {
                passEyeReImg.setImageResource(R.drawable.login_eye_open);
                passReEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                passEyeReImg.setImageResource(R.drawable.login_eye_close);
                passReEt.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            break;
        // Opens the protocol screen for a result. onActivityResult then sets the agreement
        // checkbox from AGREE or DISAGREE.
        case R.id.protocolTv:
            Intent intent = new Intent();
            intent.setClass(getContext(), ProtocolActivity.class);
            startActivityForResult(intent, 0);
            break;
        case R.id.userCodeTv:
            // A code is requested only when the trimmed phone number has at least 6 characters.
            // Shorter input shows an error on the field instead.
            if (("" + userNameEt.getText()).trim().length() < 6) {
                userNameEt.setError(getString(R.string.login_reg_username_fail));
                return;
            }

            // The countdown writes labels such as "42s". While such a label is shown, its "s"
            // blocks a second request.
            if (!userCodeTv.getText().toString().contains("s")) {
                //请求验证码
                sendCode();
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code other than AGREE or DISAGREE, such as a plain back press, leaves the
        // checkbox as it was.
        if (resultCode == ProtocolActivity.AGREE) {
            choiceCb.setChecked(true);
        }
        if (resultCode == ProtocolActivity.DISAGREE) {
            choiceCb.setChecked(false);
        }
    }

    // ====================================================================================================
    // ---------------------------------------------------请求链接---------------------------------------------------
    // ====================================================================================================

    /**
     * 注册
     */
    private void regist() {

        // The checks run in order: network, protocol agreement, phone length of at least 6,
        // password length of at least 6, then matching confirmation. The first failure shows its
        // message and stops, so nothing is sent.
        if (!NetUtil.chkNetwork(getContext())) {
            UIUtil.ToastMessage(getContext(), getString(R.string.hint_net_open_network));
            return;
        }

        if (!choiceCb.isChecked()) {
            HintView.hint(getContext(), getString(R.string.login_regist_protocal_fail));
            return;
        }

        if (("" + userNameEt.getText()).trim().length() < 6) {
            userNameEt.setError(getString(R.string.login_reg_username_fail));
            return;
        }

        if (("" + passEt.getText()).trim().length() < 6) {
            passEt.setError(getString(R.string.login_reg_passwd_fail));
            return;
        }

        if (!("" + passEt.getText()).trim().equals(("" + passReEt.getText()).trim())) {
            passReEt.setError(getString(R.string.login_reg_passwd_re_fail));
            return;
        }

        // The phone number is saved before the request, so initDatas can prefill it next time even
        // if registration fails.
        PreferenceUtil
                .saveNormalData(this, "ACCOUNT", userNameEt.getText().toString().trim());
        //注册
        Map<String, String> paramList = new HashMap<>();
        paramList.put("tel", userNameEt.getText().toString().trim());
        paramList.put("yzm", userCodeEt.getText().toString().trim());
        paramList.put("code", getCode());
        paramList.put("pass", passEt.getText().toString().trim());

        Bundle bundle = new Bundle();
        String json = new Gson().toJson(paramList);
        bundle.putString("param", json);

        // The reply to "WG_1_1_4_2" arrives in receiverHandler. It shows success or error and
        // navigates. The progress HUD is shown after dispatch and covers the wait.
        MainAcUtils.send2Service(getApplicationContext(), bundle, "WG_1_1_4_2", 0);
        setProgressHUD(this, getContext().getString(R.string.dialog_reg_loading));
    }

    /**
     * 修改密码
     */
    private void changePass() {

        // Uses the same check sequence as regist, including the agreement checkbox, even though
        // initDatas hides the protocol row in this mode.
        if (!NetUtil.chkNetwork(getContext())) {
            UIUtil.ToastMessage(getContext(), getString(R.string.hint_net_open_network));
            return;
        }

        if (!choiceCb.isChecked()) {
            HintView.hint(getContext(), getString(R.string.login_regist_protocal_fail));
            return;
        }

        if (("" + userNameEt.getText()).trim().length() < 6) {
            userNameEt.setError(getString(R.string.login_reg_username_fail));
            return;
        }

        if (("" + passEt.getText()).trim().length() < 6) {
            passEt.setError(getString(R.string.login_reg_passwd_fail));
            return;
        }

        if (!("" + passEt.getText()).trim().equals(("" + passReEt.getText()).trim())) {
            passReEt.setError(getString(R.string.login_reg_passwd_re_fail));
            return;
        }

        PreferenceUtil
                .saveNormalData(this, "ACCOUNT", userNameEt.getText().toString().trim());
        // Unlike registration, the reset map carries "tel", "yzm" and "newPass" with no dial code.
        // It is sent under action "WG_1_6_5_2".
        Map<String, String> paramList = new HashMap<>();
        paramList.put("tel", userNameEt.getText().toString().trim());
        paramList.put("yzm", userCodeEt.getText().toString().trim());
        paramList.put("newPass", passEt.getText().toString().trim());

        Bundle bundle = new Bundle();
        String json = new Gson().toJson(paramList);
        bundle.putString("param", json);

        MainAcUtils.send2Service(getApplicationContext(), bundle, "WG_1_6_5_2", 0);
        setProgressHUD(this, getContext().getString(R.string.dialog_change_loading));
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // Here the phone number is saved without trimming, unlike in regist and changePass.
        PreferenceUtil
                .saveNormalData(this, "ACCOUNT", userNameEt.getText().toString());
        // Resetting recLen lets a new countdown start from 60 even after an earlier one finished.
        // The first tick fires one second later.
        recLen = 60;
        Message msgMessage = handler.obtainMessage(1);
        handler.sendMessageDelayed(msgMessage, 1000);
        // Locking the phone field keeps the number that gets the code from changing until the
        // countdown ends and the handler re-enables both views.
        userCodeTv.setEnabled(false);
        userNameEt.setEnabled(false);
        // Falls back to dial code "86" when none is set. Any exception from building or sending
        // the query is printed rather than thrown.
        runOnUiThread(new Runnable() {
            @Override public void run() {
                try {
                    if (code == null || code.length() == 0) {
                        code = "86";
                    }
                    sendCodeQuery();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 线程处理
     */
    private Handler locHandler = new Handler();
    private QueryLocThread locThread = new QueryLocThread();
    private LocPo mLocPo;
    /** 本界面是否已请求过权限（只请求一次，用户拒绝后不再反复弹出） */
    private boolean isPermissionAsked = false;

    /**
     * Polling loop for location. While mLocPo is null, each run requests permissions at most once,
     * asks the service for location with "WG_1_2_3" type 1, and reschedules itself after 2000 ms.
     * Once receiverHandler fills mLocPo, the next run does nothing, and polling stops.
     */
    private class QueryLocThread implements Runnable {

        public void run() {
            // 未取得定位时请求定位，并每2秒重试；权限只请求一次
            if (mLocPo == null) {
                // isPermissionAsked is shared with onPause and receiverHandler. Whichever path
                // asks first sets it, and then none of them prompts again on this screen.
                if (!isPermissionAsked && !AndPermission.hasPermission(getContext(),
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.READ_PHONE_STATE")) {
                    isPermissionAsked = true;
                    AndPermission.with(RegInfoActivity.this).requestCode(100).permission(
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.ACCESS_COARSE_LOCATION",
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.READ_PHONE_STATE").send();
                }

                MainAcUtils.send2Service(getContext(), "WG_1_2_3", 1);
                // locHandler is created on the main thread. The run method, and so every request
                // and reschedule, happens on the UI thread.
                locHandler.postDelayed(locThread, 2000);
            }
        }
    }

    // ====================================================================================================
    // ---------------------------------------------------返回广播方法---------------------------------------------------
    // ====================================================================================================
    @Override
    protected void onResume() {
        super.onResume();
        // Removing pending callbacks before posting keeps one polling chain alive even when the
        // activity resumes repeatedly.
        if (locHandler != null) {
            locHandler.removeCallbacks(locThread);
            locHandler.post(locThread);
        }
    }

    @Override
    protected void onPause() {
        // Stopping the poll here pairs with the restart in onResume. Polling therefore runs only
        // while the screen is in the foreground.
        super.onPause();
        if (locHandler != null) {
            locHandler.removeCallbacks(locThread);
        }
        if (!isPermissionAsked && !AndPermission.hasPermission(getContext(), "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_PHONE_STATE")) {
            isPermissionAsked = true;
            AndPermission.with(this).requestCode(100).permission(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.READ_PHONE_STATE").send();
        }
        // Pausing sends "WG_1_2_3" with type 2, where polling sends type 1.
        MainAcUtils.send2Service(getContext(), "WG_1_2_3", 2);
    }

    /**
     * 和service通信时的类名
     */
    @Override protected String getServiceName() {
        return SmartHomeService.class.getName();
    }

    /**
     * 开启线程
     */
    @Override protected void startThread() {
    }

    /**
     * 关闭线程
     */
    @Override protected void endThread() {
    }

    @Override
    protected void receiverHandler(Intent intent, String actName, int type,
            boolean state, String content) {
        // Handles replies to both registration and password reset. A failure whose content equals
        // the network-timeout string is shown as is. Any other failure shows the generic error for
        // the current mode.
        if ("WG_1_1_4_2".equals(actName)
                || "WG_1_6_5_2".equals(actName)) {
            if (!state) {
                if (content.equals(getString(R.string.hint_net_overtime_network))) {
                    HintView.hint(getContext(), content);
                } else {
                    if (intentType.equals("INTENT_TYPE_REG")) {
                        HintView.hint(getContext(), getString(R.string.dialog_reg_error));
                    } else {
                        HintView.hint(getContext(), getString(R.string.dialog_forget_error));
                    }
                }
            } else {
                //注册成功
                PreferenceUtil.saveNormalData(getContext(), "ACCOUNT",
                        ("" + userNameEt.getText()).trim());
                // The stored password and account come from the current field contents, trimmed,
                // rather than from the request. On success the screen moves to LoginActivity and
                // closes itself.
                PreferenceUtil.saveNormalData(getContext(), "PASSWORD",
                        ("" + passEt.getText()).trim());

                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.setClass(getContext(), LoginActivity.class);
                startActivity(startMain);
                finish();
            }
        }

        // Runs for any "WG_1_2_3" reply, and also for any message of type 2, whatever its action.
        if ("WG_1_2_3".equals(actName) || type == 2) {
            if (!isPermissionAsked && !AndPermission.hasPermission(getContext(),
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.READ_PHONE_STATE")) {
                isPermissionAsked = true;
                AndPermission.with(RegInfoActivity.this).requestCode(100).permission(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.READ_PHONE_STATE").send();
            }
            // The location is read from the application object rather than from the intent. A null
            // value leaves mLocPo null, so the poll keeps retrying.
            SHApplication application = (SHApplication) getApplication();
            LocPo locPo = application.mLocPo;
            if (locPo != null) {
                mLocPo = locPo;
                locAdapter();
            }
        }
    }

    // 地区选择
    private String province;    //省
    private String city;        //市
    private String area;        //区
    private String loc;        //区域
    private String lat;    //纬度
    private String lng;    //经度

    // ====================================================================================================
    // ---------------------------------------------------地点---------------------------------------------------
    // ====================================================================================================
    public void locAdapter() {
        // Copies every part of the location into this screen's fields. The caller must ensure
        // mLocPo is non-null, as receiverHandler does.
        province = mLocPo.getProvince();
        city = mLocPo.getCity();
        area = mLocPo.getArea();
        loc = mLocPo.getLoc();
        lat = mLocPo.getLat();
        lng = mLocPo.getLng();
    }

    /**
     * Country.getCountryFromSIM can return null, for example without a usable SIM. Then the label
     * and the "86" default set in initView stay unchanged.
     */
    private void getUserCountryInfo() {
        Country country = Country.getCountryFromSIM(getApplicationContext());
        if (country != null) {
            countryCodeTv.setText(country.getCode() + country.getDialCode());
            setCode(country.getDialCode().replace("+", ""));
        }
    }

    // ====================================================================================================
    // ---------------------------------------------------区域编号---------------------------------------------------
    // ====================================================================================================
    private String code; //区号
    /**
     * Holds digits only, such as "86". The plus sign is stripped wherever a dial code is stored.
     */
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
}
