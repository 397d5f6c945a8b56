package com.wg.anionmarthome;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wg.anionmarthome.login.LoginActivity;
import com.wg.anionmarthome.ui.UIActivity;
import com.wg.anionmarthome.ui.home.HomeFragment;

import com.wg.stub.host.AppHost;
import com.wg.stub.server.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertTrue;

/**
 * The app in its host against the cloud-server stand-in (started in-process on the example data).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected CloudServer server;
	protected AppHost host;

	@Before
	public void startHost() throws Exception {
		// Each test gets a new server from the example data, so whatever one test stores does not
		// reach the next.
		server = CloudServer.start(0, exampleData().toString());
		host = new AppHost(server);
	}

	/** The example data the server starts with. */
	protected static JsonObject exampleData() throws IOException {
		// The path is relative to the working directory the tests run in.
		return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/cloud-data.json")), "UTF-8")).getAsJsonObject();
	}

	/** Serves the given data instead: a new server, and the app pointed at it. */
	protected void serve(JsonObject data) throws IOException {
		// The host is rebuilt because it is tied to the server it was created with. Call this
		// before signing in.
		server.stop();
		server = CloudServer.start(0, data.toString());
		host = new AppHost(server);
	}

	/** Adds copies of the data's device at the index, with the ids prefix10, prefix11... */
	protected static void addCopies(JsonObject data, int index, String prefix, int count) {
		JsonArray devices = data.getAsJsonArray("devices");
		// Copies are appended, so existing indexes stay valid. For example, prefix "X" with count
		// 3 adds X10, X11 and X12.
		for (int i = 10; i < 10 + count; i++) {
			JsonObject d = devices.get(index).getAsJsonObject().deepCopy();
			d.getAsJsonObject("view").addProperty("terminalUserId", prefix + i);
			d.getAsJsonObject("view").addProperty("deviceId", prefix + i);
			devices.add(d);
		}
	}

	/** Signs in through the sign-in screen; returns the main window. */
	public UIActivity signIn(String tel, String password) {
		HomeFragment.currentIndex = 0; // as in a new process (Robolectric keeps the app's statics between tests)
		host.start(new Intent(host.app, LoginActivity.class), -1);
		host.run(300);
		return signInOnFront(tel, password);
	}

	/** Signs in on the sign-in screen in front; returns the main window. */
	public UIActivity signInOnFront(String tel, String password) {
		LoginActivity login = (LoginActivity) host.front();
		((EditText) login.findViewById(R.id.tel_edittext)).setText(tel);
		((EditText) login.findViewById(R.id.pass_edittext)).setText(password);
		login.findViewById(R.id.enter_layout).performClick();
		// Sign-in talks to the server, so the main window can take a while; the test fails if it
		// is not in front after the wait.
		assertTrue(host.until(() -> host.front() instanceof UIActivity, 8000));
		return (UIActivity) host.front();
	}

	@After
	public void stopServer() {
		// leaves the app as a user does, so that the screens' singletons (HomeFragment...) are released for the next test
		for (Activity a; (a = host.front()) != null; host.run(0)) {
			a.finish();
		}
		// The server stops only after every screen is closed, so no screen is still waiting on it.
		server.stop();
	}
}
