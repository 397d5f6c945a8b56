/*
 * Runs the More screen. It shows the user's name, the app cache size and device counts, and lets
 * the user open the account, about and shop pages, clear the cache, or stop background processes.
 * initDatas fills the screen and is called from onResume, from a broadcast receiver registered in
 * onCreateView and unregistered in onDestroy, and from receiverHandler after three server actions
 * succeed. Clearing the cache goes through a confirm dialog, then animates the size label down to
 * its new value. Process cleanup runs in CleanUpAsyncTask, which relies on mActivityManager from
 * onCreateView and reports the process count and freed memory in a toast.
 */
package com.wg.anionmarthome.ui.more;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.belbezo.android.ProgressHUD;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.handler.ServerDeviceListHandler;
import com.wg.anionmarthome.handler.ServerDeviceMrgListlHandler;
import com.wg.anionmarthome.handler.ServerUserHandler;
import com.wg.anionmarthome.service.AppParam;
import com.wg.anionmarthome.service.constant.ServerConstant;
import com.wg.anionmarthome.ui.func.accoutmgr.AccountMgrFragment;
import com.wg.anionmarthome.ui.more.about.AboutFragment;
import com.wg.anionmarthome.ui.more.db.ProcessInfo;
import com.wg.anionmarthome.ui.more.shop.ShopFragment;
import com.wg.anionmarthome.ui.more.utils.DataCleanManager;
import com.wg.anionmarthome.ui.more.utils.MyUtil;
import com.wg.anionmarthome.ui.personcenter.widget.RoundImageView;
import com.wg.anionmarthome.ui.template.SmartHomeBaseFragment;
import com.wg.anionmarthome.util.MainAcUtils;
import com.wg.anionmarthome.util.UIUtil;
import com.wg.util.Ln;
import com.wg.util.ToastUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MoreFragment extends SmartHomeBaseFragment {

    private AppParam userPO;
    private TextView uiMoreCacheTv, usernameTV;
    private RoundImageView userIconIv;
    private static MoreFragment instance = null;
    private TextView devicesCount, notinstallDeviceTv;//设备数量
    private TableRow uiMoreCleanTr, uiMoreCacheTr;//更多的Tr
    private View aboutTr, smallTr;//应用中心
    /**
     * Set in onCreateView. The cleanup task and the memory helpers read it, so they depend on the
     * view having been created.
     */
    private ActivityManager mActivityManager;
    private ProgressHUD progressHUD = null;
    private List<ProcessInfo> list = new ArrayList<ProcessInfo>();


    /**
     * Creates a new fragment on every call and overwrites the static field, so callers never share
     * an instance through it.
     */
    public static MoreFragment getInstance() {
        instance = new MoreFragment();
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 获取ActivityManager
        mActivityManager = (ActivityManager) getActivity()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Listens for the device-count broadcast so the counts refresh while this fragment is
        // alive. The receiver is registered before the base view is built.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.hw.update.devicesCount");
        mContext.registerReceiver(updateReceiver, filter);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Runs on the main thread and reloads the screen data; any failure is printed and ignored.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "com.hw.update.devicesCount")) {
                try {
                    initDatas();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected int setTitleRes() {
        return R.string.ui_more_title;
    }

    @Override
    protected void viewClickListener(View v) {
        try {
            switch (v.getId()) {
                case R.id.userIconIv:
                    MainAcUtils.changeFragmentWithBack(mFManager, AccountMgrFragment.getInstance());
                    break;
                case R.id.ui_more_cacheTr:
                    // The dialog and the cleanup only start when MyUtil.isFastDoubleClick returns
                    // false, so a quick double tap does not open two dialogs or start two tasks.
                    if (!MyUtil.isFastDoubleClick()) {
                        clearCache(getContext());
                    }
                    break;

                case R.id.ui_more_cleanTr:
                    if (!MyUtil.isFastDoubleClick()) {
                        new CleanUpAsyncTask().execute();
                    }
                    break;

                case R.id.aboutTr:
                    Fragment fragment = AboutFragment.getInstance();
                    MainAcUtils.changeFragmentWithBack(mFManager, fragment);
                    break;
                case R.id.smallTr:
                    // The shop URL is passed as an argument under the key TYPE_SMARTHOME. It must
                    // be set before the fragment is handed to the transaction.
                    Bundle urlBd = new Bundle();
                    urlBd.putString("TYPE_SMARTHOME", ServerConstant.SHOP_URL);
                    ShopFragment shopFragment = ShopFragment.getInstance();
                    shopFragment.setArguments(urlBd);
                    MainAcUtils.changeFragmentWithBack(mFManager, shopFragment);
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initViews(View parentView) {

        // All lookups share one try block. If a view is missing, the exception thrown at its
        // setOnClickListener stops the wiring of every view after it.
        try {
            uiMoreCacheTv = (TextView) parentView.findViewById(R.id.ui_more_cacheTv);
            usernameTV = (TextView) parentView.findViewById(R.id.usernameTV);
            userIconIv = (RoundImageView) parentView.findViewById(R.id.userIconIv);
            devicesCount = (TextView) parentView.findViewById(R.id.onesmartdeviceIV);
            notinstallDeviceTv = (TextView) parentView.findViewById(R.id.notinstallDeviceTv);
            userIconIv.setOnClickListener(new ViewOnClickListener());
            aboutTr = parentView.findViewById(R.id.aboutTr);
            aboutTr.setOnClickListener(new ViewOnClickListener());
            smallTr = parentView.findViewById(R.id.smallTr);
            smallTr.setOnClickListener(new ViewOnClickListener());
            uiMoreCleanTr = (TableRow) parentView.findViewById(R.id.ui_more_cleanTr);
            uiMoreCleanTr.setOnClickListener(new ViewOnClickListener());
            uiMoreCacheTr = (TableRow) parentView.findViewById(R.id.ui_more_cacheTr);
            uiMoreCacheTr.setOnClickListener(new ViewOnClickListener());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void initDatas() {
        try {
            // The shop row is shown only when UIUtil.isZh is true for the context, and is hidden
            // otherwise.
            if (UIUtil.isZh(mContext)) {
                smallTr.setVisibility(View.VISIBLE);
            } else {
                smallTr.setVisibility(View.GONE);
            }
            String memory = DataCleanManager.getTotalCacheSize(getActivity());
            uiMoreCacheTv.setText(memory);
            userPO = ServerUserHandler.getInstance(mContext).getAppUserPO();
            if (null != userPO) {
                usernameTV.setText(userPO.getUsername());
            }
            // A null totalDevice or a missing view throws in this block. The catch then leaves the
            // remaining labels as they were.
            String total = ServerDeviceMrgListlHandler.getInstance(mContext).getTotal();
            String totalDevice = ServerDeviceListHandler.getInstance(mContext).getTotal();
            // Users with role corp see two counts: total from the device management handler, shown
            // as installed, and totalDevice from the device list handler, shown as not installed.
            // Other users see totalDevice as their device count, or 0 when that string is empty.
            if (null != userPO && userPO.getRole().equals("corp")) {
                devicesCount.setText(total + mContext.getString(R.string.ui_func_install_device));
                notinstallDeviceTv.setText(totalDevice + mContext.getString(R.string.ui_func_not_install_device));
            } else {
                if (totalDevice.length() > 0) {
                    devicesCount.setText(totalDevice + mContext.getString(R.string.ui_func_onesmartdevice));
                } else {
                    devicesCount.setText("0" + mContext.getString(R.string.ui_func_onesmartdevice));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Only opens a confirm dialog. The cache is cleared only from its confirm button; cancel just
     * closes the dialog.
     */
    public void clearCache(Context context) {
        try {
            new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                    .setContentText(context.getString(R.string.ui_more_dialog_cache))
                    .setCancelText(context.getString(R.string.ui_more_dialog_cancel))
                    .setConfirmText(context.getString(R.string.ui_more_dialog_confirm))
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
                            // Clearing runs synchronously inside this call, so the toast appears
                            // only after the cache files are removed.
                            operateClearMemory();
                            ToastUtil.showLongToast(MoreFragment.this.getActivity(), MoreFragment.this.getString(R.string.ui_more_toast_cache));
                        }
                    })
                    .show();
        } catch (Exception e) {
            Ln.e(e, "SweetAlertDialog点击异常");
        }

    }

    //清除内存所用的动画效果
    private void operateClearMemory() {
        try {
            // The old size is read back from the label, so this relies on initDatas or
            // updateUIStatus having already filled it.
            String beforeMemory = uiMoreCacheTv.getText().toString();
            DataCleanManager.clearAllCache(getActivity());
            final String afterMemory = DataCleanManager.getTotalCacheSize(getActivity());
            int startValue;
            // Only MB or G values give a start number, with G scaled by 1024 (2G gives 2048). Any
            // other unit skips the animation and shows the new size directly.
            if (beforeMemory.contains("MB")) {
                // A fractional value such as 2.5MB makes parseInt throw NumberFormatException. The
                // catch at the end then leaves the label showing the old size, even though the
                // cache was already cleared.
                startValue = Integer.parseInt(beforeMemory.split("MB")[0]);

            } else if (beforeMemory.contains("G")) {
                startValue = Integer.parseInt(beforeMemory.split("G")[0]) * 1024;
            } else {
                uiMoreCacheTv.setText(afterMemory);
                return;
            }

            int endValue;
            // Any KB value counts as 0 MB for the animation, and MB is parsed as above. Any other
            // unit skips the animation.
            if (afterMemory.contains("KB")) {
                endValue = 0;
            } else if (afterMemory.contains("MB")) {
                endValue = Integer.parseInt(afterMemory.split("MB")[0]);
            } else {
                uiMoreCacheTv.setText(afterMemory);
                return;
            }

            // Counts from startValue to endValue over one second; for example, a change from 35MB
            // to 12KB animates 35, 34 and so on down to 0.
            ValueAnimator animator = ValueAnimator.ofObject(new IntEvaluator(), startValue, endValue);
            animator.setDuration(1000);
            final int finalEndValue = endValue;
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    // In-between frames show the integer with an MB suffix. The frame equal to the
                    // end value shows the exact afterMemory text, so the label ends on, for
                    // example, 12KB rather than 0MB.
                    if (value != finalEndValue)
                        uiMoreCacheTv.setText(value + "MB");
                    else
                        uiMoreCacheTv.setText(afterMemory);
                }
            });

            animator.start();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void receiverHandler(Intent intent, String actionName, int actionType, boolean resultNoError, String errorMsg) {
        // Reloads only when one of these three actions reports no error; other actions, and failed
        // ones, leave the screen unchanged.
        if ((actionName.equals("WG_1_2_5") || actionName.equals("WG_1_2_2") || actionName.equals("WG_1_2_16")) && resultNoError) {
            initDatas();

        }
    }

    @Override
    protected View initContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.ui_more_fragment, null);
    }

    @Override
    protected void forward() {

    }

    @Override
    protected void startThread() {

    }

    @Override
    protected void endThread() {

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // initDatas already writes the cache size; updateUIStatus then writes it again from a
            // fresh reading.
            initDatas();
            updateUIStatus();

        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    private void updateUIStatus() {
        try {
            String memory = DataCleanManager.getTotalCacheSize(getActivity());
            uiMoreCacheTv.setText(memory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * doInBackground runs on a worker thread and increments processCount there. onPostExecute
     * reads it on the main thread after the work has finished, since AsyncTask orders those calls.
     */
    class CleanUpAsyncTask extends AsyncTask<Void, Integer, String> {

        private int processCount = 0;

        @Override
        protected String doInBackground(Void... params) {
            // If getActivity fails, packageManager stays null and the first lookup in the loop
            // throws. The outer catch then makes the task return null, so no toast is shown.
            PackageManager packageManager = null;
            try {
                packageManager = getActivity().getPackageManager();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ApplicationInfo appInfo = null;
            // 获取正在运行的进程列表
            List<ActivityManager.RunningAppProcessInfo> infoList = mActivityManager
                    .getRunningAppProcesses();
            if (null != infoList) {
                try {
                    // availMem is in bytes. The toast reports the after-minus-before difference as
                    // the memory freed.
                    long beforeMem = getAvailableMemory();

                    int length = infoList.size();
                    for (int i = 0; i < length; i++) {
                        ActivityManager.RunningAppProcessInfo appProcessInfo = infoList.get(i);
                        try {
                            appInfo = packageManager.getApplicationInfo(
                                    appProcessInfo.processName, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            // Names like package:service are not package names, so the part before
                            // the colon is matched against the process names of installed apps.
                            if (appProcessInfo.processName.contains(":")) {
                                String subProcessName = appProcessInfo.processName
                                        .split(":")[0];
                                appInfo = getApplicationInfo(subProcessName,
                                        packageManager);
                            }
                        }
                        // 如果为系统进程或前台可见进程，则不清理
                        if (null != appInfo
                                && appProcessInfo.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                                && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                            // 调用系统函数，清理进程

                            String[] pkgList = appProcessInfo.pkgList;
                            // Only reached for processes whose ApplicationInfo was resolved, whose
                            // importance is above IMPORTANCE_VISIBLE (larger values mean less
                            // important), and whose FLAG_SYSTEM bit is clear.
                            if (pkgList.length > 0) {
                                for (String aPkgList : pkgList) {

                                    String packageName = getActivity().getPackageName();
                                    // This test compares the app's own package name, not aPkgList,
                                    // so it gives the same result for every package in the loop.
                                    if (!packageName.equals("com.hw.smarthome")) {
                                        mActivityManager
                                                .killBackgroundProcesses(aPkgList);
                                        // Reports memory use as a percent after each kill.
                                        // onProgressUpdate only calls super, so nothing on screen
                                        // changes.
                                        int usedPercentValue = getUsedPercentValue();
                                        this.publishProgress(usedPercentValue);
                                    }
                                }
                                // Counted once for each process with a non-empty package list,
                                // whether or not its packages were killed.
                                processCount++;
                            }
                        }
                    }
                    long afterMem = getAvailableMemory();

                    // Formats the byte difference with MyUtil.formatFileSize. The difference is
                    // negative if available memory fell during the loop.
                    return MyUtil
                            .formatFileSize(afterMem - beforeMem, "0");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... memoryPercent) {
            super.onProgressUpdate(memoryPercent);

        }

        @Override
        protected void onPostExecute(String cleanedMemory) {
            super.onPostExecute(cleanedMemory);
            // A null result means the running-process list was null or the work threw, and in that
            // case no toast is shown.
            if (cleanedMemory != null) {
                try {
                    ToastUtil
                            .showLongToast(
                                    MoreFragment.this.getActivity(),
                                    getString(R.string.clean_up_result,
                                            processCount, cleanedMemory));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Scans every installed app, including those returned because of GET_UNINSTALLED_PACKAGES, and
     * returns the first whose processName matches. It returns null for a null name, when nothing
     * matches, or on any error.
     */
    private ApplicationInfo getApplicationInfo(String processName,
                                               PackageManager packageManager) {

        try {
            if (null == processName) {
                return null;
            }
            List<ApplicationInfo> appList = packageManager
                    .getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);

            for (ApplicationInfo aApplist : appList) {
                if (processName.equals(aApplist.processName)) {
                    return aApplist;
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private int getUsedPercentValue() {
        try {
            long totalMemorySize = getTotalMemory();
            // availMem is in bytes, so dividing by 1024 gives KB, the same unit as getTotalMemory.
            long availableSize = getAvailableMemory() / 1024;
            // For example, a total of 2000000 KB with 500000 KB available gives 1500000 / 2000000
            // * 100 = 75. Float division by zero does not throw, and the check below then returns
            // 0.
            int percent = (int) ((totalMemorySize - availableSize)
                    / (float) totalMemorySize * 100);
            if (totalMemorySize != 0) {
                return percent;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取系统总内存
     *
     * @return 系统总内存，单位是KB
     */
    private int getTotalMemory() {
        String path = "/proc/meminfo";// 系统内存信息文件
        String memoryLine;
        long initial_memory = 0;

        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader bufferedReader = new BufferedReader(
                    fileReader, 2048);
            // Only the first line is read, which in /proc/meminfo is the MemTotal line. For
            // example, "MemTotal:  3882256 kB" has every non-digit removed, leaving 3882256.
            memoryLine = bufferedReader.readLine();// 读取meminfo第一行，系统总内存大小

            // If the line lacks MemTotal:, indexOf gives -1 and substring throws
            // StringIndexOutOfBoundsException. That is not an IOException, so it leaves this
            // method.
            int indexbound = memoryLine.indexOf("MemTotal:");
            memoryLine = memoryLine.substring(indexbound);
            bufferedReader.close();
            memoryLine = memoryLine.replaceAll("\\D+", "");
            initial_memory = Integer.parseInt(memoryLine);

        } catch (IOException e) {
        }
        // Returns 0 when reading the file fails with an IOException.
        return (int) initial_memory;
    }

    /**
     * 获取当前可用内存
     */
    private long getAvailableMemory() {
        ActivityManager.MemoryInfo mi = null;
        try {
            // mi exists before getMemoryInfo runs, so if mActivityManager is null the catch leaves
            // availMem at 0 instead of throwing.
            mi = new ActivityManager.MemoryInfo();
            mActivityManager.getMemoryInfo(mi);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mi.availMem;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        mContext.unregisterReceiver(updateReceiver);
    }

    public ProgressHUD getProgressHUD() {
        return progressHUD;
    }

    public void setProgressHUD(ProgressHUD progressHUD) {
        this.progressHUD = progressHUD;
    }


}
