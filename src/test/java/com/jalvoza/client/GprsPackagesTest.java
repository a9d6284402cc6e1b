package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.jalvoza.net2.HttpUtil;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From the data manager: a gauge's package list, then the package store, where a package is ordered. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class, StartRealTabs.RealTabHost.class,
		StartRealTabs.RealTabSpec.class, StartRealTabs.RealParent.class })
public class GprsPackagesTest {

	@After
	public void close() {
		StartScreens.closeAll();
	}

	@Test
	public void gaugeListsItsPackagesAndStoreOrdersOne() throws Exception {
		StartScreens.login(StartScreens.app());
		StartScreens.myItem("我的流量");
		final Activity manager = StartScreens.startNext(StartScreens.app());
		final View page = manager.findViewById(R.id.vPager_main);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return StartScreens.texts(page).contains("70%");
			}
		});
		waveOf(page).performClick();
		final Activity list = StartScreens.startNext(manager);
		assertEquals("通用流量", list.getIntent().getStringExtra("queryType"));
		final ListView rows = (ListView) list.findViewById(R.id.gprs_detail_list);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows.getAdapter() != null && rows.getAdapter().getCount() == 1;
			}
		});
		assertTrue(StartScreens.texts(rows.getAdapter().getView(0, null, rows)).contains("畅享套餐58元国内流量"));

		StartScreens.clickRow(page, "流量套餐");
		Intent storeIntent = shadowOf(manager).peekNextStartedActivity();
		assertEquals("com.jalvoza.client.GprsTcGroupActivity", storeIntent.getComponent().getClassName());
		assertEquals("gprs", storeIntent.getStringExtra("Obj"));
		final Activity sort = ((ActivityGroup) StartScreens.startNext(manager)).getCurrentActivity();
		assertEquals("com.jalvoza.client.GprsSortActivity", sort.getClass().getName());
		final GridView grid = (GridView) sort.findViewById(R.id.gprs_gridview);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter() != null && grid.getAdapter().getCount() == 4;
			}
		});
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		sort.findViewById(R.id.submit_ll).performClick();
		Intent order = shadowOf(sort).getNextStartedActivity();
		String url = order.getStringExtra("url");
		assertTrue(url, url.endsWith("PackageOrder&ncode=LL20"));

		// the order page's confirm button, then the package is among the data services
		HttpUtil.httpPostPairs(sort, url, new String[] { "confirm=确认订购" }, 15000, "UTF-8", true);
		waveOf(page).performClick();
		final ListView after = (ListView) StartScreens.startNext(manager).findViewById(R.id.gprs_detail_list);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return after.getAdapter() != null && after.getAdapter().getCount() == 2;
			}
		});
		assertTrue(StartScreens.texts(after.getAdapter().getView(1, null, after)).contains("20元300M流量包"));
	}

	private static View waveOf(View view) {
		if (view.getClass().getSimpleName().equals("MyWaveView") && view.isShown()) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = waveOf(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
