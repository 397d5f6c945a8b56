/*
 * Checks where the start screen leads: to sign-in when no password is saved, and to the main
 * window when one is saved before launch.
 */
package com.wg.anionmarthome;

import com.wg.anionmarthome.login.LoginActivity;
import com.wg.anionmarthome.ui.UIActivity;
import com.wg.anionmarthome.util.PreferenceUtil;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartActivityTest extends AppTest {

	@Test
	public void welcomeGoesToSignInWithoutSavedPassword() {
		assertTrue(host.launch() instanceof StartActivity);
		assertTrue(host.until(() -> host.front() instanceof LoginActivity, 8000));
	}

	@Test
	public void welcomeGoesToMainWindowWithSavedPassword() {
		// Only the password is saved beforehand, under the same key that AccountMgrFragment's
		// logout overwrites.
		PreferenceUtil.saveNormalData(host.app, "PASSWORD", "123456");
		host.launch();
		assertTrue(host.until(() -> host.front() instanceof UIActivity, 8000));
	}
}
