package com.jalvoza.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvoza.andong.MainDataManager;
import com.jalvoza.net2.WebApi;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test support of the data-usage screens: the stand-in's login, a screen opened through the
 * home entry's MainDataManager.openActivityWith, the main looper run until the workers answered.
 */
final class GprsScreens {
	static final String NUMBER = "13800000001";
	private static final List<ActivityController<? extends Activity>> OPEN = new ArrayList<ActivityController<? extends Activity>>();

	private GprsScreens() {
	}

	/** The last SMS code the stand-in logged for the number and purpose ("login", "data gift"). */
	static String smsCode(String purpose) throws Exception {
		String code = null;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("standin.log")))) {
			int at = line.indexOf("SMS code ");
			if (at >= 0 && line.contains(" for " + NUMBER + " (" + purpose + ")")) {
				code = line.substring(at + 9, at + 15);
			}
		}
		return code;
	}

	static void login(Context context) throws Exception {
		WebApi.sendRandomPassword(context, NUMBER);
		if (!WebApi.bindSerialNumber(context, NUMBER, smsCode("login"))) {
			throw new AssertionError("login at the stand-in failed");
		}
	}

	/** Opens the screen as the home page's buttons do (login required), and starts what it started. */
	static Activity open(String activityName) throws Exception {
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		login(home);
		MainDataManager.getInstance().openActivityWith(home, new Intent(), "com.jalvoza.client", activityName, "1");
		return startNext(home);
	}

	@SuppressWarnings("unchecked")
	static Activity startNext(android.content.ContextWrapper from) throws Exception {
		Intent next = from instanceof Activity ? shadowOf((Activity) from).getNextStartedActivity()
				: shadowOf((android.app.Application) from).getNextStartedActivity();
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, next);
		OPEN.add(0, screen);
		return screen.setup().get();
	}

	/** Closes the screens a test opened: the data manager keeps its pages in statics until then. */
	static void closeAll() {
		for (ActivityController<? extends Activity> screen : OPEN) {
			screen.pause().stop().destroy();
		}
		OPEN.clear();
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	/** Texts of the visible TextViews under a view, in layout order. */
	static List<String> texts(View view) {
		List<String> list = new ArrayList<String>();
		if (view.getVisibility() != View.VISIBLE) {
			return list;
		}
		if (view instanceof TextView) {
			list.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				list.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return list;
	}

	/** The first visible view showing the text, or null. */
	static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
