package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.view.View;
import android.widget.ListView;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** WLAN packages from the data manager's WLAN page: the store lists them and opens the order page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class, StartRealTabs.RealTabHost.class,
		StartRealTabs.RealTabSpec.class, StartRealTabs.RealParent.class })
public class GprsWlanPackagesTest {

	@After
	public void close() {
		StartScreens.closeAll();
	}

	@Test
	public void wlanStoreListsItsPackages() throws Exception {
		StartScreens.login(StartScreens.app());
		StartScreens.myItem("我的流量");
		Activity manager = StartScreens.startNext(StartScreens.app());
		final View pages = manager.findViewById(R.id.vPager_main);
		manager.findViewById(R.id.main_tab2_btn).performClick();
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return StartScreens.find(pages, "WLAN套餐") != null;
			}
		});
		StartScreens.clickRow(pages, "WLAN套餐");
		assertEquals("wlan", shadowOf(manager).peekNextStartedActivity().getStringExtra("Obj"));
		Activity wlan = ((ActivityGroup) StartScreens.startNext(manager)).getCurrentActivity();
		final ListView list = (ListView) wlan.findViewById(R.id.List_wlan_sort);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() == 1;
			}
		});
		View card = list.getAdapter().getView(0, null, list);
		assertTrue(StartScreens.texts(card).contains("WLAN10元包月"));
		card.findViewById(R.id.my_list_item).performClick();
		assertTrue(shadowOf(wlan).getNextStartedActivity().getStringExtra("url").endsWith("ncode=WL10"));
	}
}
