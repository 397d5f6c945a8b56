/*
 * Exercises the sign-in screen against the served accounts. open starts LoginActivity and lets its
 * startup run for 300 ms. signIn fills the phone and password fields, taps enter, and waits for a
 * given toast. The tests cover a successful sign in together with the update prompt, each refusal
 * message, how service broadcasts are scoped to the app, and storing a server address typed into a
 * dialog.
 */
package com.wg.anionmarthome.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.wg.anionmarthome.AppTest;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.ui.UIActivity;
import com.wg.anionmarthome.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetInputDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

	private LoginActivity open() {
		LoginActivity a = host.start(new Intent(host.app, LoginActivity.class), -1);
		host.run(300);
		return a;
	}

	private boolean signIn(LoginActivity a, String tel, String pass, String toast) {
		((EditText) a.findViewById(R.id.tel_edittext)).setText(tel);
		((EditText) a.findViewById(R.id.pass_edittext)).setText(pass);
		a.findViewById(R.id.enter_layout).performClick();
		// This returns false rather than failing when the toast doesn't appear within 3000 ms, so
		// callers wrap it in assertTrue.
		return host.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 3000);
	}

	@Test
	public void signInOpensMainWindowAndOffersUpdate() {
		LoginActivity a = open();
		// The update dialog appears on its own after the screen opens, and its message must name
		// the offered version.
		assertTrue(host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 3000));
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("1.1.0"));
		((EditText) a.findViewById(R.id.tel_edittext)).setText("13800000001");
		((EditText) a.findViewById(R.id.pass_edittext)).setText("123456");
		a.findViewById(R.id.enter_layout).performClick();
		assertTrue(host.until(() -> host.front() instanceof UIActivity, 5000));
		// A successful sign in keeps the password in the normal preferences.
		assertEquals("123456", PreferenceUtil.getNormalData(host.app, "PASSWORD"));
	}

	@Test
	public void signInChecksAndRefusal() {
		LoginActivity a = open();
		// The refusals are checked in order: an empty phone, a five-character password, then a
		// wrong password that the server refuses.
		assertTrue(signIn(a, "", "123456", a.getString(R.string.phone_isvalid)));
		assertTrue(signIn(a, "13800000001", "12345", a.getString(R.string.tv_tips_password)));
		assertTrue(signIn(a, "13800000001", "999999", a.getString(R.string.login_error)));
		// After the server refuses, the progress overlay must be hidden again.
		assertFalse(a.getProgressHUD().isShowing());
		// Removing the active network makes the next attempt stop at the network check, even with
		// the right credentials.
		shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertTrue(signIn(a, "13800000001", "123456", a.getString(R.string.hint_net_open_network)));
	}

	@Test
	public void serviceBroadcastsStayInsideTheApp() {
		signIn("13800000001", "123456");
		boolean registered = false;
		for (ShadowApplication.Wrapper w : shadowOf(host.app).getRegisteredReceivers()) {
			if (w.getIntentFilter().hasAction(UIActivity.class.getName())) {
				registered = true;
				// Every receiver for the UIActivity action must carry RECEIVER_NOT_EXPORTED.
				assertTrue((w.flags & Context.RECEIVER_NOT_EXPORTED) != 0);
			}
		}
		// This keeps the test from passing when no matching receiver was registered at all.
		assertTrue(registered);
		for (Intent i : shadowOf(host.app).getBroadcastIntents()) {
			if (UIActivity.class.getName().equals(i.getAction()) || SmartHomeService.class.getName().equals(i.getAction())) {
				// Every broadcast sent with either action must name this app's package.
				assertEquals(host.app.getPackageName(), i.getPackage());
			}
		}
	}

	@Test
	public void serverAddressIsStored() {
		LoginActivity a = open();
		a.findViewById(R.id.netUrl).performClick();
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		// The first item of the address choice opens the input dialog.
		choice.findViewById(R.id.itemTv1).performClick();
		SweetInputDialog input = (SweetInputDialog) ShadowDialog.getLatestDialog();
		input.getInputEditText().setText("http://10.0.0.2:8080/");
		input.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
		// The confirmed address is saved under NET_URL and also shown on the screen.
		assertEquals("http://10.0.0.2:8080/", PreferenceUtil.getParam(host.app, "NET_URL", ""));
		assertEquals("http://10.0.0.2:8080/", ((TextView) a.findViewById(R.id.new_textview)).getText().toString());
	}
}
