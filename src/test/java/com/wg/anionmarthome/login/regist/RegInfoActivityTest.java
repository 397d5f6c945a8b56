/*
 * Walks the register and forgotten-password screens, starting from sign in. open follows a link,
 * types the phone number, asks for a code, and waits until the server has recorded one for that
 * number. finishAndSignIn types the code and the password twice and then finishes. It expects the
 * sign-in screen to come back already filled, so that one tap on enter reaches the main window.
 * protocol opens the agreement screen and returns through agree or disagree. Other tests cover the
 * country picker and SIM country, the resend countdown, and how often permissions are asked for.
 */
package com.wg.anionmarthome.login.regist;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wg.anionmarthome.AppTest;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.login.LoginActivity;
import com.wg.anionmarthome.ui.UIActivity;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegInfoActivityTest extends AppTest {

	/** From sign in, opens register or forgotten password, and has a code sent to tel. */
	private RegInfoActivity open(int link, String tel) {
		LoginActivity login = host.start(new Intent(host.app, LoginActivity.class), -1);
		host.run(300);
		login.findViewById(link).performClick();
		assertTrue(host.until(() -> host.front() instanceof RegInfoActivity, 1000));
		RegInfoActivity r = (RegInfoActivity) host.front();
		type(r, R.id.userNameEt, tel);
		r.findViewById(R.id.userCodeTv).performClick();
		// smsCode stays null until the code request reaches the server. The tests then reuse its
		// value as the right code.
		assertTrue(host.until(() -> server.smsCode(tel) != null, 3000));
		return r;
	}

	private static void type(RegInfoActivity r, int id, String text) {
		((EditText) r.findViewById(id)).setText(text);
	}

	/** Types code and password, clicks finish; then signs in with what the sign-in screen shows. */
	private void finishAndSignIn(RegInfoActivity r, String code, String pass) {
		type(r, R.id.userCodeEt, code);
		type(r, R.id.passEt, pass);
		type(r, R.id.passReEt, pass);
		r.findViewById(R.id.finishLl).performClick();
		assertTrue(host.until(() -> host.front() instanceof LoginActivity, 3000));
		// Nothing is typed here, because the sign-in screen must already hold the number and the
		// new password.
		host.front().findViewById(R.id.enter_layout).performClick();
		assertTrue(host.until(() -> host.front() instanceof UIActivity, 5000));
	}

	private void protocol(RegInfoActivity r, int button) {
		r.findViewById(R.id.protocolTv).performClick();
		assertTrue(host.until(() -> host.front() instanceof ProtocolActivity, 1000));
		host.front().findViewById(button).performClick();
		// Either button must return to the same RegInfoActivity instance.
		assertTrue(host.until(() -> host.front() == r, 1000));
	}

	@Test
	public void registerWithRightCode() {
		RegInfoActivity r = open(R.id.regTv, "13700000003");
		// After the request, the code button turns into a countdown that shows 59s within 1.5 s.
		assertTrue(host.until(() -> "59s".equals(((TextView) r.findViewById(R.id.userCodeTv)).getText().toString()), 1500));
		r.findViewById(R.id.countryCodeTv).performClick();
		host.run(100);
		ListView countries = (ListView) r.getSupportFragmentManager().findFragmentByTag("COUNTRY_PICKER").getView();
		// The picker's items are scanned for the United Kingdom row, which is then clicked by its
		// position.
		for (int i = 0; i < countries.getCount(); i++) {
			if ("United Kingdom +44".equals(countries.getItemAtPosition(i))) {
				shadowOf(countries).performItemClick(i);
			}
		}
		protocol(r, R.id.agreeBtn);
		// The field shows the ISO code plus the dial code, while getCode returns only the digits.
		assertEquals("GB+44", ((TextView) r.findViewById(R.id.countryCodeTv)).getText().toString());
		assertEquals("44", r.getCode());
		finishAndSignIn(r, server.smsCode("13700000003"), "newpass1");
	}

	@Test
	public void registerRefusedWithoutAgreementOrWithWrongCode() {
		RegInfoActivity r = open(R.id.regTv, "13700000003");
		protocol(r, R.id.disagreeBtn);
		r.findViewById(R.id.finishLl).performClick();
		// Finishing before agreeing is refused at once with a toast, so no wait is needed.
		assertEquals(r.getString(R.string.login_regist_protocal_fail), ShadowToast.getTextOfLatestToast());
		protocol(r, R.id.agreeBtn);
		// A leading x makes the code wrong while keeping its digits.
		type(r, R.id.userCodeEt, "x" + server.smsCode("13700000003"));
		type(r, R.id.passEt, "newpass1");
		type(r, R.id.passReEt, "newpass1");
		r.findViewById(R.id.finishLl).performClick();
		assertTrue(host.until(() -> r.getString(R.string.dialog_reg_error).equals(ShadowToast.getTextOfLatestToast()), 3000));
		// Moving the main looper 61 s ahead runs out the countdown, and the button shows its
		// ask-for-code text again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals(r.getString(R.string.reg_get_yzm), ((TextView) r.findViewById(R.id.userCodeTv)).getText().toString());
	}

	/** Without opening the picker: the SIM's country is shown and its dial code sent. */
	@Test
	public void simCountryDialCodeIsSent() {
		// This is set before the screen opens, so the screen finds the SIM country while it
		// starts.
		shadowOf((TelephonyManager) host.app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("gb");
		RegInfoActivity r = open(R.id.regTv, "13700000003");
		assertEquals("GB+44", ((TextView) r.findViewById(R.id.countryCodeTv)).getText().toString());
		assertEquals("44", r.getCode());
	}

	/** The user denies the permissions: the screen asks once, not again while it waits for a place nor when it pauses. */
	@Test
	public void deniedPermissionsAreAskedOnce() {
		// A one-element array lets the anonymous callback keep a count.
		int[] asked = {0};
		host.app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity a, Bundle b) {
				// Each PermissionActivity created counts as one request to the user.
				asked[0] += a instanceof PermissionActivity ? 1 : 0;
			}
			public void onActivityPaused(Activity a) { // the user's "deny" (the host taps "allow")
				if (a instanceof PermissionActivity) {
					// When the request screen pauses, exactly the permissions it asked for are
					// denied.
					shadowOf(host.app).denyPermissions(shadowOf(a).getLastRequestedPermission().requestedPermissions);
				}
			}
			public void onActivityStarted(Activity a) {}
			public void onActivityResumed(Activity a) {}
			public void onActivityStopped(Activity a) {}
			public void onActivitySaveInstanceState(Activity a, Bundle b) {}
			public void onActivityDestroyed(Activity a) {}
		});
		RegInfoActivity r = open(R.id.regTv, "13700000003");
		// Six seconds give the screen time to ask again or to leave if it would.
		host.run(6000);
		assertTrue(host.front() == r);
		assertEquals(1, asked[0]);
	}

	@Test
	public void resetPassword() {
		RegInfoActivity r = open(R.id.forget_textview, "13800000001");
		// In the reset flow the agreement row is hidden.
		assertEquals(View.GONE, r.findViewById(R.id.protocolLl).getVisibility());
		finishAndSignIn(r, server.smsCode("13800000001"), "abcdef");
	}
}
