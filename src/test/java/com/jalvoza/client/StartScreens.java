package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvoza.adapter.ViewPagerAdapter;
import com.jalvoza.andong.MainDataManager;
import com.jalvoza.model.ItemConfig;
import com.jalvoza.net2.WebApi;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Test support of the app's screens: runs the app the way a launcher does (the splash through its
 * real lifecycle, then each screen it starts), opens a screen as its entry does (a main page tab,
 * the home buttons, an entry intent), logs the server stand-in's account in, lets the app's threads
 * and timers run, and reads what a screen shows.
 */
final class StartScreens {
	/** The server stand-in's account. */
	static final String NUMBER = "13800000001";
	private static final List<ActivityController<? extends Activity>> OPEN = new ArrayList<ActivityController<? extends Activity>>();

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

	/** Builds a screen with the intent its entry gives it, through its whole lifecycle (created, started, resumed, shown). */
	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Builds the screen an intent names. */
	static Activity start(Intent intent) throws Exception {
		return start(intent.getComponent().getClassName(), intent);
	}

	/** Builds the screen of this class name with the intent. */
	@SuppressWarnings("unchecked")
	static Activity start(String className, Intent intent) throws Exception {
		return start((Class<? extends Activity>) Class.forName(className), intent);
	}

	static Activity launch() throws Exception {
		allowTabActivities();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setClassName(RuntimeEnvironment.getApplication(), "com.jalvoza.client.SplashActivity");
		return start(intent);
	}

	/** The main page (needs the shadows of {@link StartRealTabs}), its home tab shown. */
	static Activity mainPage() throws Exception {
		allowTabActivities();
		return start(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.jalvoza.client.MainPageActivity"));
	}

	/** Opens the main page, clicks its tab at index (0 home, 3 shop, 4 "My") and returns the screen the tab shows. */
	static Activity openTab(int index) throws Exception {
		Activity main = mainPage();
		((TabActivity) main).getTabHost().getTabWidget().getChildTabViewAt(index).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ((ActivityGroup) main).getCurrentActivity();
	}

	/** Taps the home tile of that title (see homeTile(String)) and builds the screen it starts. */
	static <T extends Activity> T homeTile(String title, Class<T> type) throws Exception {
		homeTile(title);
		return follow(type);
	}

	/** Taps the "My" tab's grid item of that title (needs StartRealTabs' shadows). */
	static void myItem(String title) throws Exception {
		View grid = openTab(4).findViewById(R.id.my_gridview);
		View item = find(grid, title);
		while (item.getParent() != grid) {
			item = (View) item.getParent();
		}
		item.performClick();
	}

	/** Taps the "My" tab's grid item of that title and builds the screen it starts. */
	static <T extends Activity> T myItem(String title, Class<T> type) throws Exception {
		myItem(title);
		return follow(type);
	}

	/** The last SMS code the server stand-in sent NUMBER for the purpose ("login", "data gift"), read from its log. */
	static String smsCode(String purpose) throws Exception {
		return smsCode(NUMBER, purpose);
	}

	private static String smsCode(String number, String purpose) throws Exception {
		File log = new File(System.getProperty("standin.log", "target/standin-server.log"));
		Pattern p = Pattern.compile("SMS code (\\d+) for " + number + " \\(" + Pattern.quote(purpose) + "\\)");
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
		if (code == null) {
			throw new AssertionError("no " + purpose + " code in " + log);
		}
		return code;
	}

	/** Logs NUMBER in as the login screen does: a random password from the stand-in, then binding. */
	static void login(Context context) throws Exception {
		login(context, NUMBER);
	}

	/** Logs this account of the stand-in in (13900000002 has no shop orders). */
	static void login(Context context, String number) throws Exception {
		WebApi.sendRandomPassword(context, number);
		if (!WebApi.bindSerialNumber(context, number, smsCode(number, "login"))) {
			throw new AssertionError("login at the stand-in failed");
		}
	}

	/** The phone receives an SMS as the network delivers it: SMS_RECEIVED with a GSM SMS-DELIVER PDU. */
	static void receiveSms(String from, String text) {
		byte[] tpdu = SmsMessage.getSmsPdu(SmsManager.getDefaultSmsSubscriptionId(), SmsManager.STATUS_ON_ICC_UNREAD,
				null, from, text, System.currentTimeMillis()).encodedMessage;
		byte[] pdu = new byte[tpdu.length + 1]; // led by an empty service centre address
		System.arraycopy(tpdu, 0, pdu, 1, tpdu.length);
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		sms.putExtra("pdus", new Object[] { pdu });
		app().sendBroadcast(sms);
	}

	/** Opens the screen as the home page's buttons do (login required), and starts what it started. */
	static Activity open(String activityName) throws Exception {
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		login(home);
		MainDataManager.getInstance().openActivityWith(home, new Intent(), "com.jalvoza.client", activityName, "1");
		return startNext(home);
	}

	/** Clicks the home tab's grid tile of this title, as the server's menu config names it (needs the shadows of {@link StartRealTabs}). */
	static void homeTile(String title) throws Exception {
		WebApi.checkMenuUpdate(app());
		ViewPager pager = (ViewPager) openTab(0).findViewById(R.id.tab1_newnav);
		for (View page : ((ViewPagerAdapter) pager.getAdapter()).pages) {
			GridView grid = (GridView) page.findViewById(R.id.tab1_nav_grid);
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				if (((ItemConfig) grid.getAdapter().getItem(i)).getTitle().equals(title)) {
					grid.performItemClick(null, i, i);
				}
			}
		}
	}

