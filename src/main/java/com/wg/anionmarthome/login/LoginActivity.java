/*
 * Runs the login screen: it wires the views, restores the saved account, password, role and server
 * address from preferences on each resume, and sends a login request to a background service.
 * Every tap goes through one shared listener class that switches on the view id to open
 * registration or password recovery, toggle password visibility, pick a role, pick a server
 * address or log in. Login turns the username and password into JSON with Gson and sends it to the
 * service under the action "WG_1_1_2". The reply returns through receiverHandler, which checks for
 * a non-empty user id and token before storing the password, recording the role in AppConstant and
 * opening the main UI. Role and address choices are written to preferences at once, so the next
 * initDatas pass reads them back.
 */
package com.wg.anionmarthome.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetInputDialog;

import com.google.gson.Gson;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.base.AnionActivityBase;
import com.wg.anionmarthome.constant.AppConstant;
import com.wg.anionmarthome.handler.ServerUserHandler;
import com.wg.anionmarthome.login.regist.RegInfoActivity;
import com.wg.anionmarthome.service.AppParam;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.ui.UIActivity;
import com.wg.anionmarthome.update.UpdateManager;
import com.wg.anionmarthome.util.Ln;
import com.wg.anionmarthome.util.MainAcUtils;
import com.wg.anionmarthome.util.NetUtil;
import com.wg.anionmarthome.util.PreferenceUtil;
import com.wg.anionmarthome.util.UIUtil;
import com.wg.anionmarthome.util.application.SHApplication;

import org.zackratos.ultimatebar.UltimateBar;

/**
 * Screen hooks such as initView, initDatas, receiverHandler and getServiceName are overrides of
 * AnionActivityBase.
 */
public class LoginActivity extends AnionActivityBase {

