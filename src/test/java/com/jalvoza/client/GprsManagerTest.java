package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityGroup;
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
		StartScreens.closeAll();
	}

	@Test
	public void panelsShowEachServiceWithItsRemainingShare() throws Exception {
		// the main page's home tab, logged in: its "remaining data" button
		StartScreens.login(RuntimeEnvironment.getApplication());
		Activity main = StartScreens.mainPage();
		((ActivityGroup) main).getCurrentActivity().findViewById(R.id.tab1_shengyuliuliang).performClick();
		final Activity manager = StartScreens.startNext(RuntimeEnvironment.getApplication());
		final View page = manager.findViewById(R.id.vPager_main);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return StartScreens.texts(page).containsAll(java.util.Arrays.asList("70%", "96%")); // the figures count up
			}
		});
		List<String> shown = StartScreens.texts(page);
		// 畅享套餐58元: 1024 MB, 716.8 left; 夜间流量包 (the other category): 500 MB, 480 left
		assertTrue(shown.toString(), shown.contains("剩余通用流量") && shown.contains("剩余省内流量") && shown.contains("96%"));

		manager.findViewById(R.id.main_tab2_btn).performClick();
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return StartScreens.texts(page).contains("95%");
			}
		});
		// WLAN时长包: 10 hours, half an hour used
		assertTrue(StartScreens.texts(page).contains("剩余时长"));
		assertEquals(1, ((android.support.v4.view.ViewPager) page).getCurrentItem());
	}
}
