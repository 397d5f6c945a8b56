/*
 * Abstract base activity that runs a fixed lifecycle template for its subclasses. onCreate sets
 * the layout from initContentView, wires the back and title buttons and calls initView. onResume
 * starts SmartHomeService if it is not running, registers a receiver for the action named by
 * getServiceName, then calls initDatas and startThread. onPause calls endThread, unregisters the
 * receiver unless a subclass turns that off, and finishes the activity unless pause-exit is
 * disabled. Each received broadcast dismisses the progress HUD and is unpacked from its "action"
 * bundle into receiverHandler.
 */
package com.wg.anionmarthome.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbezo.android.ProgressHUD;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.util.UIUtil;
import com.wg.util.Ln;

import java.util.ArrayList;

/**
 * Description : 所有Activity的基类
 */
public abstract class AlertActivityBase extends Activity {
    /**
     * Because this defaults to true, onPause finishes every subclass when it leaves the
     * foreground; call setPauseExit(false) to keep a screen in the back stack.
     */
    private boolean isPauseExit = true;// 默认离开就销毁此Activity
    /**
     * Read in onStart, so a subclass must set it before then, for example in initView, to get
     * full-screen mode.
     */
    protected boolean isHideActionbar = false;// 默认不隐藏actionbar
    private static boolean enableNightMode = false;
    protected Activity mContext;
    /**
     * Dismissed whenever a broadcast arrives and when the dialog is cancelled through
     * LoadingListener.
     */
    private ProgressHUD mProgressHUD;
    /**
     * Null means no receiver is registered; initReceiver, onPause and onDestroy all rely on this
     * to avoid registering or unregistering twice.
     */
    private MyReceiver mReceiver;
    /**
     * 是否需要关闭创建的广播
     */
    protected boolean isNeedPauseUnregistReceiver = true;
    private View titleLeftBtn;
    private ImageView titleLeftImg;
    /**
     * initViews does not look this up, so it stays null until setTitleRightTxt is called.
     */
    private TextView titleRightTxt;
    private View titleRightBtn;
    private ImageView titleRightImg;
    private TextView titleTxt;
    protected View backBtn;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(initContentView());
        // 设置监听
        backBtn = findViewById(R.id.backBtn);
        if (backBtn != null) {
            // The listener finishes the activity for the back button and then still forwards the
            // click to viewClickListener.
            backBtn.setOnClickListener(new ViewOnClickListener());
        }
        initViews();
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (isHideActionbar) {
            // FLAG_FULLSCREEN is passed as both value and mask, so only that flag changes.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// 定义全屏模式
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UIUtil.hideBottomUIMenu(AlertActivityBase.this);
        // Checks the running services before starting, so SmartHomeService is only started when
        // its class name is not among them.
        if(!isServiceWorked()){
            startService(new Intent(this, SmartHomeService.class));
        }
        // The receiver is registered before initDatas and startThread, so a broadcast sent in
        // response to work they begin can be received.
        initReceiver();
        initDatas();
        try {
            // Failures from startThread or from hiding the keyboard are logged rather than thrown,
            // so resume still completes.
            startThread();
            com.wg.util.UIUtil.hideSoftKeyboard(mContext);
        } catch (Exception e) {
            Ln.e(e, "启动" + getClass().getSimpleName() + "异常");
        }
    }

