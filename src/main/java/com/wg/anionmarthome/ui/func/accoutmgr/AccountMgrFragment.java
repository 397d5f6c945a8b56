/*
 * Shows the signed-in account's name and signs the user out. initDatas fills the name from the
 * user record held by ServerUserHandler. initViews registers a listener on the logout button, and
 * viewClickListener acts on that button's id. The sign-out overwrites the saved password, removes
 * each handler's stored records, empties the in-memory device lists, resets the service's user and
 * opens the login screen. The remaining overrides are empty because this screen receives no
 * results and runs no background work.
 */
package com.wg.anionmarthome.ui.func.accoutmgr;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wg.anionmarthome.R;
import com.wg.anionmarthome.cache.MapsDeviceListCache;
import com.wg.anionmarthome.cache.MyDeviceListCache;
import com.wg.anionmarthome.cache.WorkDeviceListCache;
import com.wg.anionmarthome.handler.ServerDeviceCobHandler;
import com.wg.anionmarthome.handler.ServerDeviceHandler;
import com.wg.anionmarthome.handler.ServerDeviceListHandler;
import com.wg.anionmarthome.handler.ServerDeviceMrgListlHandler;
import com.wg.anionmarthome.handler.ServerGasDeviceHandler;
import com.wg.anionmarthome.handler.ServerMyMapsDeviceListlHandler;
import com.wg.anionmarthome.handler.ServerUserHandler;
import com.wg.anionmarthome.handler.ServerWorkMapsDeviceListlHandler;
import com.wg.anionmarthome.login.LoginActivity;
import com.wg.anionmarthome.service.AppParam;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.ui.template.SmartHomeBaseFragment;
import com.wg.anionmarthome.util.PreferenceUtil;

/**
 * 账号管理：显示当前账号，退出登录
 */
public class AccountMgrFragment extends SmartHomeBaseFragment {
	private TextView accountNameTv;

	/**
	 * Returns a new fragment on each call; no instance is shared.
	 */
	public static AccountMgrFragment getInstance() {
		return new AccountMgrFragment();
	}

	@Override
	protected View initContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.ui_account_mgr_fragment, null);
	}

	@Override
	protected void initViews(View parentView) {
		accountNameTv = (TextView) parentView.findViewById(R.id.accountNameTv);
		parentView.findViewById(R.id.accountLogoutBtn).setOnClickListener(new ViewOnClickListener());
	}

	@Override
	protected void initDatas() {
		// With no stored user record, the name view keeps its layout text.
		AppParam userPO = ServerUserHandler.getInstance(mContext).getAppUserPO();
		if (userPO != null) {
			accountNameTv.setText(userPO.getUsername());
		}
	}

	@Override
	protected void viewClickListener(View v) {
		if (v.getId() == R.id.accountLogoutBtn) {
			// 退出登录：清除保存的密码、用户和该账号的设备列表，回到登录界面
			PreferenceUtil.saveNormalData(mContext, "PASSWORD", "");
			ServerUserHandler.getInstance(mContext).removeAppUserPOs();
			ServerDeviceListHandler.getInstance(mContext).removeAppUserPOs();
			ServerDeviceMrgListlHandler.getInstance(mContext).removeAppUserPOs();
			ServerDeviceHandler.getInstance(mContext).removeAppUserPOs();
			ServerMyMapsDeviceListlHandler.getInstance(mContext).removeAppUserPOs();
			ServerWorkMapsDeviceListlHandler.getInstance(mContext).removeAppUserPOs();
			ServerGasDeviceHandler.getInstance(mContext).removeAppUserPOs();
			ServerDeviceCobHandler.getInstance(mContext).removeAppUserPOs();
			// Empties the in-memory device lists as well as the stored records removed above.
			MyDeviceListCache.getMyDeviceList().clear();
			WorkDeviceListCache.getWorkDeviceList().clear();
			MapsDeviceListCache.getMapsDeviceListCache().clear();
			// Blank credentials replace the service's current user.
			SmartHomeService.setUser("", "");
			startActivity(new Intent(mContext, LoginActivity.class));
			// Finishing the hosting activity keeps Back on the login screen from returning to this
			// signed-in screen.
			getActivity().finish();
		}
	}

	@Override
	protected int setTitleRes() {
		return R.string.account_mgr_title;
	}

	@Override
	protected void receiverHandler(Intent intent, String actionName, int type, boolean result, String message) {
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
}
