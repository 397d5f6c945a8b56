package com.wg.anionmarthome;

import android.content.Intent;
import android.widget.EditText;

import com.wg.anionmarthome.cache.MyDeviceListCache;
import com.wg.anionmarthome.cache.WorkDeviceListCache;
import com.wg.anionmarthome.handler.ServerDeviceHandler;
import com.wg.anionmarthome.handler.ServerDeviceListHandler;
import com.wg.anionmarthome.handler.ServerDeviceMrgListlHandler;
import com.wg.anionmarthome.login.LoginActivity;
import com.wg.anionmarthome.ui.UIActivity;

import org.junit.Before;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertTrue;

/**
 * Tests that sign in through the sign-in screen first and then work in the main window (of the Chinese version,
 * which has the work list tab).
 */
@Config(qualifiers = "zh")
public abstract class SignedInTest extends AppTest {

	/** As in a new process: no device lists kept in memory from an earlier test in this JVM. */
	@Before
	public void forgetDeviceLists() {
		MyDeviceListCache.setMyDeviceList(new ArrayList<>());
		WorkDeviceListCache.setWorkDeviceList(new ArrayList<>());
		ServerDeviceListHandler.getInstance(host.app).removeAppUserPOs();
		ServerDeviceMrgListlHandler.getInstance(host.app).removeAppUserPOs();
		ServerDeviceHandler.getInstance(host.app).removeAppUserPOs();
	}

	protected UIActivity signIn(String user, String password) {
		LoginActivity login = host.start(new Intent(host.app, LoginActivity.class), -1);
		host.run(100);
		((EditText) login.findViewById(R.id.tel_edittext)).setText(user);
		((EditText) login.findViewById(R.id.pass_edittext)).setText(password);
		login.findViewById(R.id.enter_layout).performClick();
		assertTrue(host.until(() -> host.front() instanceof UIActivity, 5000));
		return (UIActivity) host.front();
	}

	protected Object front() {
		return ((UIActivity) host.front()).getSupportFragmentManager().findFragmentById(R.id.mainFragment);
	}
}
