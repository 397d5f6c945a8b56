/*
 * Base screen for fragments that talk to SmartHomeService. onCreate keeps the activity's fragment
 * manager, onCreateView keeps the activity as a shared context and inflates the subclass layout,
 * and onViewCreated wires the title bar before initViews runs. onResume registers a receiver for
 * the service broadcasts, then calls startThread and initDatas; onPause calls endThread and, while
 * isNeedPauseUnregistReceiver is true, unregisters the receiver, otherwise onDestroy does so. Each
 * broadcast is unpacked from its "action" bundle, turned into a netChange call when it reports a
 * network change, and then passed to receiverHandler.
 */
package com.wg.anionmarthome.ui.template;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.wg.anionmarthome.R;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.util.Ln;
import com.wg.anionmarthome.util.MainAcUtils;

public abstract class SmartHomeBaseFragment extends Fragment {
    /**
     * Static and shared by all fragments built on this class; each onCreateView overwrites it with
     * its activity, and registration and unregistration both use whatever it holds at that moment.
     */
    protected static Context mContext;
    /**
     * True from onPause until the next onResume.
     */
    protected boolean isOnPause = false;
    /**
     * When a subclass sets this to false, the receiver already registered stays in place through
     * pauses and is removed only in onDestroy.
     */
    protected boolean isNeedPauseUnregistReceiver = true;//是否在暂停时反注册广播
    protected TextView titleTxt;
    /**
     * Static, so the fragment created last decides which manager the back button of every fragment
     * uses.
     */
    public static FragmentManager mFManager;
    private ImageView titleLeftImg;
    private View titleLeftBtn;
    private TextView titleRightTxt;
    private View titleRightBtn;
    private ImageView titleRightImg;
    /**
     * No lookup in onViewCreated assigns this; it stays null unless setTitleLeftTxt is called.
     */
    private TextView titleLeftTxt;
    protected MyReceiver mReceiver;
    private TextView titleSmartSceneTxt; //Scene
    private TextView titleSmartModelTxt; //Model

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFManager = getActivity().getSupportFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        return initContentView(inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleTxt = (TextView) view.findViewById(R.id.titleTxt);
        titleLeftImg = (ImageView) view.findViewById(R.id.titleLeftImg);
        titleSmartSceneTxt = (TextView) view.findViewById(R.id.homeTitleTxt);
        titleSmartModelTxt = (TextView) view.findViewById(R.id.homeTitle2Txt);
        titleLeftBtn = view.findViewById(R.id.titleLeftBtn);
        titleRightTxt = (TextView) view.findViewById(R.id.titleRightTxt);
        titleRightImg = (ImageView) view.findViewById(R.id.titleRightIv);
        titleRightBtn = view.findViewById(R.id.titleRightBtn);
        if (titleTxt != null) {
            titleTxt.setVisibility(View.VISIBLE);
            titleTxt.setText(setTitleRes());
        }
        if (titleLeftBtn != null) {
            titleLeftBtn.setOnClickListener(new ViewOnClickListener());
        }
        if (titleRightBtn != null) {
            titleRightBtn.setOnClickListener(new ViewOnClickListener());
        }
        // Subclass setup runs after the title bar is wired, so it can replace the title text or
        // listeners set above.
        initViews(view);
    }

    /**
     * 网络发生改变时的回调
     *
     * @param stateCode 网络状态码
     */
    protected void netChange(int stateCode) {
    }

