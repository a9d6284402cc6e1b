package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The discover tab of the main page: its refresh, banner, app grid, news card, sections and music. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class, StartRealTabs.RealTabActivity.class,
		StartRealTabs.RealActivityGroup.class, DiscoverReceiverContext.class, DiscoverReceiverContext.Receiver.class })
public class DiscoverTabTest {

	/** The main page with its discover tab chosen, once the tab's first refresh has drawn the sections. */
	static Tab3Activity discoverTab() throws Exception {
		StartScreens.allowTabActivities();
		Activity main = StartScreens.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.jalvoza.client.MainPageActivity"));
		((TabActivity) main).getTabHost().getTabWidget().getChildTabViewAt(1).performClick();
		Tab3Activity tab = (Tab3Activity) ((ActivityGroup) main).getCurrentActivity();
		waitShown(tab, R.id.tab3_ui_tab1_migumusic);
		return tab;
	}

	static void waitShown(final Activity screen, final int id) throws Exception {
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return screen.findViewById(id).getVisibility() == View.VISIBLE;
			}
		});
	}

	static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static List<String> gridTitles(GridView grid) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.tab3_gridview_title)).getText().toString());
		}
		return titles;
	}

	private static void clickGrid(GridView grid, String title) {
		int i = gridTitles(grid).indexOf(title);
		grid.performItemClick(grid.getChildAt(i), i, i);
	}

	private static int icon(Activity screen, int id) {
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void firstRefreshBuildsTheGridFromTheTabConfig() throws Exception {
		final Tab3Activity tab = discoverTab();
		assertTrue(((TextView) tab.findViewById(R.id.head_lastUpdatedTextView)).getText().toString().startsWith("最近更新:"));
		final GridView grid = (GridView) tab.findViewById(R.id.my_gridview);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getChildCount() == 6;
			}
		});
		assertEquals("[手机阅读, 新闻, 图片新闻, 139邮箱, 游戏中心, 更多]", gridTitles(grid).toString());
		assertTrue(StartScreens.texts(tab).containsAll(java.util.Arrays.asList("阅读", "直播频道1", "动漫6", "影片6", "搞笑1", "晚风")));
	}

	@Test
	public void bannerRotatesAndOpensTheImageNewsShown() throws Exception {
		Tab3Activity tab = discoverTab();
		final ViewPager banner = (ViewPager) tab.findViewById(R.id.tab3_surfing_adv_pager);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return banner.getCurrentItem() == 1;
			}
		});
		assertEquals("秋色山野", ((TextView) tab.findViewById(R.id.tab3_surfing_viewGroup)).getText().toString());
		for (int i = 0; i < banner.getChildCount(); i++) {
			if (banner.getChildAt(i).getLeft() == banner.getWidth()) {
				banner.getChildAt(i).performClick();
			}
		}
		Intent open = started();
		assertEquals("com.jalvoza.client.NewsImgActivity", open.getComponent().getClassName());
		assertEquals("C02", open.getStringExtra("id"));
		assertEquals("秋色山野", open.getStringExtra("title"));
	}

	@Test
	public void gridOpensMailClearingItsBadgeSaysComingSoonOrOpensTheWebPage() throws Exception {
		StartScreens.login(RuntimeEnvironment.getApplication());
		Tab3Activity tab = discoverTab();
		final GridView grid = (GridView) tab.findViewById(R.id.my_gridview);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getChildCount() == 6;
			}
		});
		TextView badge = (TextView) grid.getChildAt(3).findViewById(R.id.num_msg);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("3", badge.getText().toString());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

		clickGrid(grid, "139邮箱");
		assertEquals("com.jalvoza.client.MailActivity", started().getComponent().getClassName());
		assertEquals(View.GONE, badge.getVisibility());

		clickGrid(grid, "游戏中心");
		assertEquals("即将上线，敬请期待！", ShadowToast.getTextOfLatestToast());

		clickGrid(grid, "手机阅读");
		Intent page = started();
		assertEquals("com.jalvoza.client.SubPageActivity", page.getComponent().getClassName());
		assertEquals("http://wap.cmread.com/", page.getStringExtra("url"));
	}

	@Test
	public void newsCardShowsTheFirstItemWithALayoutThenStepsOnATap() throws Exception {
		Tab3Activity tab = discoverTab();
		waitShown(tab, R.id.ifeng_img1);
		assertEquals("5G网络覆盖再扩大", ((TextView) tab.findViewById(R.id.ifeng_title)).getText().toString());
		tab.findViewById(R.id.ifeng_img1).performClick();
		assertEquals(View.GONE, tab.findViewById(R.id.ifeng_img1).getVisibility());
		assertEquals(View.VISIBLE, tab.findViewById(R.id.ifeng_img4).getVisibility());
		assertEquals("积分兑换规则调整", ((TextView) tab.findViewById(R.id.ifeng_title)).getText().toString());
	}

	@Test
	public void sectionCellsOpenTheirPagesAndTitlesFallBackWhenTheAppIsAbsent() throws Exception {
		Tab3Activity tab = discoverTab();
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tab.findViewById(R.id.tab3_film_1_img).performClick();
		Intent film = started();
		assertEquals("com.jalvoza.client.SubPageActivity", film.getComponent().getClassName());
		assertEquals("影片2", film.getStringExtra("title"));
		assertEquals("http://wap.carrier.example/app?service=page/app.film&listener=initPage&id=2", film.getStringExtra("url"));

		tab.findViewById(R.id.tab3_title_news).performClick();
		Intent news = started();
		assertEquals("com.jalvoza.client.NewsActivity", news.getComponent().getClassName());
		assertEquals("新闻快讯", news.getStringExtra("title"));

		tab.findViewById(R.id.tab3_title_read).performClick();
		assertEquals("com.jalvoza.client.ReadBillboardActivity", started().getComponent().getClassName());
	}

	@Test
	public void musicPlaysPausesForAnotherPlayerAndReplaysAFinishedSong() throws Exception {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://wap.carrier.example/music/1.mp3"), new ShadowMediaPlayer.MediaInfo(3000, 0));
		final Tab3Activity tab = discoverTab();
		final View song = tab.findViewById(R.id.tab3_migu_6);
		Callable<Boolean> playing = new Callable<Boolean>() {
			public Boolean call() {
				return icon(tab, R.id.tab3_migu_6) == R.drawable.ring_pause_n;
			}
		};
		song.performClick();
		StartScreens.waitFor(playing);
		assertTrue(tab.player.isPlaying());

		Intent other = new Intent("TAB1_RECEIVER").putExtra("type", "mp3Player").putExtra("action", "xinhua");
		tab.sendBroadcast(other);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return icon(tab, R.id.tab3_migu_6) == R.drawable.ring_play_n;
			}
		});
		song.performClick();
		StartScreens.waitFor(playing);

		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return icon(tab, R.id.tab3_migu_6) == R.drawable.ring_play_n;
			}
		});
		song.performClick();
		StartScreens.waitFor(playing);
	}
}
