package com.wg.anionmarthome;

import android.view.View;
import android.widget.TextView;

import com.wg.anionmarthome.cache.MyDeviceListCache;
import com.wg.anionmarthome.cache.WorkDeviceListCache;
import com.wg.anionmarthome.detail.DeviceDetailActivity;
import com.wg.anionmarthome.handler.ServerDeviceHandler;
import com.wg.anionmarthome.handler.ServerDeviceListHandler;
import com.wg.anionmarthome.handler.ServerDeviceMrgListlHandler;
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
		// Both the static caches and the handlers' stored lists are reset; either one could
		// otherwise hand the last test's devices to this one.
		MyDeviceListCache.setMyDeviceList(new ArrayList<>());
		WorkDeviceListCache.setWorkDeviceList(new ArrayList<>());
		ServerDeviceListHandler.getInstance(host.app).removeAppUserPOs();
		ServerDeviceMrgListlHandler.getInstance(host.app).removeAppUserPOs();
		ServerDeviceHandler.getInstance(host.app).removeAppUserPOs();
	}

	/** The device form in front, once it shows the device's name. */
	protected View form(String name) {
		// Let the fragment change go through before reading what is in front.
		host.run(100);
		View form = ((DeviceDetailActivity) front()).getView();
		// The form loads the device asynchronously; showing the expected name is the sign that
		// loading has finished.
		assertTrue(host.until(() -> name.contentEquals(((TextView) form.findViewById(R.id.deviceName)).getText()), 3000));
		return form;
	}

	protected Object front() {
		// This throws a ClassCastException if the front activity is not the main window.
		return ((UIActivity) host.front()).getSupportFragmentManager().findFragmentById(R.id.mainFragment);
	}
}
