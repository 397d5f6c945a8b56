/*
 * A device code is entered or scanned here, checked, and then passed on to the device detail
 * screen. initDatas fills the code field from the cached scan result. The submit button validates
 * the field and opens DeviceDetailActivity, passing the ROLE_TYPE and BIND values this fragment
 * received as arguments, then clears the scan cache. receiverHandler handles service results for
 * action "010102" and reveals the "next" button once the code appears in the registered device
 * list. The field's text is the shared state: initDatas, the click handlers and receiverHandler
 * all read or write it.
 */
package com.wg.anionmarthome.ui.bindevice;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belbezo.android.ProgressHUD;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.cache.ResultCapture;
import com.wg.anionmarthome.detail.DeviceDetailActivity;
import com.wg.anionmarthome.po.po.SensorDetail;
import com.wg.anionmarthome.scan.ScanHomeActivity;
import com.wg.anionmarthome.ui.devicemgr.sensor.util.DeviceRegUtil;
import com.wg.anionmarthome.ui.home.HomeFragment;
import com.wg.anionmarthome.ui.template.SmartHomeBaseFragment;
import com.wg.anionmarthome.util.BindDeviceUtils;
import com.wg.anionmarthome.util.Ln;
import com.wg.anionmarthome.util.MainAcUtils;
import com.wg.anionmarthome.views.HintView;
import com.wg.util.UIUtil;
import com.yanzhenjie.permission.AndPermission;

import eu.inmite.android.lib.validations.form.FormValidator;
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;
import eu.inmite.android.lib.validations.form.annotations.RegExp;
import eu.inmite.android.lib.validations.form.callback.SimpleErrorPopupCallback;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 设备注册/配置
 *
 * @Description 设备注册/配置
 */
public class DeviceRegFragment extends SmartHomeBaseFragment {
    /**
     * Reassigned on every getInstance call, so it holds only the most recently created fragment.
     */
    private static DeviceRegFragment instance = null;
    private TextView uiSensorScan = null;
    private LinearLayout uiSensorSubmit = null;
    private LinearLayout uiSensorRegNext = null;
    /**
     * validate() checks these rules through FormValidator, non-empty first (order 1) and then the
     * pattern. The pattern accepts exactly 10 or 12 hex digits in either case: "a1b2c3d4e5"
     * passes, while an 11-digit value or one containing "g" fails.
     */
    @NotEmpty(messageId = R.string.sensor_2dbar_not_null, order = 1)
    @RegExp(messageId = R.string.sensor_2dbar_form, value = "^(([a-fA-F0-9]{10})|([a-fA-F0-9]{12}))$")
    private EditText uiSensor2D = null;
    /**
     * Copied from the arguments in onCreate and forwarded unchanged in the bundle built on submit.
     */
    private String roleType, bind;
    protected View parentView;
    protected InputMethodManager imm;
    private ProgressHUD mProgressHUD = null;

    public DeviceRegFragment() {
    }


    /**
     * Builds a new fragment on every call rather than reusing one; the caller must still set
     * arguments before it is created.
     */
    public static DeviceRegFragment getInstance() {
        instance = new DeviceRegFragment();
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //6.0权限申请
        if (!AndPermission.hasPermission(mContext, Manifest.permission.CAMERA)) {
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(Manifest.permission.CAMERA)
                    .send();
        }
        // Requires arguments to have been set; a fragment created without them fails here on
        // getArguments().
        roleType = getArguments().getString("ROLE_TYPE");
        bind = getArguments().getString("BIND");
    }

    @Override
    public int setTitleRes() {
        return R.string.sensor_submit;
    }

    @Override
    public void initViews(View parentView) {
        uiSensorScan = (TextView) parentView.findViewById(R.id.uiSensorScan);
        uiSensorScan.setOnClickListener(new ViewOnClickListener());
        uiSensorSubmit = (LinearLayout) parentView.findViewById(R.id.uiSensorSubmit);
        uiSensorSubmit.setOnClickListener(new ViewOnClickListener());
        uiSensor2D = (EditText) parentView.findViewById(R.id.uiSensor2D);
        uiSensor2D.setHint(R.string.sensor_2dbar_hint);
        uiSensorRegNext = (LinearLayout) parentView.findViewById(R.id.uiSensorRegNext);
        uiSensorRegNext.setOnClickListener(new ViewOnClickListener());
        // Hidden until receiverHandler finds the entered code among the registered devices.
        uiSensorRegNext.setVisibility(View.GONE);
    }