    private View loginBg;
    private TextView regTv, forgetTextView, netUrlTv, roleTv;
    private LinearLayout enterLayout;
    private EditText telEditText, passEditText;
    private ImageView eysPassImageview;
    private ImageView mainLogoIv;
    /**
     * False means the password is masked; each tap on the eye icon flips it and swaps the icon and
     * input type together.
     */
    private boolean isEyeOpen = false;//点击眼睛，显示密码或者隐藏密码
    /**
     * Holds one of "user", "corp" or "sub", saved per account under the account text followed by
     * "ROLE".
     */
    private String role;
    private View netUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the update check once, when the screen is created rather than on every resume.
        new UpdateManager(this).checkUpdate(false);//检测软件升级

    }


    @Override
    public void initView() {
        // 设置返回是否结束进程
        this.setPauseExit(false);
        UltimateBar ultimateBar = new UltimateBar(this);
        ultimateBar.setColorBar(ContextCompat.getColor(this, R.color.ui_home_login_title));
        roleTv = (TextView) findViewById(R.id.roleTv);
        regTv = (TextView) findViewById(R.id.regTv);
        regTv.setOnClickListener(new ViewOnClickListener());
        // The role picker only gets a click listener when UIUtil.isZh reports true; otherwise
        // initDatas pins the role to "user".
        if (UIUtil.isZh(mContext)) {
            roleTv.setOnClickListener(new ViewOnClickListener());
        }

        //登录
        forgetTextView = (TextView) findViewById(R.id.forget_textview);
        forgetTextView.setOnClickListener(new ViewOnClickListener());
        netUrlTv = (TextView) findViewById(R.id.new_textview);
        netUrlTv.setOnClickListener(new ViewOnClickListener());
        netUrl = findViewById(R.id.netUrl);
        netUrl.setOnClickListener(new ViewOnClickListener());

        enterLayout = (LinearLayout) findViewById(R.id.enter_layout);
        enterLayout.setOnClickListener(new ViewOnClickListener());
        telEditText = (EditText) findViewById(R.id.tel_edittext);
        passEditText = (EditText) findViewById(R.id.pass_edittext);
        eysPassImageview = (ImageView) findViewById(R.id.eys);
        eysPassImageview.setOnClickListener(new ViewOnClickListener());
        mainLogoIv = (ImageView) findViewById(R.id.mainLogoIv);
        loginBg = findViewById(R.id.login_bg);
        // INVISIBLE hides the logo but keeps its layout space, unlike GONE.
        mainLogoIv.setVisibility(View.INVISIBLE);


    }


    @Override
    public int initContentView() {
        return R.layout.login_activity;
    }

    @Override
    protected int initTitleRes() {
        return 0;
    }


    @Override
    public void initDatas() {

        // The role key uses the account field's text as it stands here, before the saved account
        // is written back into the field further down.
        if (UIUtil.isZh(mContext)) {
            role = PreferenceUtil.getParam(mContext, telEditText.getText().toString() + "ROLE", "user");
            // A stored value other than the three known codes leaves the role label unchanged.
            if (role.equals("user")) {
                roleTv.setText(mContext.getString(R.string.role_user));
            } else if (role.equals("corp")) {
                roleTv.setText(mContext.getString(R.string.role_corp));
            } else if (role.equals("sub")) {
                roleTv.setText(mContext.getString(R.string.role_sub));
            }
        } else {
            // Outside the isZh case the role is always reset to "user" and written back,
            // overwriting any earlier choice for that key.
            PreferenceUtil.putParam(mContext, telEditText.getText().toString() + "ROLE", "user");
            role = PreferenceUtil.getParam(mContext, telEditText.getText().toString() + "ROLE", "user");
            roleTv.setText(mContext.getString(R.string.role_user));
        }

        loginBg.setBackgroundColor(mContext.getResources().getColor(R.color.ui_home_title_bg_color));

        //回显账号密码
        telEditText.setText(PreferenceUtil.getNormalData(mContext, "ACCOUNT"));
        passEditText.setText(PreferenceUtil.getNormalData(mContext, "PASSWORD"));

        // The default address is used only when no NET_URL value has been saved; it matches the
        // address the reset option in changeItem writes.
        String netUrl = PreferenceUtil.getParam(SHApplication.getContext(), "NET_URL", "http://api.service.example:2223/");
        netUrlTv.setText(netUrl);


    }


    @Override
    protected String getServiceName() {
        // Tells the base class which service this screen works with, the same one that handles the
        // login action.
        return SmartHomeService.class.getName();
    }

    @Override
    protected void startThread() {

    }

    @Override
    protected void endThread() {
        // 此界面什么线程也没有启动

    }

    @Override
    protected void receiverHandler(
            final Intent intent, final String actionName, final int result_int_data, final boolean result_boolean_data,
            final String result_string_data) {
        // Only the login reply is handled; broadcasts with any other action name are ignored.
        if ("WG_1_1_2".equals(actionName)) {
            //登录
            if (result_boolean_data) {
                //登录成功保存账号密码
                AppParam appParam = ServerUserHandler.getInstance(mContext).getAppUserPO();
                try {
                    // Both id and token must be non-empty; a null one throws here and lands in the
                    // catch, which shows the same error toast.
                    if (appParam.getAppUserId().length() > 0 && appParam.getToken().length() > 0) {
                        // Only the password is saved here; the account was already saved in
                        // login() before the request was sent.
                        PreferenceUtil.saveNormalData(mContext, "PASSWORD", passEditText.getText().toString());

                        //设置状态栏颜色
                        UltimateBar ultimateBar = new UltimateBar(this);
                        ultimateBar.setColorBar(ContextCompat.getColor(this, R.color.ui_home_title_bg_color));

                        //主页
                        Intent i = new Intent("android.intent.action.MAIN");
                        // The role reported by the server is kept in a static field for the
                        // screens opened after login.
                        AppConstant.CUR_ROLE_TYPE = appParam.getRole();
                        i.setClass(getContext(), UIActivity.class);
                        startActivity(i);
                        // Finishing removes the login screen, so pressing back from the main UI
                        // does not return here.
                        finish();
                    } else {

                        getProgressHUD().dismiss();
                        Toast.makeText(mContext, mContext.getString(R.string.login_error), Toast.LENGTH_SHORT).show();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, mContext.getString(R.string.login_error), Toast.LENGTH_SHORT).show();
                }


            } else {
                getProgressHUD().dismiss();
                Toast.makeText(mContext, mContext.getString(R.string.login_error), Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads account, password, role and address from preferences every time the screen
        // comes back to the front.
        this.initDatas();
    }

    /**
     * A new instance is made for each clickable view; the handler tells them apart only by view
     * id.
     */
    public class ViewOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            try {
                switch (v.getId()) {

                    //注册
                    case R.id.regTv:
                        Intent intent = new Intent();
                        // Registration and forgotten password open the same activity and differ
                        // only in the INTENT_TYPE extra.
                        intent.putExtra("INTENT_TYPE", "INTENT_TYPE_REG");
                        intent.setClass(LoginActivity.this, RegInfoActivity.class);
                        startActivity(intent);
                        break;
                    //忘记密码
                    case R.id.forget_textview:
                        Intent intent2 = new Intent();
                        intent2.putExtra("INTENT_TYPE", "INTENT_TYPE_FORGET");
                        intent2.setClass(LoginActivity.this, RegInfoActivity.class);
                        startActivity(intent2);
                        break;
                    //api
                    case R.id.netUrl:
                        // Offers two choices: enter an address by hand or reset it to the default.
                        changeItem(mContext.getString(R.string.netUrl1), mContext.getString(R.string.netUrl2), netUrlTv);

                        break;

                    //登录
                    case R.id.enter_layout:
                        login();
                        break;
                    //密码明文与密文显示
                    case R.id.eys:
                        // Example: the first tap sets true and shows the text; the second sets
                        // false and masks it again.
                        isEyeOpen = !isEyeOpen;
                        if (isEyeOpen) {
                            eysPassImageview.setImageResource(R.drawable.login_eye_open);
                            passEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        } else {
                            eysPassImageview.setImageResource(R.drawable.login_eye_close);
                            // Masking needs the text class combined with the password variation.
                            passEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        }
                        break;

                    case R.id.roleTv:
                        // Labels are passed in corp, user, sub order because changeRoleItem maps
                        // the first, second and third rows to those codes in that order.
                        changeRoleItem(mContext.getString(R.string.role_corp), mContext.getString(R.string.role_user), mContext.getString(R.string.role_sub), roleTv);
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                // Any exception during a tap is logged, so a failing handler does not crash the
                // screen.
                Ln.e(e, "点击控件异常");
            }

        }

    }

    /**
     * Shows the shared item dialog with three rows and the fourth hidden; each row sets the label,
     * sets role to a fixed code, saves it under the current account text plus "ROLE" and closes
     * the dialog.
     */
    public void changeRoleItem(String item1, String item2, String item3, TextView tv) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            View view = View.inflate(mContext, R.layout.device_detail_info_dialog, null);
            builder.setView(view);
            builder.setCancelable(true);
            final TextView itemTv1 = (TextView) view.findViewById(R.id.itemTv1);
            final TextView itemTv2 = (TextView) view.findViewById(R.id.itemTv2);
            final View itemLv3 = view.findViewById(R.id.itemLv3);
            final TextView itemTv3 = (TextView) view.findViewById(R.id.itemTv3);
            final View itemLv4 = view.findViewById(R.id.itemLv4);
            final TextView itemTv4 = (TextView) view.findViewById(R.id.itemTv4);
            itemLv4.setVisibility(View.GONE);
            itemTv1.setText(item1);
            itemTv2.setText(item2);
            itemTv3.setText(item3);
            // show() both builds and shows the dialog; the reference is final so the row listeners
            // below can dismiss it.
            final android.app.AlertDialog dialog = builder.show();

            itemTv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    roleTv.setText(item1);
                    role = "corp";
                    // The key is built from the account field at tap time, so the choice belongs
                    // to whatever account is typed then.
                    PreferenceUtil.putParam(mContext, telEditText.getText().toString() + "ROLE", role);
                    dialog.dismiss();
                }
            });

            itemTv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    roleTv.setText(item2);
                    role = "user";
                    PreferenceUtil.putParam(mContext, telEditText.getText().toString() + "ROLE", role);
                    dialog.dismiss();
                }
            });

            itemTv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    roleTv.setText(item3);
                    role = "sub";
                    PreferenceUtil.putParam(mContext, telEditText.getText().toString() + "ROLE", role);
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            Log.d("change选择出了问题", e.getMessage());
        }
    }


    /**
     * Uses the same dialog layout with only two rows visible; the first opens free-text entry and
     * the second restores the default address.
     */
    public void changeItem(String item1, String item2, TextView tv) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            View view = View.inflate(mContext, R.layout.device_detail_info_dialog, null);
            builder.setView(view);
            builder.setCancelable(true);
            final TextView itemTv1 = (TextView) view.findViewById(R.id.itemTv1);
            final TextView itemTv2 = (TextView) view.findViewById(R.id.itemTv2);
            final View itemLv3 = view.findViewById(R.id.itemLv3);
            final TextView itemTv3 = (TextView) view.findViewById(R.id.itemTv3);
            final View itemLv4 = view.findViewById(R.id.itemLv4);
            final TextView itemTv4 = (TextView) view.findViewById(R.id.itemTv4);
            itemLv3.setVisibility(View.GONE);
            itemLv4.setVisibility(View.GONE);
            itemTv1.setText(item1);
            itemTv2.setText(item2);
            final android.app.AlertDialog dialog = builder.show();

            itemTv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only opens the input dialog; the address changes when that dialog is
                    // confirmed, not here.
                    showNetUrlDialog(mContext.getString(R.string.setting_net_url_hint), mContext.getString(R.string.dialog_super_content));
                    dialog.dismiss();
                }
            });

            itemTv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Resetting writes the default address to preferences and shows it in the
                    // passed TextView.
                    String netUrl = "http://api.service.example:2223/";
                    PreferenceUtil.putParam(SHApplication.getContext(), "NET_URL", netUrl);
                    tv.setText(netUrl);
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            Log.d("change选择出了问题", e.getMessage());
        }
    }

    //登录
    private void login() {

        try {
            // Without a network the login stops with a hint; if the check itself throws, the
            // exception is printed and login goes on.
            if (!NetUtil.chkNetwork(mContext)) {
                UIUtil.ToastMessage(mContext, getString(R.string.hint_net_open_network));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //判断账号
        if (telEditText.getText().toString().length() == 0) {
            UIUtil.ToastMessage(mContext, getString(R.string.phone_isvalid));
            //判断密码是否少于6个字符
        } else if (passEditText.getText().toString().length() < 6) {
            UIUtil.ToastMessage(mContext, getString(R.string.tv_tips_password));
        } else {
            //网络请求
            setProgressHUD(mContext,mContext.getString(R.string.dialog_login_loading));
            //保存用户账号
            PreferenceUtil.saveNormalData(mContext, "ACCOUNT", telEditText.getText().toString());
            // Stores the account text under the plain key "ROLE", a separate entry from the
            // per-account role keys read in initDatas.
            PreferenceUtil.putParam(mContext, "ROLE", telEditText.getText().toString());
            //构建基本参数
            AppParam appParam = new AppParam();
            appParam.setUsername(telEditText.getText().toString());
            appParam.setPassword(passEditText.getText().toString());

            Bundle bundle = new Bundle();
            /**
             * 将appParam对象转换成json字符串，交给服务执行网络请求
             */

            Gson gson = new Gson();
            // Gson writes the fields of AppParam; only username and password are set, so the rest
            // keep their defaults.
            String param = gson.toJson(appParam);

            bundle.putString("param", param);


            // The reply comes back asynchronously to receiverHandler under the same action string,
            // which dismisses the progress dialog on failure.
            MainAcUtils.send2Service(getApplicationContext(), bundle, "WG_1_1_2", 0);
        }
    }




    /**
     * 设置网络地址
     */
    public void showNetUrlDialog(final String editHint, String titleText) {

        try {
            // Cancel only closes the dialog, leaving the stored address as it was.
            SweetInputDialog dialog = new SweetInputDialog(mContext).
                    setTitleText(titleText).
                    setCancelText(mContext.getString(R.string.btn_cancel)).
                    setConfirmText(mContext.getString(R.string.btn_confirm)).
                    showCancelButton(true).
                    setCancelClickListener(new SweetInputDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetInputDialog sDialog) {
                            sDialog.dismiss();
                        }
                    });
            dialog.show();
            dialog.setInputEditText(editHint);
            dialog.editable(true);
            // The edit field is captured so the confirm listener reads what the user typed.
            final EditText cEditText = dialog.getInputEditText();
            dialog.setConfirmClickListener(new SweetInputDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetInputDialog sweetAlertDialog) {

                    // The typed text is trimmed and stored as entered, with no format check; an
                    // empty entry is saved too.
                    String netUrl = cEditText.getText().toString().trim();
                    netUrlTv.setText(netUrl);
                    PreferenceUtil.putParam(SHApplication.getContext(), "NET_URL", netUrl);

                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes straight to the base class; this screen starts no activity for a result.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Left empty because clicks on this screen are handled by ViewOnClickListener.
     */
    @Override
    public void viewClickListener(View v) {


    }

}