	/** The life hub as a user opens it: the home tile 周边生活, then the map tab's hub button once it has the location stand-in's fix. */
	static LbsActivity hub() throws Exception {
		homeTile("周边生活");
		final Tab4Activity tab4 = follow(Tab4Activity.class);
		waitFor(() -> tab4.lastLatitude != null);
		tab4.findViewById(R.id.button_sidebar_3).performClick();
		return follow(LbsActivity.class);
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

	static void waitShown(final Activity screen, final int id) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return screen.findViewById(id).getVisibility() == View.VISIBLE;
			}
		});
	}

	static void waitToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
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

	/** Waits for the app (a tab, a list row, a service) to start a screen and returns its intent. */
	static Intent nextStarted() throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	/** The last start of the service of this class among all the app started (the start starts the float window first). */
	static Intent startedService(String className) {
		Intent last = null;
		for (Intent started : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
			if (started.getComponent().getClassName().equals(className)) {
				last = started;
			}
		}
		assertNotNull(className + " not started", last);
		return last;
	}

	/** The next screen the activity started, as the app's intent names it; null if it started none. */
	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The screen the app started next, which must be of this type, built through its lifecycle. */
	static <T extends Activity> T follow(Class<T> type) throws Exception {
		Intent next = nextStarted();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return start(type, next);
	}

	/** Starts the screen the activity (or the application) started; {@link #closeAll()} closes it. */
	@SuppressWarnings("unchecked")
	static Activity startNext(Context from) throws Exception {
		Intent next = from instanceof Activity ? shadowOf((Activity) from).getNextStartedActivity()
				: shadowOf((android.app.Application) from).getNextStartedActivity();
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, next);
		OPEN.add(0, screen);
		return screen.setup().get();
	}

	/** Closes the screens startNext opened: the data manager keeps its pages in statics until then. */
	static void closeAll() {
		for (ActivityController<? extends Activity> screen : OPEN) {
			screen.pause().stop().destroy();
		}
		OPEN.clear();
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

	/** Clicks the list row (its itemPanel) that shows the text under the view. */
	static void clickRow(View under, String text) {
		View row = find(under, text);
		while (row.getId() != R.id.itemPanel) {
			row = (View) row.getParent();
		}
		row.performClick();
	}

	/** Sets the phone's clock to noon, in the day when the background service works (8 to 22 h), and returns the time zone it had. */
	static java.util.TimeZone noon() {
		java.util.TimeZone zone = java.util.TimeZone.getDefault();
		int hour = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).get(java.util.Calendar.HOUR_OF_DAY);
		java.util.TimeZone.setDefault(new java.util.SimpleTimeZone((12 - hour) * 3600000, "noon"));
		return zone;
	}

	/** Puts every network of the phone up or down. */
	static void setNetwork(Context context, boolean up) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo info : cm.getAllNetworkInfo()) {
			shadowOf(info).setConnectionStatus(up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		}
	}

	/** A content provider of the phone (contacts, the gallery) that answers only the queries a test gives it rows for. */
	public abstract static class QueryProvider extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	static Context app() {
		ContextWrapper app = RuntimeEnvironment.getApplication();
		return app;
	}
}
