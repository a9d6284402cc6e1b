package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListView;

import com.jalvoza.util.CqmcService;
import com.jalvoza.util.GprsTrafficTest;

import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** The screen-off usage list the lock-screen alert opens: apps that used data while the screen was off, and the way to its setting. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GprsTrafficTest.Counters.class)
public class GprsLockScreenTest {

	@Test
	public void listsDataUsedWhileTheScreenWasOff() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// a video app on the phone (uid 10123)
		PackageInfo video = new PackageInfo();
		video.packageName = "com.example.video";
		video.applicationInfo = new ApplicationInfo();
		video.applicationInfo.packageName = video.packageName;
		video.applicationInfo.uid = 10123;
		shadowOf(app.getPackageManager()).installPackage(video);
		shadowOf(app.getPackageManager()).setNameForUid(10123, video.packageName);

		// the app's first start writes the lock-screen alert's defaults (on, at 20 KB) and, with the update
		// declined and the guide next, starts its background service, which watches the screen from its
		// second round on, in the day (8 to 22 h): the phone's clock shows noon
		Activity splash = StartScreens.launch();
		StartScreens.waitForDialog().findViewById(R.id.confirm_btn2).performClick();
		StartScreens.nextStarted(splash);
		StartScreens.startedService("com.jalvoza.util.FloatViewService"); // the float window too, on the home screen
		Intent started = StartScreens.startedService(CqmcService.class.getName());
		TimeZone zone = StartScreens.noon();
		ServiceController<CqmcService> service = Robolectric.buildService(CqmcService.class, started).create();
		Notification alert;
		try {
			StartScreens.waitFor(() -> shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
			GprsTrafficTest.Counters.BYTES.put(10123, new long[] { 100 * 1024, 50 * 1024 });
			app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
			shadowOf(Looper.getMainLooper()).idle();
			GprsTrafficTest.Counters.BYTES.put(10123, new long[] { 2148 * 1024, 50 * 1024 });
			app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
			shadowOf(Looper.getMainLooper()).idle();
			alert = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
		} finally {
			service.destroy();
			TimeZone.setDefault(zone);
		}

		// a tap on the alert starts the app again, which opens the list
		Activity again = StartScreens.start(shadowOf(alert.contentIntent).getSavedIntent());
		StartScreens.waitForDialog().findViewById(R.id.confirm_btn2).performClick();
		Activity lock = StartScreens.start(StartScreens.nextStarted(again));
		assertEquals("com.jalvoza.client.GprsLockScreenActivity", lock.getClass().getName());
		final ListView list = (ListView) lock.findViewById(R.id.list_traffic);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(StartScreens.texts(list.getAdapter().getView(0, null, list)).contains("2.0"));

		lock.findViewById(R.id.tips_id).performClick();
		assertEquals("com.jalvoza.client.GprsWarnActivity", shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
		assertTrue(lock.isFinishing());
	}
}
