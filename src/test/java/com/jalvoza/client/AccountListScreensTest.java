package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvoza.net2.WebApi;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * Screens the discover and home tabs open with an intent they build: the reading ranking, the news
 * text browser (a news line of the discover tab) and the generic list (hot zone "more").
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class, StartRealTabs.RealTabActivity.class,
		StartRealTabs.RealActivityGroup.class, DiscoverReceiverContext.class, DiscoverReceiverContext.Receiver.class })
public class AccountListScreensTest {

	@Test
	public void rankingPagesOnAndTabsSwitch() throws Exception {
		Tab3Activity tab = DiscoverTabTest.discoverTab();
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no reader app on the phone
		tab.findViewById(R.id.tab3_title_read).performClick();
		ReadBillboardActivity ranking = StartScreens.follow(ReadBillboardActivity.class);
		ViewGroup first = (ViewGroup) ranking.findViewById(R.id.applist_my_list_btn1);
		StartScreens.waitFor(() -> first.getChildCount() == 10);
		ranking.findViewById(R.id.more).performClick();
		StartScreens.waitFor(() -> first.getChildCount() == 12);
		assertTrue(!ranking.loadingDialog.isShowing());

		ranking.findViewById(R.id.RelativeLayout_app_market_btn2).performClick();
		ViewGroup second = (ViewGroup) ranking.findViewById(R.id.applist_my_list_btn2);
		StartScreens.waitFor(() -> second.getChildCount() == 10);
		assertEquals(View.GONE, first.getVisibility());
		second.getChildAt(0).findViewById(R.id.read_button).performClick();
		Intent book = StartScreens.nextStarted();
		assertEquals(SubPageActivity.class.getName(), book.getComponent().getClassName());
		assertEquals("openRead", book.getStringExtra("type"));
	}

	@Test
	public void newsTextLoadsAndTheBrowserCloses() throws Exception {
		Tab3Activity tab = DiscoverTabTest.discoverTab();
		TextView slot = (TextView) tab.findViewById(R.id.tab3_surfing_item1_text);
		StartScreens.waitFor(() -> slot.getText().toString().equals("秋冬换季流量优惠上线"));
		tab.findViewById(R.id.tab3_surfing_item1).performClick();
		BrowerByMobileSurfingActivity news = StartScreens.follow(BrowerByMobileSurfingActivity.class);
		ShadowWebView web = shadowOf(news.webView);
		StartScreens.waitFor(() -> web.getLastLoadedUrl() != null);
		assertTrue(web.getLastLoadedUrl().endsWith("/CQMC/html/index.html"));
		String page = new String(Files.readAllBytes(new File("/sdcard/CQMC/html/index.html").toPath()), StandardCharsets.UTF_8);
		assertTrue(page.contains("秋冬换季流量优惠上线"));
		assertEquals(View.GONE, news.errorView.getVisibility());

		news.findViewById(R.id.brower_close_id).performClick();
		assertTrue(news.isFinishing());
	}

	@Test
	public void commonListOpensTheTappedRow() throws Exception {
		WebApi.checkMenuUpdate(RuntimeEnvironment.getApplication());
		Activity home = StartScreens.openTab(0);
		StartScreens.waitShown(home, R.id.tab1_hot_panel);
		home.findViewById(R.id.tab1_hot_panel).findViewById(R.id.tabTitleMore).performClick();
		CommonListViewActivity list = StartScreens.follow(CommonListViewActivity.class);
		assertEquals("热门专区", ((TextView) list.findViewById(R.id.title_text_id)).getText().toString());
		ListView view = (ListView) list.findViewById(R.id.common_list);
		assertEquals(3, view.getAdapter().getCount());
		view.performItemClick(null, 1, 1);
		Intent next = StartScreens.nextStarted();
		assertEquals(SubPageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("http://wap.carrier.example/act/new_phone.html", next.getStringExtra("url"));
	}
}