    @Override
    public void initDatas() {
        //扫二维码回传的信息
        String result = ResultCapture.getResultCapture();
        // Scan results longer than 12 characters are parsed as QR payloads. Shorter ones are taken
        // as a code typed or passed directly.
        if (result != null && !"".equals(result)) {
            if (result.length() > 12) {
                //二维码注册
                if (result.contains(",")) {
                    //新二维码
                    String res = "";
                    // New format: comma-separated fields. A field starting with "ID" that splits
                    // on "=" into exactly two parts supplies the code. For example,
                    // `TYPE=x,ID="ab12cd34ef56"` yields AB12CD34EF56 after the quotes are removed
                    // and the text is uppercased. If several ID fields match, the last one wins.
                    String[] datas = result.split(",");
                    if (datas.length > 0) {
                        for (String data : datas) {
                            if (data.contains("=") && data.startsWith("ID")) {
                                String[] ids = data.split("=");
                                if (ids != null && ids.length == 2) {
                                     res = ids[1];
                                    //二维码除\""  字符
                                    uiSensor2D.setText(res.replace("\"", "").toUpperCase());
                                }
                            }
                        }
                    }
                } else {
                    //老二维码
                    String[] datas = result.split(" ");
                    if (datas.length > 0) {
                        for (int i = 0; i < datas.length; i++) {
                            String data = datas[i];
                            if (data.trim().equalsIgnoreCase("ID")) {
                                uiSensor2D.setText(datas[i + 1].trim().toUpperCase());
                            }
                        }
                    }
                }
            } else {
                // 手动输入数据
                uiSensor2D.setText(result);
            }
        }
    }

    @Override
    public void startThread() {
    }

    @Override
    public void endThread() {

    }

    @Override
    public void forward() {
    }

    @Override
    public View initContentView(LayoutInflater inflater) {
        parentView = inflater.inflate(R.layout.ui_binddevice_reg_fragment, null);
        return parentView;
    }

