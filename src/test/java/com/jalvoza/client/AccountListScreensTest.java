package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * Screens the discover and home tabs open with an intent they build: the reading ranking, the news
 * text browser and the generic list (hot zone "more").
 */
@RunWith(RobolectricTestRunner.class)
public class AccountListScreensTest {

	@Test
	public void rankingPagesOnAndTabsSwitch() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadBillboardActivity.class);
		intent.putExtra("title", "阅读排行榜"); // as RankingClickListener opens it
		ReadBillboardActivity ranking = Robolectric.buildActivity(ReadBillboardActivity.class, intent).setup().get();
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
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowerByMobileSurfingActivity.class);
		intent.putExtra("url", "http://go.carrier.example/surfnews/N001"); // as HomeTabPage.openBrowser opens it
		intent.putExtra("id", "N001");
		intent.putExtra("openType", "2");
		BrowerByMobileSurfingActivity news = Robolectric.buildActivity(BrowerByMobileSurfingActivity.class, intent).setup().get();
		ShadowWebView web = shadowOf(news.webView);
		StartScreens.waitFor(() -> web.getLastLoadedUrl() != null);
		assertTrue(web.getLastLoadedUrl().endsWith("/CQMC/html/index.html"));
		String page = new String(Files.readAllBytes(new File("/sdcard/CQMC/html/index.html").toPath()), StandardCharsets.UTF_8);
		assertTrue(page.contains("本地地铁三号线今日开通"));
		assertEquals(View.GONE, news.errorView.getVisibility());

		news.findViewById(R.id.brower_close_id).performClick();
		assertTrue(news.isFinishing());
	}

	@Test
	public void commonListOpensTheTappedRow() throws Exception {
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		for (String[] r : new String[][] { { "流量嘉年华", "http://wap.portal.example/app?service=page/app.carnival" },
				{ "积分换礼", "http://wap.portal.example/app?service=page/app.score" } }) {
			HashMap<String, String> map = new HashMap<String, String>(); // as HotZoneClickListener builds them
			map.put("title", r[0]);
			map.put("url", r[1]);
			map.put("img", "");
			map.put("detail", r[0] + "活动");
			map.put("type", "activity");
			map.put("login", "0");
			map.put("package_name", "com.jalvoza.client");
			map.put("activity_name", "com.jalvoza.client.SubPageActivity");
			rows.add(map);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonListViewActivity.class);
		intent.putExtra("title", "热门专区");
		intent.putExtra("listinfo", rows);
		CommonListViewActivity list = Robolectric.buildActivity(CommonListViewActivity.class, intent).setup().get();
		assertEquals("热门专区", ((TextView) list.findViewById(R.id.title_text_id)).getText().toString());
		ListView view = (ListView) list.findViewById(R.id.common_list);
		assertEquals(2, view.getAdapter().getCount());
		view.performItemClick(null, 1, 1);
		Intent next = StartScreens.nextStarted();
		assertEquals(SubPageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("http://wap.portal.example/app?service=page/app.score", next.getStringExtra("url"));
	}
}