    /**
     * 判断服务是否开启
     *
     * @return
     */
    public boolean isServiceWorked() {
        boolean isWorked = false;
        ActivityManager myManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Only the first 30 running services are scanned; a match on SmartHomeService's class name
        // ends the loop early.
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName()
                    .equals(SmartHomeService.class.getName())) {
                isWorked = true;
                break;
            }
        }
        return isWorked;
    }

    /**
     * 是否启用夜间模式
     */
    public boolean isEnableNightMode() {
        return enableNightMode;
    }

    /**
     * 初始化界面控件
     */
    public abstract void initView();

    public void initViews() {
        // Title views are looked up before initView so subclasses can use the getters inside it;
        // any view missing from the layout stays null and is skipped below.
        titleTxt = (TextView) findViewById(R.id.titleTxt);
        titleLeftBtn = findViewById(R.id.titleLeftBtn);
        titleLeftImg = (ImageView) findViewById(R.id.titleLeftImg);
        titleRightBtn = findViewById(R.id.titleRightBtn);
        titleRightImg = (ImageView) findViewById(R.id.titleRightIv);
        initView();
        if (titleTxt != null) {
            titleTxt.setVisibility(View.VISIBLE);
            // setText(int) treats the value as a string resource id, so initTitleRes must return a
            // valid one when the layout has titleTxt.
            titleTxt.setText(initTitleRes());
        }

        if (titleLeftBtn != null) {
            titleLeftBtn.setOnClickListener(new ViewOnClickListener());
        }
        if (titleRightBtn != null) {
            titleRightBtn.setOnClickListener(new ViewOnClickListener());
        }
    }

    /**
     * 初始化界面资源
     *
     * @return
     */
    protected abstract int initTitleRes();

    /**
     * 初始化布局资源
     *
     * @return
     */
    public abstract int initContentView();

    /**
     * 初始化数据
     */
    public abstract void initDatas();

    /**
     * Called for every click handled by ViewOnClickListener, including back and title-left clicks
     * after finish() has been requested.
     */
    public abstract void viewClickListener(View v);

    /**
     * 创建开启线程
     */
    protected abstract void startThread();

    /**
     * 结束所用到的的线程
     */
    protected abstract void endThread();

    /**
     * 创建接收到广播消息后的操作
     */
    protected abstract void receiverHandler(Intent intent, String intentName, int intKey, boolean booleanKey, String mssage);

    @Override
    protected void onPause() {
        super.onPause();
        // endThread runs on every pause, so subclasses should stop what startThread began;
        // startThread runs again on the next resume.
        endThread();
        if (mReceiver != null) {
            try {
                if (isNeedPauseUnregistReceiver) {
                    unregisterReceiver(mReceiver);
                    // Clearing the field lets initReceiver register a new receiver on the next
                    // resume.
                    mReceiver = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isPauseExit) {
            // finish() runs after the receiver cleanup, so a finished screen leaves no
            // registration behind.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When pause-time unregistering is turned off, the receiver stays registered across pauses
        // and is only removed here.
        if (mReceiver != null && !isNeedPauseUnregistReceiver) unregisterReceiver(mReceiver); // 暂停时未注销的广播在此注销
    }

    /**
     * 监听广播
     */
    protected void initReceiver() {
        try {
            // Registers only when no receiver is held and getServiceName is non-null and
            // non-empty; that name is the only intent action the filter accepts, so a subclass
            // returning "" gets no broadcasts.
            if (mReceiver == null && getServiceName() != null && !"".equals(getServiceName())) { // 未在暂停时注销的广播不再重复注册
                mReceiver = new MyReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(getServiceName());
                registerReceiver(mReceiver, filter);
            }
        } catch (Exception e) {
            com.wg.anionmarthome.util.Ln.e(e, "注销异常");
        }
    }

    /**
     * Empty hook that onKeyDown calls for the F5 key; subclasses override it to act on that key.
     */
    protected void nextBtn() {
    }

    /**
     * 获取服务名称 用在具体布局中
     */
    protected abstract String getServiceName();


    /**
     * 按键监听
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_F5:
                // F5 runs nextBtn and returns false; every other key goes to the default Activity
                // handling.
                this.nextBtn();
                result = false;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    /**
     * Description : 接收到广播后所需要做的事情
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mProgressHUD != null) {
                // The HUD is dismissed before parsing, so it closes even if the broadcast's
                // contents are malformed.
                mProgressHUD.dismiss();
            }
            try {
                // Expects a Bundle extra "action" with name, type, result and message; a missing
                // bundle throws and is logged, while missing int or boolean keys read as 0 and
                // false.
                Bundle bundle = intent.getBundleExtra("action");
                String actionName = bundle.getString("name");
                int type = bundle.getInt("type");
                boolean isSucceed = bundle.getBoolean("result");
                String message = bundle.getString("message");
                receiverHandler(intent, actionName, type, isSucceed, message);
            } catch (Exception e) {
                com.wg.anionmarthome.util.Ln.e(e, "传感器配置异常");
            }
        }
    }

    public void setProgressHUD(ProgressHUD progressHUD) {
        this.mProgressHUD = progressHUD;
    }

    public void setProgressHUD(Activity activity, String message) {
        try {
            // The HUD is cancelable and uses LoadingListener, so a user cancel dismisses whichever
            // HUD is current at that moment.
            mProgressHUD = ProgressHUD.show(activity, message, true, true,
                    new LoadingListener());
        } catch (Exception e) {
            com.wg.anionmarthome.util.Ln.e(e, "setProgressHUD");
        }

    }

    public ProgressHUD getProgressHUD() {
        return mProgressHUD;
    }

    public boolean isPauseExit() {
        return isPauseExit;
    }

    public void setPauseExit(boolean isPauseExit) {
        this.isPauseExit = isPauseExit;
    }

    public Activity getContext() {
        return mContext;
    }

    public void setContext(Activity context) {
        this.mContext = context;
    }

    private class LoadingListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialog) {
            if (getProgressHUD() != null) {
                getProgressHUD().dismiss();
            }

        }

    }

    public View getTitleRightBtn() {
        return titleRightBtn;
    }

    public void setTitleRightBtn(View titleRightBtn) {
        this.titleRightBtn = titleRightBtn;
    }

    public ImageView getTitleRightImg() {
        return titleRightImg;
    }

    public void setTitleRightImg(ImageView titleRightImg) {
        this.titleRightImg = titleRightImg;
    }

    public View getTitleLeftBtn() {
        return titleLeftBtn;
    }

    public void setTitleLeftBtn(View titleLeftBtn) {
        this.titleLeftBtn = titleLeftBtn;
    }

    public TextView getTitleRightTxt() {
        return titleRightTxt;
    }

    public void setTitleRightTxt(TextView titleRightTxt) {
        this.titleRightTxt = titleRightTxt;
    }

    public ImageView getTitleLeftImg() {
        return titleLeftImg;
    }

    public void setTitleLeftImg(ImageView titleLeftImg) {
        this.titleLeftImg = titleLeftImg;
    }

    /**
     * Calls textEmpty or haveText after each edit, based on the EditText's whole content rather
     * than on the changed range.
     */
    public abstract class EditTextWatcher implements TextWatcher {

        private CharSequence temp;
        private int editStart;
        private int editEnd;
        private EditText mEditText;

        public EditTextWatcher(EditText editText) {
            this.mEditText = editText;
        }

        public abstract void textEmpty();
        public abstract void haveText();

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s;
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
            // 获取EditText的光标位置
            editStart = mEditText.getSelectionStart();
            editEnd = mEditText.getSelectionEnd();
            // Concatenating with "" always yields a String; empty text leads to textEmpty and any
            // other text to haveText.
            String userName = mEditText.getText() + "";
            if (userName == null) {
                textEmpty();
            } else if ("".equals(userName)) {
                textEmpty();
            } else if (userName.length() > 0) {
                haveText();
            }
        }

    }
    public class ViewOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                // Back and title-left clicks request finish(); the switch then falls through so
                // every click, these included, reaches viewClickListener.
                switch (v.getId()) {
                    case R.id.backBtn:
                    case R.id.titleLeftBtn:
                        finish();
                        break;
                    default:
                        break;
                }
                viewClickListener(v);
            } catch (Exception e) {
                com.wg.anionmarthome.util.Ln.e(e, "点击控件异常异常");

            }
        }

    }

}
