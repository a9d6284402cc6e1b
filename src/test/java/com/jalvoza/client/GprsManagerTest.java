package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Data manager from the home "remaining data" button: both data services with their shares, then the WLAN page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class, StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class })
public class GprsManagerTest {

	@After
	public void close() {
		GprsScreens.closeAll();
	}

	@Test
	public void panelsShowEachServiceWithItsRemainingShare() throws Exception {
		// the main page's home tab, logged in: its "remaining data" button
		GprsScreens.login(RuntimeEnvironment.getApplication());
		StartScreens.allowTabActivities();
		Activity main = StartScreens.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.jalvoza.client.MainPageActivity"));
		((ActivityGroup) main).getCurrentActivity().findViewById(R.id.tab1_shengyuliuliang).performClick();
		final Activity manager = GprsScreens.startNext(RuntimeEnvironment.getApplication());
		final View page = manager.findViewById(R.id.vPager_main);
		GprsScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return GprsScreens.texts(page).containsAll(java.util.Arrays.asList("70%", "96%")); // the figures count up
			}
		});
		List<String> shown = GprsScreens.texts(page);
		// 畅享套餐58元: 1024 MB, 716.8 left; 夜间流量包 (the other category): 500 MB, 480 left
		assertTrue(shown.toString(), shown.contains("剩余通用流量") && shown.contains("剩余省内流量") && shown.contains("96%"));

		manager.findViewById(R.id.main_tab2_btn).performClick();
		GprsScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return GprsScreens.texts(page).contains("95%");
			}
		});
		// WLAN时长包: 10 hours, half an hour used
		assertTrue(GprsScreens.texts(page).contains("剩余时长"));
		assertEquals(1, ((android.support.v4.view.ViewPager) page).getCurrentItem());
	}
}
