package com.jalvoza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.TrafficStats;

import com.jalvoza.gprs.NotifySettings;
import com.jalvoza.gprs.TrafficManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The background monitor on an app's per-uid traffic counters (a video app, uid 10123): the
 * service's traffic check records what it used, and the screen receiver alerts on what it used
 * while the screen was off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GprsTrafficTest.Counters.class)
public class GprsTrafficTest {
	static final int UID = 10123;

	/** Stands in for the device's per-uid counters (bytes received, sent). */
	@Implements(TrafficStats.class)
	public static class Counters {
		public static final Map<Integer, long[]> BYTES = new HashMap<Integer, long[]>();

		@Implementation
		protected static long getUidRxBytes(int uid) {
			return BYTES.containsKey(uid) ? BYTES.get(uid)[0] : -1;
		}

		@Implementation
		protected static long getUidTxBytes(int uid) {
			return BYTES.containsKey(uid) ? BYTES.get(uid)[1] : -1;
		}
	}

	private Application app;
	private CqmcService service;

	@Before
	public void installVideoApp() {
		app = RuntimeEnvironment.getApplication();
		Counters.BYTES.clear();
		install("com.example.video", UID);
		service = Robolectric.buildService(CqmcService.class).get();
	}

	private void install(String packageName, int uid) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.uid = uid;
		shadowOf(app.getPackageManager()).installPackage(info);
		shadowOf(app.getPackageManager()).setNameForUid(uid, packageName);
	}

	@Test
	public void trafficCheckRecordsWhatEachAppUsed() {
		// a radio app whose sent bytes the device does not count
		install("com.example.radio", UID + 1);
		Counters.BYTES.put(UID, new long[] { 4096 * 1024, 1024 * 1024 });
		Counters.BYTES.put(UID + 1, new long[] { 512 * 1024, -1 });
		service.checkTraffic();
		Counters.BYTES.put(UID, new long[] { 7168 * 1024, 2048 * 1024 });
		Counters.BYTES.put(UID + 1, new long[] { 1536 * 1024, -1 });
		service.checkTraffic();

		List<HashMap<String, Object>> month = TrafficManager.getInstance().getMonthlyAppTraffic(app);
		assertEquals(2, month.size());
		assertEquals(String.valueOf(UID), month.get(0).get("uid"));
		// 4096 KB more since the first check, on the mobile network
		assertEquals("4096", month.get(0).get("gprsData"));
		assertEquals("0", month.get(0).get("wlanData"));
		// the radio's 1024 KB received, none of the video's sent bytes
		assertEquals(String.valueOf(UID + 1), month.get(1).get("uid"));
		assertEquals("1024", month.get(1).get("gprsData"));
	}

	@Test
	public void screenOnAlertsOnDataUsedWhileOff() {
		CqmcUtils.putPreference(app, "GPRSMGR_SETTING", "lock_screen_flag", "100");
		CqmcUtils.putPreference(app, "GPRSMGR_SETTING", "lock_screen_value", "20");
		ScreenStateReceiver receiver = new ScreenStateReceiver(service);
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		Counters.BYTES.put(UID, new long[] { 100 * 1024, 50 * 1024 });
		receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
		Counters.BYTES.put(UID, new long[] { 110 * 1024, 50 * 1024 });
		receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
		assertNull("10 KB is under the 20 KB threshold", shadowOf(notifications).getNotification(100));

		receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
		Counters.BYTES.put(UID, new long[] { 200 * 1024, 100 * 1024 });
		receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
		Notification alert = shadowOf(notifications).getNotification(100);
		assertEquals("com.jalvoza.client.GprsLockScreenActivity",
				shadowOf(alert.contentIntent).getSavedIntent().getStringExtra("activityName"));
		// the screen-off list: 140 KB while the screen was off the second time
		List<Object> used = NotifySettings.getInstance().loadLockScreenRecords(app);
		assertEquals(1, used.size());
		assertEquals("140", ((Map<?, ?>) used.get(0)).get("traffic"));
	}
}
