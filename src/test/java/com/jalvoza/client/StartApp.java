package com.jalvoza.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import java.time.Duration;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: runs the app from its launcher in Robolectric, against the server
 * stand-in, and prints what each screen shows. Skipped unless -DstartApp=true:
 * mvn -B test -Dtest=StartApp -DstartApp=true
 * A second run in the same JVM is not the first run: -DstartRuns=2 starts the app twice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class, StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class })
public class StartApp {

	@Test
	public void start() throws Exception {
		Assume.assumeTrue(Boolean.getBoolean("startApp"));
		int runs = Integer.getInteger("startRuns", 1);
		for (int run = 1; run <= runs; run++) {
			System.out.println("======== start " + run + " ========");
			startOnce();
		}
	}

	private static void startOnce() throws Exception {
		Activity screen = StartScreens.launch();
		print(screen);
		for (int step = 0; step < 3; step++) {
			Intent next = nextOrDialog(screen);
			if (next == null) {
				return;
			}
			screen = StartScreens.start(next);
			idle(3000);
			print(screen);
			if (screen.getClass().getSimpleName().equals("GuideActivity")) {
				System.out.println("-- tap \"" + ((Button) screen.findViewById(R.id.button_guide)).getText() + "\"");
				screen.findViewById(R.id.button_guide).performClick();
			} else {
				return;
			}
		}
	}

	/** The screen the current one starts by itself; an update prompt on the way is printed and declined. */
	private static Intent nextOrDialog(Activity screen) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			idle(100);
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("-- dialog: " + StartScreens.texts(dialog.getWindow().getDecorView()));
				View cancel = dialog.findViewById(R.id.confirm_btn2);
				if (cancel == null || cancel.getVisibility() != View.VISIBLE) {
					return null;
				}
				System.out.println("-- tap \"" + ((Button) cancel).getText() + "\"");
				cancel.performClick();
			}
			Thread.sleep(20);
		}
		System.out.println("-- (no next screen)");
		return null;
	}

	private static void idle(long millis) throws Exception {
		for (long t = 0; t < millis; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	private static void print(Activity screen) {
		System.out.println("-- screen " + screen.getClass().getSimpleName());
		for (String text : StartScreens.texts(screen)) {
			System.out.println("   " + text);
		}
		android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (popup != null && popup.isShowing()) {
			System.out.println("-- popup: " + StartScreens.texts(popup.getContentView()));
		}
	}
}
