// Stand-in for the Android device that hosts the app (Robolectric is the host here, not a test): it creates the
// activities and services the app starts, as Android would, grants the permissions the app asks for the way a user
// taps "allow", hands results back to the activity that asked for them, and runs the main looper.
// `main` is the program's start command (README): the cloud-server stand-in, then the app from its launcher.
package com.wg.stub.host;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.wg.anionmarthome.util.PreferenceUtil;
import com.wg.stub.server.CloudServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public class AppHost {
	public final Application app = RuntimeEnvironment.getApplication();
	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	private final Map<Activity, Integer> requestCodes = new HashMap<>();
	private final Map<Activity, ShadowActivity.PermissionsRequest> answered = new HashMap<>();
	public final Map<String, Service> services = new HashMap<>();
	private final List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();

	/** Points the app at the cloud server: its NET_URL setting, and the JVM proxy for the addresses the code builds from constants. */
	public AppHost(CloudServer server) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		PreferenceUtil.putParam(app, "NET_URL", server.getBaseUrl());
	}

	/** Starts the launcher activity of the manifest. */
	public Activity launch() {
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
	}

	@SuppressWarnings("unchecked")
	public <T extends Activity> T start(Intent intent, int requestCode) {
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			Activity below = front();
			ActivityController<T> c = Robolectric.buildActivity(cls, intent);
			if (below != null) {
				stack.peek().pause();
			}
			stack.push(c);
			if (requestCode >= 0) {
				requestCodes.put(c.get(), requestCode);
			}
			c.setup();
			return c.get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public Activity front() {
		return stack.isEmpty() ? null : stack.peek().get();
	}

	public <T extends Service> T service(Class<T> cls) {
		return cls.cast(services.get(cls.getName()));
	}

	/** Runs the app for the given time of its clock, handling what it asks of the host. */
	public void run(long millis) {
		until(() -> false, millis);
	}

	/** Runs the app until the condition holds or the given time of its clock has passed; returns the condition. */
	public boolean until(BooleanSupplier done, long millis) {
		for (long t = 0; t <= millis; t += 100) {
			for (int i = 0; i < 3 && step(); i++) {
			}
			if (done.getAsBoolean()) {
				return true;
			}
			sleep();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		return done.getAsBoolean();
	}

	/** One round of the host's work; true when it did something. */
	private boolean step() {
		boolean did = false;
		shadowOf(Looper.getMainLooper()).idle();
		Intent si;
		while ((si = shadowOf(app).getNextStartedService()) != null) {
			String name = si.getComponent().getClassName();
			if (!services.containsKey(name)) {
				try {
					services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), si).create().startCommand(0, 1).get());
					ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
					info.service = si.getComponent();
					running.add(info);
					shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
			}
			did = true;
		}
		ShadowActivity.IntentForResult next;
		while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
			ResolveInfo ri = app.getPackageManager().resolveActivity(next.intent, 0);
			if (ri == null) {
				System.out.println("no activity of the app answers " + next.intent);
			} else {
				start(next.intent.setClassName(app, ri.activityInfo.name), next.requestCode);
			}
			did = true;
		}
		for (ActivityController<? extends Activity> c : stack) {
			Activity a = c.get();
			ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
			if (req != null && answered.get(a) != req) {
				answered.put(a, req);
				shadowOf(app).grantPermissions(req.requestedPermissions);
				int[] granted = new int[req.requestedPermissions.length];
				Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
				a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, granted);
				did = true;
			}
		}
		while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
			ActivityController<? extends Activity> done = stack.pop();
			Activity a = done.get();
			done.pause();
			Integer code = requestCodes.remove(a);
			if (!stack.isEmpty()) {
				if (code != null) {
					shadowOf(stack.peek().get()).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
				}
				stack.peek().restart().start().resume();
			}
			done.stop().destroy();
			did = true;
		}
		// a finished activity under the one in front is destroyed too, as Android does wherever it stands
		for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
			ActivityController<? extends Activity> c = it.next();
			if (c != stack.peek() && c.get().isFinishing()) {
				it.remove();
				c.stop().destroy();
				did = true;
			}
		}
		return did;
	}

	private static void sleep() {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** The start command: `AppHost <data.json> [seconds]`. */
	public static void main(String[] args) {
		System.setProperty("cloud.data", args[0]);
		System.setProperty("host.seconds", args.length > 1 ? args[1] : "10");
		Result result = JUnitCore.runClasses(Device.class);
		for (Failure f : result.getFailures()) {
			System.err.println(f.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** The device: Robolectric's sandbox, in which the app runs from its launcher. */
	@RunWith(RobolectricTestRunner.class)
	public static class Device {
		@Test
		public void run() throws Exception {
			CloudServer server = CloudServer.start(0, new String(Files.readAllBytes(Paths.get(System.getProperty("cloud.data"))), "UTF-8"));
			System.out.println("cloud server: " + server.getBaseUrl());
			AppHost host = new AppHost(server);
			host.launch();
			String shown = null;
			for (long t = Long.getLong("host.seconds") * 1000; t > 0; t -= 100) {
				host.run(100);
				Activity a = host.front();
				String name = a == null ? "none" : a.getClass().getSimpleName();
				if (!name.equals(shown)) {
					System.out.println("in front: " + name);
					shown = name;
				}
			}
			server.stop();
		}
	}
}
