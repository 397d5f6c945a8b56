/*
 * Serves as the shared base for the app's screens. onCreate inflates the subclass layout and wires
 * the title bar and back button. onResume starts SmartHomeService if it is not among the running
 * services, registers a receiver for the action named by getServiceName, then calls initDatas and
 * startThread; onPause undoes this with endThread and unregistering. Every broadcast received
 * dismisses the current ProgressHUD and unpacks an "action" bundle into receiverHandler. By
 * default the activity finishes itself whenever it is paused.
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
import android.support.v7.app.AppCompatActivity;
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

public abstract class AnionActivityBase extends AppCompatActivity{
	protected Activity mContext;
	/**
	 * Defaults to true, so every pause ends the screen; a subclass calls setPauseExit(false) to
	 * keep it alive.
	 */
	private boolean isPauseExit = true; //activity 是否 在onPause() 时退出 
	private ProgressHUD mProgressHUD;
	private MyReceiver mReceiver;
	protected boolean isHideActionbar = false; //是否隐藏顶部title条(对所有activity页面生效)
	/**
	 * With false, initReceiver finds the receiver still held on the next resume and does not
	 * register it a second time.
	 */
	protected boolean isNeedPauseUnregistReceiver = true;//如果为true 在onPause()时释放本身广播去注销, 否则在onDestroy()时才注销 
	
	private ImageView titleLeftImg, titleRightImg;
	private TextView titleRightTxt,titleTxt;
	private View titleLeftBtn, titleRightBtn;
	protected View backBtn;
	
	/**
	 * Static, so isEnableNightMode returns the same value for every screen built on this class.
	 */
	private static boolean enableNightMode = false;
	
	/**
	 * Cancel callback passed to ProgressHUD.show in setProgressHUD; it dismisses the HUD currently
	 * stored in this activity.
	 */
	private class LoadingListener implements DialogInterface.OnCancelListener{
		@Override
		public void onCancel(DialogInterface dialog) {
			if(getProgressHUD() != null
					){
				getProgressHUD().dismiss();
			}
		}
	}
	
	private class MyReceiver extends  BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// The HUD is dismissed before any parsing, so every matching broadcast ends the
			// loading indicator even when its extras are malformed.
			if(mProgressHUD != null){
				mProgressHUD.dismiss();
			}
			try {
				// A broadcast without an "action" bundle leaves bundle null; the
				// NullPointerException from getString is caught and logged below, and
				// receiverHandler is not called.
				Bundle bundle = intent.getBundleExtra("action");	
				final String actionName = bundle.getString("name");
				int type = bundle.getInt("type");
				boolean result = bundle.getBoolean("result");
				String message = bundle.getString("message");
				receiverHandler(intent, actionName, type, result, message);
			} catch (Exception e) {
				com.wg.anionmarthome.util.Ln.e(e, "传感器配置异常");
			}
		}
	}
	
	protected abstract void receiverHandler(Intent intent,String actionName,int type, boolean result,String message);
	public abstract void initView();
	public abstract void initDatas();
	public abstract int initContentView();
	protected abstract void startThread();
	protected abstract void endThread();
	protected abstract int initTitleRes();
	protected abstract String getServiceName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(initContentView());
		backBtn = findViewById(R.id.backBtn);
		if(backBtn != null){
			backBtn.setOnClickListener(new ViewOnClickListener());
		}
		initViews();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if(isHideActionbar){
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		UIUtil.hideBottomUIMenu(this);

		// Only the first 30 running services are checked (see isServiceWorked); a false result
		// just leads to another startService call.
		if(!isServiceWorked()){
			startService(new Intent(this,SmartHomeService.class));
		}
		// 初始化广播接受者
		initReceiver();
		// The receiver is registered before initDatas and startThread, so broadcasts sent while
		// they run reach receiverHandler.
		initDatas();
		try {
			startThread();
			com.wg.util.UIUtil.hideSoftKeyboard(mContext);
		} catch (Exception e) {
			Ln.e(e,"启动"+getClass().getSimpleName()+"异常");
		}
	}


	/**
	 * Scans at most 30 entries from ActivityManager.getRunningServices and matches on the fully
	 * qualified class name of SmartHomeService; returns false if it is not among them.
	 */
	public boolean isServiceWorked() {
		ActivityManager myManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager.getRunningServices(30);
		for (int i = 0; i < runningService.size(); i++) {
			if (runningService.get(i).service.getClassName()
					.equals(SmartHomeService.class.getName())) {
				return true;
			}
		}
		return false;
	}
	

	public boolean isEnableNightMode(){
		
		return enableNightMode;
	}
	
	
	/**
	 * Title views are looked up before initView() so subclasses can use the title getters there.
	 * The title text is set afterwards from the string resource id returned by initTitleRes(). Any
	 * view missing from the layout stays null and is skipped.
	 */
	public void initViews() {
		titleTxt = (TextView)findViewById(R.id.titleTxt);
		titleLeftBtn = findViewById(R.id.titleLeftBtn);
		titleLeftImg = (ImageView)findViewById(R.id.titleLeftImg);
		titleRightBtn = findViewById(R.id.titleRightBtn);
		titleRightImg = (ImageView)findViewById(R.id.titleRightIv);
		initView();
		if(titleTxt != null){
			titleTxt.setVisibility(View.VISIBLE);
			titleTxt.setText(initTitleRes());
		}
		if(titleLeftBtn != null){
			titleLeftBtn.setOnClickListener(new ViewOnClickListener());
		}
		if(titleRightBtn != null){
			titleRightBtn.setOnClickListener(new ViewOnClickListener());
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Subclass work stops first. The receiver is then unregistered only when
		// isNeedPauseUnregistReceiver is true, and mReceiver is cleared so initReceiver registers
		// a fresh one on the next resume.
		endThread();
		if(mReceiver != null){
			try {
				if(isNeedPauseUnregistReceiver){
					unregisterReceiver(mReceiver);
					mReceiver = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(isPauseExit){
			finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mReceiver != null && !isNeedPauseUnregistReceiver) unregisterReceiver(mReceiver); // 暂停时未注销的广播在此注销
	}
	
	/**
	 * Registers at most one MyReceiver, filtered on the action string from getServiceName. With a
	 * null or empty name the screen gets no broadcasts and receiverHandler is never called.
	 */
	protected void initReceiver() {
		try {
			if(mReceiver == null && getServiceName()!=null && !"".equals(getServiceName())){ // 未在暂停时注销的广播不再重复注册
				mReceiver = new MyReceiver();
				IntentFilter filter = new IntentFilter();
				filter.addAction(getServiceName());
				this.registerReceiver(mReceiver, filter);
			}
		} catch (Exception e) {
			com.wg.anionmarthome.util.Ln.e(e,"注销异常");
		}
	}
	
	public abstract void viewClickListener(View v);
	public class ViewOnClickListener implements View.OnClickListener {
		
		@Override
		public void onClick(View v) {
			try {
				// For the title-left and back buttons finish() runs first, yet viewClickListener
				// is still called for every click, including those two. Exceptions are logged
				// rather than propagated.
				switch (v.getId()) {
				case R.id.titleLeftBtn:// 顶部标题栏 左键监听
					finish();
					break;
				case R.id.backBtn:
					finish();
					break;
				default:
					break;
				}
				viewClickListener(v);
			} catch (Exception e) {
				com.wg.anionmarthome.util.Ln.e(e,"点击控件异常异常");
			}
		}
	}
	
	/**
	 * Reports whether the watched EditText is empty after each change. afterTextChanged reads the
	 * field's full text rather than the Editable passed in. It calls textEmpty for "" and haveText
	 * for any non-empty text; for example, typing "a" into an empty field calls haveText once.
	 */
	public abstract class EditTextWatcher implements TextWatcher{
		private EditText mEditText;
		public EditTextWatcher(EditText editText) {
			mEditText = editText;
		}
		public abstract void textEmpty();
		public abstract void haveText();
		
		private CharSequence temp;
		private int editStart;
		private int editEnd;
		@Override
		public void afterTextChanged(Editable s) {
			editStart = mEditText.getSelectionStart();
	        editEnd = mEditText.getSelectionEnd();
			String userName = mEditText.getText() + "";
			if(userName == null){
				textEmpty();
			}else if("".equals(userName)){
				textEmpty();
			}else if(userName.length() > 0){
				haveText();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			temp = s;
		}
	}
	
	protected void nextBtn(){
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// F5 is routed to nextBtn(), which does nothing unless overridden; returning false skips
		// the superclass handling for that key.
		if (keyCode == KeyEvent.KEYCODE_F5){
			nextBtn();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void setProgressHUD(ProgressHUD progressHUD) {
		this.mProgressHUD = progressHUD;
	}
	
	public void setProgressHUD(Activity context,String title){
		try {
			// Stores the new HUD so the next broadcast in MyReceiver dismisses it. If show throws,
			// the error is logged and the previously stored HUD is kept.
			this.mProgressHUD = ProgressHUD.show(context, title, true, true, new LoadingListener());
		} catch (Exception e) {
			com.wg.anionmarthome.util.Ln.e(e,"setProgressHUD");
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

	public void setContext(Activity mContext) {
		this.mContext = mContext;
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

	
}