    /**
     * 注册广播
     */
    protected void initReceiver() {
        try {
            if (mReceiver != null && !isNeedPauseUnregistReceiver)
                return; // 暂停时未注销的广播仍在接收, 不再重复注册
            // With unregister-on-pause enabled a fresh receiver is built on every resume,
            // replacing the one removed in the last onPause.
            mReceiver = new MyReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(SmartHomeService.class.getName());
            // A failure here is logged and swallowed inside this method, so onResume still goes on
            // to startThread and initDatas.
            mContext.registerReceiver(mReceiver, filter);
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
            try {
                Bundle bundle = intent.getBundleExtra("action");
                String actionName = bundle.getString("name");
                int type = bundle.getInt("type");
                boolean result = bundle.getBoolean("result");
                String message = bundle.getString("message");
                // A network-change broadcast carries its state code as text in message; null or
                // empty becomes 0, so "3" gives netChange(3) and "" gives netChange(0). A
                // non-numeric message throws NumberFormatException, which is logged, and
                // receiverHandler is then skipped for that broadcast.
                if ("NET_STATE_CHANGE".equals(actionName)) {
                    netChange(Integer.valueOf((message == null || "".equals(message)) ? "0" : message));
                }
                // Reached for every parsed broadcast, network changes included, so receiverHandler
                // sees those too.
                receiverHandler(intent, actionName, type, result, message);
            } catch (Exception e) {
                Ln.e(e, "传感器配置异常");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before the receiver and threads start, so work started below sees the fragment
        // as running.
        isOnPause = false;
        // One try covers all three steps: if startThread throws, initDatas is skipped for this
        // resume.
        try {
            initReceiver();
            startThread();
            initDatas();
        } catch (Exception e) {
            Ln.e(e, "启动" + getClass().getSimpleName() + "异常");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Set first, so it is already true while endThread stops the threads.
            isOnPause = true;
            endThread();
            // Unregisters through the current mContext, which must be the same context the
            // receiver was registered on.
            if (isNeedPauseUnregistReceiver)
                mContext.unregisterReceiver(mReceiver);
        } catch (Exception e) {
            Ln.e(e, "暂停" + getClass().getSimpleName() + "异常");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Only the receiver kept through pauses is removed here; with the default true flag
            // onPause has already removed it.
            if (!isNeedPauseUnregistReceiver && mReceiver != null)
                mContext.unregisterReceiver(mReceiver);
        } catch (Exception e) {
            Ln.e(e, "注销" + getClass().getSimpleName() + "广播异常");
        }
    }

    /**
     * 加载布局
     */
    protected abstract View initContentView(LayoutInflater inflater);

    /**
     * 初始化控件
     */
    protected abstract void initViews(View parentView);

    /**
     * 初始化数据
     */
    protected abstract void initDatas();

    /**
     * 界面回退处理
     */
    protected abstract void forward();

    /**
     * 广播接收
     */
    protected abstract void receiverHandler(Intent intent, String actionName, int type, boolean result, String message);

    /**
     * 控件点击事件
     */
    protected abstract void viewClickListener(View v);

    /**
     * 设置标题
     */
    protected abstract int setTitleRes();

    /**
     * 重启线程
     */
    protected abstract void startThread();

    public TextView getTitleTxt() {
        return titleTxt;
    }

    public void setTitleTxt(TextView titleTxt) {
        this.titleTxt = titleTxt;
    }

    /**
     * 停止线程
     */
    protected abstract void endThread();

    /**
     * 点击事件
     */
    public class ViewOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                // The left title button steps back through the shared fragment manager, then
                // viewClickListener runs for every click, the left button included; exceptions
                // from either are logged.
                switch (v.getId()) {
                    case R.id.titleLeftBtn:
                        MainAcUtils.backFragment(mFManager);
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

    public TextView getTitleLeftTxt() {
        return titleLeftTxt;
    }

    public void setTitleLeftTxt(TextView titleLeftTxt) {
        this.titleLeftTxt = titleLeftTxt;
    }

    public ImageView getTitleLeftImg() {
        return titleLeftImg;
    }

    public void setTitleLeftImg(ImageView titleLeftImg) {
        this.titleLeftImg = titleLeftImg;
    }

    public TextView getTitleSmartSceneTxt() {
        return titleSmartSceneTxt;
    }

    public void setTitleSmartSceneTxt(TextView titleSmartSceneTxt) {
        this.titleSmartSceneTxt = titleSmartSceneTxt;
    }

    /**
     * Returns the view found under homeTitle2Txt in onViewCreated.
     */
    public TextView getTitleSceneModelTxt() {
        return titleSmartModelTxt;
    }

    public void setTitleSceneModelTxt(TextView titleSceneModeTxt) {
        this.titleSmartModelTxt = titleSceneModeTxt;
    }

    /**
     * Shows a warning dialog asking for location to be turned on; cancel only closes it, while
     * confirm closes it, shows a toast and opens the system location settings.
     */
    public void openLocation(final Context context) {
        try {
            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setContentText(context.getString(R.string.setting_gps_hint)).setCancelText(context.getString(R.string.sensor_cancel)).setConfirmText(context.getString(R.string.setting_confirm))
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
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            Toast.makeText(context, context.getString(R.string.open_gps_remind), Toast.LENGTH_SHORT).show();
                            // Started from the fragment with request code 0, so the result comes
                            // back to this fragment's onActivityResult.
                            startActivityForResult(intent, 0);
                        }
                    }).show();
        } catch (Exception e) {
            com.wg.util.Ln.e(e, "SweetAlertDialog点击异常");
        }
    }

    public View getTitleLeftBtn() {
        return titleLeftBtn;
    }

    /**
     * Setters only replace the stored reference; click listeners were attached in onViewCreated to
     * the views found there, so a view set here gets none.
     */
    public void setTitleLeftBtn(View titleLeftBtn) {
        this.titleLeftBtn = titleLeftBtn;
    }

    public ImageView getTitleRightImg() {
        return titleRightImg;
    }

    public void setTitleRightImg(ImageView titleRightImg) {
        this.titleRightImg = titleRightImg;
    }

    public TextView getTitleRightTxt() {
        return titleRightTxt;
    }

    public void setTitleRightTxt(TextView titleRightTxt) {
        this.titleRightTxt = titleRightTxt;
    }

    public View getTitleRightBtn() {
        return titleRightBtn;
    }

    public void setTitleRightBtn(View titleRightBtn) {
        this.titleRightBtn = titleRightBtn;
    }
}
