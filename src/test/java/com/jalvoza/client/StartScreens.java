package com.jalvoza.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test support of the start screens: runs the app the way a launcher does (the splash through its
 * real lifecycle, then each screen it starts), lets its threads and timers run, and reads what a
 * screen shows.
 */
final class StartScreens {

	private StartScreens() {
	}

	/**
	 * The main page's tabs are Activities in a LocalActivityManager, which launches them through
	 * ActivityThread.startActivityNow. Under Robolectric that thread has no system context and its
	 * package manager does not answer the SDK-sandbox question Android 15 asks first; give it both.
	 */
	static void allowTabActivities() throws Exception {
		Class<?> threadClass = Class.forName("android.app.ActivityThread");
		Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
		Field systemContext = threadClass.getDeclaredField("mSystemContext");
		systemContext.setAccessible(true);
		Context base = RuntimeEnvironment.getApplication().getBaseContext();
		systemContext.set(thread, base);
		Object packageManager = base.getPackageManager();
		Field mPM = Class.forName("android.app.ApplicationPackageManager").getDeclaredField("mPM");
		mPM.setAccessible(true);
		final Object remote = mPM.get(packageManager);
		Class<?> type = Class.forName("android.content.pm.IPackageManager");
		mPM.set(packageManager, Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				if (method.getName().equals("getSdkSandboxPackageName")) {
					return "com.android.sdksandbox";
				}
				try {
					return method.invoke(remote, args);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}
		}));
	}

	/** Builds the screen an intent names through its whole lifecycle (created, started, resumed, shown). */
	@SuppressWarnings("unchecked")
	static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Activity launch() throws Exception {
		allowTabActivities();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setClassName(RuntimeEnvironment.getApplication(), "com.jalvoza.client.SplashActivity");
		return start(intent);
	}

	/** Runs the main looper (posted and delayed messages as their time comes) until the condition holds. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 40000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	/** Waits for the screen to start another one (or to show a dialog first) and returns its intent. */
	static Intent nextStarted(final Activity activity) throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(activity).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	static Dialog waitForDialog() throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != null && d.isShowing();
			}
		});
		return ShadowDialog.getLatestDialog();
	}

	/** The texts of the TextViews (buttons included) that are shown under a view, in layout order. */
	static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			String text = ((TextView) view).getText().toString().trim();
			if (text.length() > 0) {
				out.add(text.replace('\n', ' '));
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	static Context app() {
		ContextWrapper app = RuntimeEnvironment.getApplication();
		return app;
	}
}
