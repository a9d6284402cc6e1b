package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jalvoza.net2.WebApi;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the account-area tests: the main page, the next screen opened, waiting, SMS codes. */
final class AccountTestSupport {
	static final String NUMBER = "13800000001";

	private AccountTestSupport() {
	}

	/** Runs the main looper until the condition holds (background threads post to it). */
	static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in time");
			}
			Thread.sleep(30);
		}
	}

	/** Opens the main page, clicks its tab at index (0 home, 4 "My") and returns the screen the tab shows. */
	static Activity openTab(int index) throws Exception {
		StartScreens.allowTabActivities();
		MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
		main.getTabHost().getTabWidget().getChildTabViewAt(index).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main.getLocalActivityManager().getCurrentActivity();
	}

	/** The screen the app started last, built through its lifecycle. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Class<T> type) {
		Intent next = nextStarted();
		assertNotNull("no screen was opened", next);
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	static Intent nextStarted() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The last login code the server stand-in issued for number, read from its log. */
	static String smsCode(String number) throws Exception {
		File log = new File(System.getProperty("standin.log", "target/standin-server.log"));
		Pattern p = Pattern.compile("SMS code (\\d+) for " + number + " \\(login\\)");
		String code = null;
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(log), "UTF-8"));
		try {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				Matcher m = p.matcher(line);
				if (m.find()) {
					code = m.group(1);
				}
			}
		} finally {
			in.close();
		}
		assertNotNull("no code in " + log, code);
		return code;
	}

	/** Logs the number in with a code the server stand-in sends (for jobs that need a logged-in user). */
	static void logIn(Context context, String number) throws Exception {
		WebApi.sendRandomPassword(context, number);
		assertEquals(true, WebApi.bindSerialNumber(context, number, smsCode(number)));
	}
}
