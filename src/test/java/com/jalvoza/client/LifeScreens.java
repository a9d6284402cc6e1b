package com.jalvoza.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/**
 * Test support of the life tab, map, search and tool screens: starts a screen from the intent its
 * entry builds, and runs the main looper while the workers and the stand-ins answer.
 */
final class LifeScreens {

	private LifeScreens() {
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs the main looper, its clock going on, until the condition holds. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	/** The next screen the activity started, as the app's intent names it. */
	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Starts the screen an intent names (a class of this app) with that intent. */
	@SuppressWarnings("unchecked")
	static Activity follow(Intent intent) throws Exception {
		return start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
	}
}
