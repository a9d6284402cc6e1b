package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** WLAN packages from the data manager's WLAN page: the store lists them and opens the order page. */
@RunWith(RobolectricTestRunner.class)
public class GprsWlanPackagesTest {

	@After
	public void close() {
		StartScreens.closeAll();
	}

	@Test
	public void wlanStoreListsItsPackages() throws Exception {
		Activity manager = StartScreens.open("com.jalvoza.client.GprsActivity");
		final View pages = manager.findViewById(R.id.vPager_main);
		manager.findViewById(R.id.main_tab2_btn).performClick();
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return StartScreens.find(pages, "WLAN套餐") != null;
			}
		});
		StartScreens.clickRow(pages, "WLAN套餐");
		Intent storeIntent = shadowOf(manager).getNextStartedActivity();
		assertEquals("wlan", storeIntent.getStringExtra("Obj"));
		// the store group embeds the WLAN list for any Obj but "gprs" (see GprsPackagesTest)
		ActivityGroup store = Robolectric.buildActivity(ActivityGroup.class, storeIntent).create().get();
		ActivityController<? extends Activity> embedded = Robolectric.buildActivity(
				Class.forName("com.jalvoza.client.GprsWlanActivity").asSubclass(Activity.class), new Intent());
		shadowOf(embedded.get()).setParent(store);
		Activity wlan = embedded.setup().get();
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
