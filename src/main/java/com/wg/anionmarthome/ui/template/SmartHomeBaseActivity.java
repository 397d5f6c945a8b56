/*
 * Base screen for activities that talk to SmartHomeService. onCreate inflates the layout a
 * subclass supplies, wires the shared title bar and then hands off to initView. Each onResume
 * makes sure the service is running, registers a receiver for the service's broadcasts and calls
 * initDatas. onPause unregisters that receiver, so each registration is paired with a removal on
 * the same resume cycle. Each broadcast first dismisses any progress HUD shown through
 * setProgressHUD, then reaches receiverHandler with the fields unpacked from its "action" bundle.
 */
package com.wg.anionmarthome.ui.template;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbezo.android.ProgressHUD;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.util.Ln;

import java.util.ArrayList;

public abstract class SmartHomeBaseActivity extends FragmentActivity {
    /**
     * Set by setProgressHUD; the receiver dismisses it on every incoming broadcast, so a HUD shown
     * before a request closes when the service answers.
     */
    protected ProgressHUD mProgressHUD;
    /**
     * Static, so it is shared by every instance of every subclass; onCreate overwrites it with the
     * application context, and the receiver is registered and unregistered through it, so both
     * calls must see the same value.
     */
    protected static Context context;
    /**
     * 标题
     */
    private TextView titleTxt;
    /**
     * 左边图标
     */
    private ImageView titleLeftImg;
    /**
     * 左边文字
     */
    private TextView titleLeftTxt;
    /**
     * 左边按钮
     */
    private View titleLeftBtn;
    /**
     * 右边文字
     */
    private TextView titleRightTxt;
    /**
     * 右边按钮
     */
    private View titleRightBtn;
    /**
     * 右边图标
     */
    private ImageView titleRightImg;

    /**
     * Replaced on each onResume and unregistered in onPause; the instance unregistered is the one
     * registered last.
     */
    private MyReceiver mReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        setContentView(initContentView());
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getRunningServices is asked for at most 30 entries, so a running service outside that
        // list counts as not running and is started again; startService on a running service does
        // not create a second instance.
        if (!isServiceWorked()) {
            startService(new Intent(this, SmartHomeService.class));
        }
        // Registering before initDatas means a broadcast answering work started there finds the
        // receiver already in place.
        initReceiver();
        initDatas();
    }

    public void initViews() {
        titleTxt = (TextView) findViewById(R.id.titleTxt);
        titleLeftImg = (ImageView) findViewById(R.id.titleLeftImg);
        titleLeftBtn = findViewById(R.id.titleLeftBtn);
        titleRightTxt = (TextView) findViewById(R.id.titleRightTxt);
        titleRightBtn = findViewById(R.id.titleRightBtn);

        // Each title view is optional; a layout without the title bar skips these steps instead of
        // failing.
        if (titleTxt != null) {
            titleTxt.setVisibility(View.VISIBLE);
            titleTxt.setText(initTitleRes());
        }
        if (titleLeftBtn != null) {
            titleLeftBtn.setOnClickListener(new ViewOnClickListener());
        }
        if (titleRightBtn != null) {
            titleRightBtn.setOnClickListener(new ViewOnClickListener());
        }
        // Subclass setup runs last, after the title bar is wired, so it can change the title text
        // or listeners set above.
        initView();
    }

    public abstract void initView();

    protected abstract int initTitleRes();

    /**
     * 点击事件
     */
    public class ViewOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Exceptions from finish or the subclass handler are logged rather than thrown, so one
            // failing click does not end the activity.
            try {
                switch (v.getId()) {
                    // The left title button closes the activity, and viewClickListener is still
                    // called afterwards for every click, the left button included.
                    case R.id.titleLeftBtn:
                        finish();
                        break;
                    default:
                        break;
                }
                viewClickListener(v);
            } catch (Exception e) {
                Ln.e(e, "点击控件异常异常");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReceiver != null) {
            getContext().unregisterReceiver(mReceiver);
        }
    }

    public boolean isServiceWorked() {
        ActivityManager myManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(30);
        // Linear scan comparing class names; returns on the first match and false for an empty
        // list.
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName()
                    .equals(SmartHomeService.class.getName())) {
                return true;
            }
        }
        return false;
    }

    protected abstract void receiverHandler(Intent intent, String actionName, int type, boolean result, String message);

    /**
     * 注册广播
     */
    protected void initReceiver() {
        try {
            // A new receiver on each call, so onPause must run between two calls or the earlier
            // receiver stays registered.
            mReceiver = new MyReceiver();
            IntentFilter filter = new IntentFilter();
            // The action string is the service's class name, so only intents sent with that action
            // arrive here.
            filter.addAction(SmartHomeService.class.getName());
            getContext().registerReceiver(mReceiver, filter);
        } catch (Exception e) {
            Ln.e(e, "注销异常");
        }
    }

    /**
     * 接收广播
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Dismissing comes before parsing, so the HUD closes even when the extras are missing
            // and the parse below throws.
            if (mProgressHUD != null)
                mProgressHUD.dismiss();
            try {
                // A missing "action" bundle throws NullPointerException, which is logged and the
                // broadcast dropped; missing keys give null, 0 or false.
                Bundle bundle = intent.getBundleExtra("action");
                String actionName = bundle.getString("name");
                int type = bundle.getInt("type");
                boolean result = bundle.getBoolean("result");
                String message = bundle.getString("message");
                receiverHandler(intent, actionName, type, result, message);
            } catch (Exception e) {
                Ln.e(e, "传感器配置异常");
            }
        }
    }

    public void setProgressHUD(Activity activity, String content) {
        try {
            // Overwrites mProgressHUD; a HUD shown by an earlier call is no longer referenced and
            // will not be dismissed by the receiver.
            mProgressHUD = ProgressHUD.show(activity, content, true, true, new LoadingListener());
        } catch (Exception e) {
            Ln.e(e, "setProgressHUD");
        }
    }

    private class LoadingListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialog) {
            mProgressHUD.dismiss();
        }
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        // Changes the static field for all instances; calling it between onResume and onPause
        // makes onPause unregister on a different context from the one used for registration.
        SmartHomeBaseActivity.context = context;
    }

    /**
     * 初始化界面
     */
    public abstract int initContentView();

    /**
     * 初始化数据
     */
    public abstract void initDatas();

    /**
     * 控件被点击
     */
    public abstract void viewClickListener(View v);


    /**
     * Reports whether an EditText is empty after each edit: afterTextChanged reads the field's
     * whole text and calls textEmpty for an empty string, haveText otherwise. For example,
     * deleting the only character of "a" leaves "" and calls textEmpty, while typing "a" into an
     * empty field calls haveText. The EditText given to the constructor is read, not the Editable
     * argument, so the watcher must be added to that same field.
     */
    public abstract class EditTextWatcher implements TextWatcher {

        private CharSequence temp;
        private int editStart;
        private int editEnd;
        private EditText mEditText;

        public EditTextWatcher(EditText editText) {
            this.mEditText = editText;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            editStart = mEditText.getSelectionStart();
            editEnd = mEditText.getSelectionEnd();
            String userName = mEditText.getText() + "";
            if (userName == null) {
                textEmpty();
            } else if ("".equals(userName)) {
                textEmpty();
            } else if (userName.length() > 0) {
                haveText();
            }
        }

        public abstract void textEmpty();

        public abstract void haveText();
    }
}
