package com.wg.anionmarthome;

import android.app.Activity;

import com.wg.stub.host.AppHost;
import com.wg.stub.server.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The app in its host against the cloud-server stand-in (started in-process on the example data).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected CloudServer server;
	protected AppHost host;

	@Before
	public void startHost() throws Exception {
		server = CloudServer.start(0, new String(Files.readAllBytes(Paths.get("stubs/cloud-data.json")), "UTF-8"));
		host = new AppHost(server);
	}

	@After
	public void stopServer() {
		// the app's screens end as when the device closes them (HomeFragment lets go of its single instance)
		for (Activity a; (a = host.front()) != null; host.run(0)) {
			a.finish();
		}
		server.stop();
	}
}
