package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Data manager from the home "remaining data" button: both data services with their shares, then the WLAN page. */
@RunWith(RobolectricTestRunner.class)
public class GprsManagerTest {

	@Test
	public void panelsShowEachServiceWithItsRemainingShare() throws Exception {
		final Activity manager = GprsScreens.open("com.jalvoza.client.GprsActivity");
		final View page = manager.findViewById(R.id.vPager_main);
		GprsScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return GprsScreens.texts(page).contains("70%");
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