    @Override
    public void receiverHandler(Intent intent, String actionName, int type, boolean result, String message) {
        // Read only by the type == 1 block after the switch.
        Bundle bundle = intent.getBundleExtra("action");
        switch (actionName) {
            case "010102":
                try {
                    String deviceId = uiSensor2D.getText() == null ? "" : uiSensor2D.getText().toString();
                    // On success, a code starting with "31" pops two back-stack entries and shows
                    // the success toast. It returns early, skipping the list check and the type ==
                    // 1 block.
                    if (result && deviceId.startsWith("31")) {
                        //智能路由器绑定成功后跳转
                        MainAcUtils.backFragment(getFragmentManager());
                        MainAcUtils.backFragment(getFragmentManager());
                        Toast.makeText(mContext, mContext.getString(R.string.toast_bind_device_success), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (result) {
                        boolean sensorRes = false;
                        // The current field text is compared case-insensitively with each
                        // registered sensor id. Any match dismisses the progress dialog and shows
                        // the "next" button.
                        List<SensorDetail> detailList = DeviceRegUtil.getDeviceRegList(mContext);
                        if (detailList != null) {
                            for (SensorDetail detail : detailList) {
                                if (uiSensor2D.getText().toString().equalsIgnoreCase(detail.getSensorId())) {
                                    sensorRes = true;
                                }
                            }
                        }
                        if (sensorRes) {
                            if (mProgressHUD != null) {
                                mProgressHUD.dismiss();
                            }
                            uiSensorRegNext.setVisibility(View.VISIBLE);
                            break;
                        }
                        SensorDetail device = new SensorDetail();
                        //注册设备需判断设备型号是否在绑定范围内
                        String typeStr = BindDeviceUtils.getTypeByDeviceId(deviceId);
                        // An empty or null type from BindDeviceUtils means the model is not
                        // supported, so only a toast is shown.
                        if (typeStr == null || "".equals(typeStr)) {
                            Toast.makeText(mContext, mContext.getString(R.string.toast_nonsupport_device), Toast.LENGTH_SHORT).show();
                        } else {
                            //扫码或输入设备编号绑定
                            device.setSensorId(deviceId);
                        }
                        if (mProgressHUD != null) {
                            mProgressHUD.dismiss();
                        }
                    } else {
                        // On failure, the server's message is shown and the method returns, so the
                        // type == 1 block is skipped.
                        if (mProgressHUD != null) {
                            mProgressHUD.dismiss();
                        }
                        HintView.hint(mContext, message);
                        return;
                    }
                } catch (Exception e) {
                    // Exceptions are only logged; the break still leads into the type == 1 check.
                    Ln.e(e, "注册设备&配网异常！");
                }
                break;
            // Nothing is handled for this action beyond the type == 1 check that follows. Any
            // other action returns at once.
            case "010103"://未绑定、未上线设备
                break;
            default:
                return;
        }
        // Overwrites the field with the bundle's "2DBar" value. If that key is absent, getString
        // returns null and the field shows the text "null".
        if (type == 1) {
            String twoDBar = bundle.getString("2DBar");
            getUiSensor2D().setText(twoDBar + "");
        }
    }

    @Override
    public void viewClickListener(View v) {

        // Clicks are told apart by comparing view ids with the three bound controls.
        if (v.getId() == uiSensorScan.getId()) {
            //设备扫描
            Intent intent = new Intent(getActivity(), ScanHomeActivity.class);
            startActivity(intent); // 跳转到设备扫码界面
        } else if (v.getId() == uiSensorSubmit.getId()) {
            // When validation fails, the validator's popup is the only feedback and nothing
            // navigates.
            if (validate()) {
                Ln.i("校验设备信息成功");//确认设备类型
                String deviceId = uiSensor2D.getText() == null ? "" : uiSensor2D.getText().toString();
                Bundle bundle = new Bundle();
                // The same code is sent under both TERMINAL_USER_ID and DEVICE_ID.
                bundle.putString("TERMINAL_USER_ID", deviceId);
                bundle.putString("ROLE_TYPE", roleType);
                bundle.putString("BIND", bind);
                bundle.putString("DEVICE_ID", deviceId);
                DeviceDetailActivity fragment = DeviceDetailActivity.getInstance();
                fragment.setArguments(bundle);
                WeakReference<DeviceDetailActivity> deviceDetailPagerRef = new WeakReference<>(fragment);
                MainAcUtils.changeFragmentWithBack(mFManager, deviceDetailPagerRef.get());
                //清理扫码缓存
                ResultCapture.setResultCapture("");
            }
        } else if (v.getId() == uiSensorRegNext.getId()) {
            //入库
            SensorDetail device = new SensorDetail();
            Editable edt = uiSensor2D.getText();
            // A null Editable falls back to an empty id.
            String twoDBar = edt == null ? "" : edt.toString();
            device.setSensorId(twoDBar);
        }
    }

    /**
     * @param type
     * @param category
     * @param manufacturer
     * @param id           return Bundle
     * @Title getArgs
     * @Description 构建参数对象
     */
    public Bundle getArgs(String type, String category,
                          String manufacturer, String id) {
        // Packs the four strings under the keys TYPE, CATEGORY, MANUFACTURER and DEVICEID. Null
        // values are stored as null.
        Bundle args = new Bundle();
        args.putString("TYPE", type);
        args.putString("CATEGORY", category);
        args.putString("MANUFACTURER", manufacturer);
        args.putString("DEVICEID", id);
        return args;
    }

    /**
     * @return boolean
     * @Title validate
     * @Description 验证信息填写
     */
    private boolean validate() {
        //validate校验
        uiSensor2D.requestFocus();
        // Checks the annotated fields of this fragment. On failure the error is shown through the
        // popup callback and false is returned.
        return FormValidator.validate(this, new SimpleErrorPopupCallback(mContext));
    }

    public EditText getUiSensor2D() {
        return uiSensor2D;
    }

    public void setUiSensor2D(EditText uiSensor2D) {
        this.uiSensor2D = uiSensor2D;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        UIUtil.hideSoftKeyboard(getActivity());
        // Marks HomeFragment's progress as having run only when its configuration has not
        // succeeded.
        if (!HomeFragment.getInstance().isConfSuccess) {
            HomeFragment.getInstance().progressHasRun = true;
        }
        if(mProgressHUD!=null){
            // Nulling the dialog after dismissing it makes the null checks in receiverHandler and
            // LoadingListener skip it afterwards.
            mProgressHUD.dismiss();
            mProgressHUD = null;
        }
    }

    /**
     * On cancel, only the progress dialog is dismissed.
     */
    private class LoadingListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            if (mProgressHUD != null)
                mProgressHUD.dismiss();
        }
    }
}
