package com.jalvoza.client;

import static com.jalvoza.client.StartScreens.app;
import static com.jalvoza.client.StartScreens.mainPage;
import static com.jalvoza.client.StartScreens.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import com.jalvoza.net2.WebApi;
import com.jalvoza.util.AppFunLoader;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start (splash, update prompt, guide, main page and its tabs) and the home tab's panels. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class, StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class })
public class StartHomeTest {

	private static void notFirstRun() {
		app().getSharedPreferences("com.jalvoza.client.guide", 0).edit().putString("version", WebApi.getVersionCode(app())).commit();
	}

	/** The splash's own way on: the update prompt (the stand-in offers 3.0.0) declined, then its next screen. */
	private static Intent startPastUpdate() throws Exception {
		Activity splash = StartScreens.launch();
		Dialog prompt = StartScreens.waitForDialog();
		prompt.findViewById(R.id.confirm_btn2).performClick();
		return StartScreens.nextStarted(splash);
	}

	private static Activity home(Activity main) {
		return ((ActivityGroup) main).getCurrentActivity();
	}

	private static void waitText(final Activity screen, final int id, final String text) throws Exception {
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) screen.findViewById(id)).getText().toString().equals(text);
			}
		});
	}

	private static String startedClass() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void secondStartGoesStraightToTheMainPage() throws Exception {
		notFirstRun();
		Intent next = startPastUpdate();
		assertEquals("com.jalvoza.client.MainPageActivity", next.getComponent().getClassName());
		List<String> texts = StartScreens.texts(StartScreens.start(next));
		assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("首页", "发现", "生活", "商城", "我的", "登录")));
	}

	@Test
	public void startFromANotificationOpensItsScreen() throws Exception {
		notFirstRun();
		StartScreens.allowTabActivities();
		Intent launch = new Intent().setClassName(app(), "com.jalvoza.client.SplashActivity");
		launch.putExtra("packageName", "com.jalvoza.client").putExtra("activityName", "com.jalvoza.client.GprsActivity");
		launch.putExtra("method", "quickjump").putExtra("param", "<title>流量提醒</title>").putExtra("login", "0");
		Activity splash = StartScreens.start(launch);
		StartScreens.waitForDialog().findViewById(R.id.confirm_btn2).performClick();
		Intent next = StartScreens.nextStarted(splash);
		assertEquals("com.jalvoza.client.GprsActivity", next.getComponent().getClassName());
		assertEquals("quickjump", next.getStringExtra("method"));
		assertEquals("流量提醒", next.getStringExtra("title"));
		// there a volume key is the volume's, and back goes to the main page
		Activity gprs = StartScreens.start(next);
		gprs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertNull(StartScreens.next(gprs));
		gprs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("com.jalvoza.client.MainPageActivity", StartScreens.next(gprs).getComponent().getClassName());
	}

	@Test
	public void firstRunShowsTheGuide() throws Exception {
		Intent next = startPastUpdate();
		assertEquals("com.jalvoza.client.GuideActivity", next.getComponent().getClassName());
		final Activity guide = StartScreens.start(next);
		waitShown(guide, R.id.my_scrollview);
		assertTrue(StartScreens.texts(guide).contains("V3.0版发布"));
		guide.findViewById(R.id.button_guide).performClick();
		assertEquals("com.jalvoza.client.MainPageActivity", startedClass());
	}

	@Test
	public void splashAdTapOpensTheAdShown() throws Exception {
		notFirstRun();
		// an earlier start cached an ad for the about page; this start's version check offers one for the shop
		com.jalvoza.andong.MainDataManager.getInstance().showAdvert(app(), "1", "http://wap.carrier.example/images/splash_adv.png",
				"1", "com.jalvoza.client", "com.jalvoza.client.AboutUsActivity", "", "0");
		StartScreens.waitFor(() -> new com.jalvoza.db.CacheDao(app()).querySplashImages(null, null, null, null, null).size() > 0);
		Activity splash = StartScreens.launch();
		StartScreens.waitForDialog();
		splash.findViewById(R.id.splash_ad).performClick();
		assertEquals("com.jalvoza.client.AboutUsActivity", StartScreens.next(splash).getComponent().getClassName());
	}

	@Test
	public void updatePromptStartsTheDownload() throws Exception {
		Activity splash = StartScreens.launch();
		Dialog prompt = StartScreens.waitForDialog();
		assertTrue(StartScreens.texts(prompt.getWindow().getDecorView()).toString().contains("发现新版本:3.0.0"));
		prompt.findViewById(R.id.confirm_btn1).performClick();
		Intent download = StartScreens.startedService("com.jalvoza.util.UpdateService");
		assertEquals("http://wap.carrier.example/download/client-3.0.0.apk", download.getStringExtra("newUrl"));
		StartScreens.nextStarted(splash);
	}

	@Test
	public void backgroundServiceSyncsTheConfig() throws Exception {
		java.util.TimeZone zone = StartScreens.noon();
		org.robolectric.android.controller.ServiceController<com.jalvoza.util.CqmcService> service =
				org.robolectric.Robolectric.buildService(com.jalvoza.util.CqmcService.class).create();
		try {
			StartScreens.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return !app().getSharedPreferences("INFO1_TAB1", 0).getString("xml", "").equals("");
				}
			});
		} finally {
			service.destroy();
			java.util.TimeZone.setDefault(zone);
		}
	}

	@Test
	public void tabsSwitch() throws Exception {
		Activity main = mainPage();
		TabHost tabs = ((android.app.TabActivity) main).getTabHost();
		tabs.getTabWidget().getChildTabViewAt(3).performClick();
		assertEquals("tab5", tabs.getCurrentTabTag());
		assertEquals("MallActivity", home(main).getClass().getSimpleName());
		tabs.getTabWidget().getChildTabViewAt(0).performClick();
		assertEquals("Tab1Activity", home(main).getClass().getSimpleName());
	}

	@Test
	public void homeShowsTheBalanceOnceLoggedIn() throws Exception {
		StartScreens.login(app());
		Activity tab1 = home(mainPage());
		waitText(tab1, R.id.new_yue, "56.30 元");
		assertEquals(View.GONE, tab1.findViewById(R.id.tab1_button_login).getVisibility());
		tab1.findViewById(R.id.tab1_huafeiyue).performClick();
		assertEquals("com.jalvoza.client.BillActivity", startedClass());
	}

	@Test
	public void homeIconGridOpensItsScreens() throws Exception {
		WebApi.checkMenuUpdate(app());
		Activity tab1 = home(mainPage());
		waitShown(tab1, R.id.tab1_newnav_panel);
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) tab1.findViewById(R.id.tab1_newnav);
		GridView grid = (GridView) ((com.jalvoza.adapter.ViewPagerAdapter) pager.getAdapter()).pages.get(0).findViewById(R.id.tab1_nav_grid);
		assertEquals("话费查询", ((TextView) grid.getChildAt(0).findViewById(R.id.gridview_title)).getText().toString());
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertEquals("com.jalvoza.client.LoginActivity", startedClass());
	}

	@Test
	public void homeShowsTheDynamicModuleAndSmartSales() throws Exception {
		Activity tab1 = home(mainPage());
		waitShown(tab1, R.id.dynamic_module);
		waitShown(tab1, R.id.ui_tab1_smartsales);
		List<String> texts = StartScreens.texts(tab1);
		assertTrue(texts.toString(), texts.contains("流量半价周") && texts.contains("星耀X1 64G"));
	}

	@Test
	public void homeEntertainmentTileOpensItsPage() throws Exception {
		StartScreens.login(app());
		Activity tab1 = home(mainPage());
		waitShown(tab1, R.id.tab1_zyx_migu_panel);
		waitShown(tab1, R.id.tab1_zyx_youenjoy_panel);
		tab1.findViewById(R.id.tab1_zyx_migu_panel).findViewById(R.id.m_img1).performClick();
		Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.jalvoza.client.SubPageActivity", page.getComponent().getClassName());
		assertEquals("http://wap.carrier.example/music/new.html", page.getStringExtra("url"));
	}

	@Test
	public void homeConfigPanelsOpenTheirPages() throws Exception {
		WebApi.checkMenuUpdate(app());
		// a new process: its config version is current, so the panels come from the cached config
		((com.jalvoza.util.CqmcApplication) app()).setPushToken("-");
		((com.jalvoza.util.CqmcApplication) app()).onCreate();
		Activity tab1 = home(mainPage());
		waitShown(tab1, R.id.tab1_hot_panel);
		waitShown(tab1, R.id.tab1_flow_panel);
		waitShown(tab1, R.id.tab1_home_panel);
		waitShown(tab1, R.id.tab1_banners);
		final android.support.v4.view.ViewPager banners = (android.support.v4.view.ViewPager) tab1.findViewById(R.id.tab1_banners);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return banners.getCurrentItem() == 1;
			}
		});
		((com.jalvoza.adapter.ViewPagerAdapter) banners.getAdapter()).pages.get(1).performClick();
		assertEquals("http://wap.carrier.example/act/broadband.html",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
		tab1.findViewById(R.id.tab1_home_panel).findViewById(R.id.m_img2).performClick();
		assertEquals("http://wap.carrier.example/home/tv.html",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
		tab1.findViewById(R.id.tab1_flow_panel).findViewById(R.id.tabTitleMore).performClick();
		assertEquals("com.jalvoza.client.LoginActivity", startedClass());
	}

	@Test
	public void homeShowsTheStartUpPopup() throws Exception {
		home(mainPage());
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
				return popup != null && popup.isShowing()
						&& StartScreens.texts(popup.getContentView()).contains("本周订购流量包享半价");
			}
		});
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals("去看看", ((TextView) popup.findViewById(R.id.pop_confirm)).getText().toString());
		popup.findViewById(R.id.pop_confirm).performClick();
		assertEquals("com.jalvoza.client.GprsActivity", startedClass());
	}

	/** A roaming tariff page of the portal, shared through its page bridge as its share link does: to a chat, to moments, or closed. */
	@Test
	public void homeRoamingPanelOpensTheTariffPageThatShares() throws Exception {
		Activity tab1 = home(mainPage());
		tab1.findViewById(R.id.tab1_intel_france).performClick();
		SubPageActivity page = StartScreens.follow(SubPageActivity.class);
		assertEquals("法国漫游资费", ((TextView) page.findViewById(R.id.title_text_id)).getText().toString());
		StartScreens.waitFor(() -> shadowOf(page.webView).getLastLoadedUrl() != null);
		AppFunLoader bridge = (AppFunLoader) shadowOf(page.webView).getJavascriptInterface("AppFunLoader");
		String link = "http://wap.portal.carrier.example/gmy/guoman_France.html";
		int[] choices = { R.id.share_wechat, R.id.share_moments };
		System.setProperty("wechat.installed", "true");
		try {
			for (int scene = 0; scene < 2; scene++) {
				bridge.share("法国漫游资费", link);
				Dialog share = ShadowDialog.getLatestDialog();
				share.findViewById(choices[scene]).performClick();
				assertFalse(share.isShowing());
				StartScreens.next(page); // the chat app's answer: cancelled
				Intent sent = StartScreens.next(page);
				assertEquals("com.tencent.mm", sent.getPackage());
				assertEquals(scene, sent.getIntExtra("standin.wx.scene", -1));
				assertEquals("法国漫游资费", sent.getStringExtra("standin.wx.title"));
				assertEquals(link, sent.getStringExtra("standin.wx.url"));
			}
		} finally {
			System.clearProperty("wechat.installed");
		}
		bridge.share("法国漫游资费", link);
		Dialog share = ShadowDialog.getLatestDialog();
		share.findViewById(R.id.share_close).performClick();
		assertFalse(share.isShowing());
	}

	@Test
	public void homeCityPanelQueriesViolations() throws Exception {
		Activity tab1 = home(mainPage());
		tab1.findViewById(R.id.cqcity_jtwz_btn_show).performClick();
		assertEquals(View.VISIBLE, tab1.findViewById(R.id.tab1_cqcity_jtwz).getVisibility());
		assertEquals(View.GONE, tab1.findViewById(R.id.tab1_cqcity_gjds).getVisibility());
		((EditText) tab1.findViewById(R.id.tab1_cqcity_jtwz_hphm)).setText("a12345");
		((EditText) tab1.findViewById(R.id.tab1_cqcity_jtwz_clsbdh)).setText("1234");
		tab1.findViewById(R.id.tab1_cqcity_jtwz_btn).performClick();
		Intent query = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.jalvoza.client.TrafficViolationActivity", query.getComponent().getClassName());
		assertEquals("02", query.getStringExtra("type"));
		assertEquals("A12345", app().getSharedPreferences("TRAFFIC_INFO", 0).getString("hphm", ""));
	}

	@Test
	public void homeShowsWeatherAndRingTone() throws Exception {
		StartScreens.login(app());
		Activity tab1 = home(mainPage());
		waitText(tab1, R.id.mylocation, "南江");
		waitText(tab1, R.id.cailingName, "晚风（彩铃）");
	}

	@Test
	public void iconsAreCustomised() throws Exception {
		WebApi.checkMenuUpdate(app());
		Activity main = mainPage();
		Activity tab1 = home(main);
		waitShown(tab1, R.id.tab1_newnav_panel);
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) tab1.findViewById(R.id.tab1_newnav);
		List<View> pages = ((com.jalvoza.adapter.ViewPagerAdapter) pager.getAdapter()).pages;
		GridView last = (GridView) pages.get(pages.size() - 1).findViewById(R.id.tab1_nav_grid);
		int add = last.getAdapter().getCount() - 1;
		last.performItemClick(null, add, add);
		Activity icons = StartScreens.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		GridView shown = (GridView) icons.findViewById(R.id.nav_icon_grid);
		GridView hidden = (GridView) icons.findViewById(R.id.nav_icon_hidden_grid);
		int count = shown.getAdapter().getCount();
		int hiddenCount = hidden.getAdapter().getCount();

		// long press on the first icon and drop it below the grid: it is hidden
		drag(shown, 0, shown.getWidth() / 2, shown.getHeight() + 100);
		assertEquals(count - 1, shown.getAdapter().getCount());
		assertEquals(hiddenCount + 1, hidden.getAdapter().getCount());
		assertEquals("话费查询", ((com.jalvoza.model.ItemConfig) hidden.getAdapter().getItem(0)).getTitle());
		// a tap on it shows it again, last
		hidden.performItemClick(null, 0, 0);
		assertEquals(count, shown.getAdapter().getCount());
		assertEquals(hiddenCount, hidden.getAdapter().getCount());
		assertEquals("话费查询", ((com.jalvoza.model.ItemConfig) shown.getAdapter().getItem(count - 1)).getTitle());
		// dropped onto another icon, the two swap places
		View second = firstLaidOut(shown, 1);
		drag(shown, 0, second.getLeft() + second.getWidth() / 2, second.getTop() + second.getHeight() / 2);
		assertEquals("流量管家", ((com.jalvoza.model.ItemConfig) shown.getAdapter().getItem(0)).getTitle());
		assertEquals("我的账单", ((com.jalvoza.model.ItemConfig) shown.getAdapter().getItem(1)).getTitle());
		// a long press lifted where it began, without a move, leaves the order as it is
		String third = ((com.jalvoza.model.ItemConfig) shown.getAdapter().getItem(2)).getTitle();
		View icon = firstLaidOut(shown, 2);
		float x = icon.getLeft() + icon.getWidth() / 2, y = icon.getTop() + icon.getHeight() / 2;
		long t = android.os.SystemClock.uptimeMillis();
		shown.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
		shown.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1200, android.view.MotionEvent.ACTION_UP, x, y, 0));
		assertEquals(count, shown.getAdapter().getCount());
		assertEquals(third, ((com.jalvoza.model.ItemConfig) shown.getAdapter().getItem(2)).getTitle());
	}

	@Test
	public void updateServiceDownloadsAndOffersTheInstall() throws Exception {
		Intent start = new Intent().putExtra("newUrl", "http://wap.carrier.example/download/client-3.0.0.apk");
		org.robolectric.Robolectric.buildService(com.jalvoza.util.UpdateService.class, start).create().startCommand(0, 1);
		Intent install = StartScreens.nextStarted();
		assertEquals("application/vnd.android.package-archive", install.getType());
		java.io.File apk = new java.io.File(install.getData().getPath());
		assertTrue(apk.length() > 0);
	}

	private static View firstLaidOut(GridView grid, int position) {
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
		return grid.getChildAt(position);
	}

	/** A long press on the icon at position, a move to (x, y) in the grid and the finger lifted there. */
	private static void drag(GridView grid, int position, float x, float y) {
		View icon = firstLaidOut(grid, position);
		float x0 = icon.getLeft() + icon.getWidth() / 2, y0 = icon.getTop() + icon.getHeight() / 2;
		long t = android.os.SystemClock.uptimeMillis();
		grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
		grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1200, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
		grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1300, android.view.MotionEvent.ACTION_UP, x, y, 0));
	}
}
