/*
 * The main host activity for fragments. On first creation it adds the home fragment to the
 * mainFragment container. It publishes its fragment manager through a static field of
 * SmartHomeBaseFragment. It keeps a static foreground flag and starts SmartHomeService on every
 * resume. Back steps through the fragment back stack via MainAcUtils before finishing.
 */
package com.wg.anionmarthome.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.wg.anionmarthome.R;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.ui.home.HomeFragment;
import com.wg.anionmarthome.ui.template.SmartHomeBaseFragment;
import com.wg.anionmarthome.util.MainAcUtils;

/**
 * 主界面：在 mainFragment 容器中承载首页及其后续页面
 */
public class UIActivity extends FragmentActivity {
	public static boolean isInHome = false;
	public static boolean isForeground = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_main_activity);
		// Set on every creation, including re-creation, so the static field always points to the
		// current activity's manager.
		SmartHomeBaseFragment.mFManager = getSupportFragmentManager();
		// On re-creation the framework restores the fragment that was already added, so adding it
		// again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.mainFragment, HomeFragment.getInstance()).commit();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isForeground = true;
		// 页面的请求经广播交给服务处理
		startService(new Intent(this, SmartHomeService.class));
	}

	@Override
	protected void onPause() {
		super.onPause();
		isForeground = false;
	}

	@Override
	public void onBackPressed() {
		// Fragments are popped first, and the activity closes only once the back stack is empty.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			MainAcUtils.backFragment(getSupportFragmentManager());
		} else {
			super.onBackPressed();
		}
	}
}
