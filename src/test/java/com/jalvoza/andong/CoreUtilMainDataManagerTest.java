package com.jalvoza.andong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalvoza.db.CacheDao;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MainDataManager: the login check before opening a screen, and the upload of cached records. */
@RunWith(RobolectricTestRunner.class)
public class CoreUtilMainDataManagerTest {

	@Test
	public void loggedOutUserIsSentToLogin() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MainDataManager.getInstance().openActivityWith(activity, new Intent(), "com.jalvoza.client",
				"com.jalvoza.client.GprsActivity", "1");
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.jalvoza.client.LoginActivity", next.getComponent().getClassName());
	}

	@Test
	public void savedFeedbackReachesTheServerAndLeavesNoRecord() throws Exception {
		Context context = Robolectric.buildActivity(Activity.class).setup().get();
		File log = new File(System.getProperty("standin.log"));
		int before = log.exists() ? Files.readAllLines(log.toPath()).size() : 0;
		MainDataManager.getInstance().saveRecord(context, "feedback", "{\"feedback\":\"good app\"}");
		assertEquals(1, new CacheDao(context).queryCdSends(null, null, null, null, null).size());

		MainDataManager.getInstance().sendCachedRecords(context, false);

		assertEquals(0, new CacheDao(context).queryCdSends(null, null, null, null, null).size());
		java.util.List<String> lines = Files.readAllLines(log.toPath());
		String received = String.join("\n", lines.subList(before, lines.size()));
		assertTrue(received, received.contains("/appclient/app/saverecord.do") && received.contains("已接收"));
	}
}
