/*
 * Serves as the shared base for device-management fragments. onCreate reads the device id,
 * terminal user id and device type from the arguments and tints the status bar. startThread begins
 * a self-reposting Runnable that calls query() at once and then every 10 seconds, and endThread
 * removes it. query() looks up the stored device map and sends a request to the service for the
 * current device, passing 1 as the last argument if the id is in the map and 2 if not.
 */
package com.wg.anionmarthome.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;

import com.wg.anionmarthome.R;
import com.wg.anionmarthome.ui.template.SmartHomeBaseFragment;
import com.wg.anionmarthome.util.MainAcUtils;
import com.wg.anionmarthome.util.ShareUtil;

import java.util.Map;

import org.zackratos.ultimatebar.UltimateBar;

public abstract class DeviceMrgBaseFragment extends SmartHomeBaseFragment {
	protected String type;
	private String deviceId;
	private String terminalUserId;
	private String manufacture;
	private String deviveName;
	/**
	 * startThread and endThread use this same instance, so removeCallbacks can cancel the pending
	 * post.
	 */
	private Handler mQueryDetailHandler = new Handler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Missing arguments leave deviceId, terminalUserId and type null.
			if (getArguments() != null) {
		        deviceId = getArguments().getString("DEVICE_ID");
		        terminalUserId = getArguments().getString("TERMINAL_USER_ID");
		        type = getArguments().getString("DeviceType");
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}

		UltimateBar ultimateBar=new UltimateBar(getActivity());
		ultimateBar.setColorBar(ContextCompat.getColor(mContext,R.color.ui_devicemgr_common_bg_color));//延伸背景颜色
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void initDatas() {
		
	}
	
	@Override
	public void startThread() {
		mQueryDetailHandler.post(mQueryDetailThread);
	}
	private Runnable mQueryDetailThread = new Runnable() {
		@Override
		public void run() {
			query();
			// Each run re-posts itself 10 × 1000 = 10 000 ms later, so polling continues until
			// endThread removes the callback.
			mQueryDetailHandler.postDelayed(mQueryDetailThread, 10 * 1000);
		}
	};
	
	public void query(){
		Map<String,Object> allDeviceMap = ShareUtil.getDevices(mContext);
		// With no stored devices, or for the type "AIRRADIO.A2SE.BHT", nothing is sent, so that
		// type is never polled.
		if(allDeviceMap == null || allDeviceMap.size() <= 0 || getType().equals("AIRRADIO.A2SE.BHT")){
			return;
		}
		// Both branches send the same DEVICEID bundle and action code; only the final argument
		// differs: 1 for an id found in the stored map, 2 otherwise.
		if(allDeviceMap.containsKey(getDeviceId())){
			Bundle bundle = new Bundle();
			bundle.putString("DEVICEID", getDeviceId());
			MainAcUtils.send2Service(mContext, bundle, "WG_1_4_11_1", 1);
		}else{
			Bundle bundle = new Bundle();
			bundle.putString("DEVICEID", getDeviceId());
			MainAcUtils.send2Service(mContext, bundle, "WG_1_4_11_1", 2);
		}
	}

	@Override
	protected void endThread() {
		if(mQueryDetailHandler != null){
			mQueryDetailHandler.removeCallbacks(mQueryDetailThread);
		}
	}
	
	public String getDeviceId() {
		return deviceId;
	}

	public String getTerminalUserId() {
		return terminalUserId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
	/**
	 * Default title for subclasses that do not override this.
	 */
	@Override
	protected int setTitleRes() {
		return R.string.ui_devicemrg_base_title_default;
	}
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getManufacture() {
		return manufacture;
	}

	public void setManufacture(String manufacture) {
		this.manufacture = manufacture;
	}

	public String getDeviveName() {
		return deviveName;
	}

	public void setDeviveName(String deviveName) {
		this.deviveName = deviveName;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
