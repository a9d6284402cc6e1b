package com.jalvoza.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jalvoza.net2.WebApi;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test support of the bill, payment and shop screens: logs the stand-in's account in the way the
 * login screen does, starts a screen from the intent its entry builds, and waits for its workers.
 */
final class MoneyScreens {
	static final String NUMBER = "13800000001";

	private MoneyScreens() {
	}

	/** Random password from the stand-in (its log lists the code it sends), then binding. */
	static void login(Context context) throws Exception {
		WebApi.sendRandomPassword(context, NUMBER);
		String code = null;
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(System.getProperty("standin.log")), "UTF-8"));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			int at = line.indexOf("SMS code ");
			if (at >= 0 && line.contains(" for " + NUMBER + " (login)")) {
				code = line.substring(at + 9, at + 15);
			}
		}
		in.close();
		if (code == null || !WebApi.bindSerialNumber(context, NUMBER, code)) {
			throw new AssertionError("login at the stand-in failed");
		}
	}

	@SuppressWarnings("unchecked")
	static Activity start(String className, Intent intent) throws Exception {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(className);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
		return controller.setup().get();
	}

	/** Runs the main looper until the condition holds (the workers answer through handlers). */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
}
