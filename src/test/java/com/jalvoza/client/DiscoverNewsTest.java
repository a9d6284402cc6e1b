package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** What the discover tab opens: the news list with its news browser, and the image news gallery. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class, StartRealTabs.RealTabActivity.class,
		StartRealTabs.RealActivityGroup.class, DiscoverReceiverContext.class, DiscoverReceiverContext.Receiver.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscoverNewsTest {

	private static void waitText(final View view, final String text) throws Exception {
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) view).getText().toString().equals(text);
			}
		});
	}

	private static void waitChildren(final ViewGroup group, final int count) throws Exception {
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return group.getChildCount() == count;
			}
		});
	}

	/** Swipes the pager to a page and returns the page once it is laid out in place. */
	static View swipeTo(final ViewPager pager, final int page) throws Exception {
		pager.setCurrentItem(page, false);
		final View[] shown = new View[1];
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (int i = 0; i < pager.getChildCount() && pager.getWidth() > 0; i++) {
					if (pager.getChildAt(i).getLeft() == page * pager.getWidth()) {
						shown[0] = pager.getChildAt(i);
					}
				}
				return pager.getCurrentItem() == page && shown[0] != null;
			}
		});
		return shown[0];
	}

	@Test
	public void newsListLoadsTenAPageAndOpensARowInTheNewsBrowserOrTheWebPage() throws Exception {
		Tab3Activity tab = DiscoverTabTest.discoverTab();
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tab.findViewById(R.id.tab3_title_news).performClick();
		NewsActivity news = (NewsActivity) StartScreens.start(DiscoverTabTest.started());
		ViewGroup list = (ViewGroup) news.findViewById(R.id.my_listview);
		waitChildren(list, 10);
		news.findViewById(R.id.more1).performClick();
		waitChildren(list, 12);
		assertEquals("显示下10条", ((TextView) news.findViewById(R.id.more_news_text)).getText().toString());

		list.getChildAt(0).performClick();
		Intent page = DiscoverTabTest.started();
		assertEquals("com.jalvoza.client.SubPageActivity", page.getComponent().getClassName());
		assertEquals("http://wap.carrier.example/surfnews/N001.html", page.getStringExtra("url"));

		list.getChildAt(1).performClick();
		Intent browser = DiscoverTabTest.started();
		assertEquals("com.jalvoza.client.BrowerByMobileSurfingActivity", browser.getComponent().getClassName());
		assertEquals("N002", browser.getStringExtra("id"));
		final WebView web = (WebView) StartScreens.start(browser).findViewById(R.id.browser_sub);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(web).getLastLoadedUrl() != null;
			}
		});
		assertEquals("file:////mnt/sdcard/CQMC/html/index.html", shadowOf(web).getLastLoadedUrl());
		String html = new String(Files.readAllBytes(new File("/sdcard/CQMC/html/index.html").toPath()), StandardCharsets.UTF_8);
		assertTrue(html, html.contains("<title>秋冬换季流量优惠上线</title>"));
	}

	@Test
	public void imageNewsSwipesWithItsCounterAndSavesTheImageShown() throws Exception {
		Tab3Activity tab = DiscoverTabTest.discoverTab();
		ViewPager banner = (ViewPager) tab.findViewById(R.id.tab3_surfing_adv_pager);
		swipeTo(banner, 0).performClick();
		NewsImgActivity gallery = (NewsImgActivity) StartScreens.start(DiscoverTabTest.started());
		assertEquals("城市夜景", ((TextView) gallery.findViewById(R.id.title)).getText().toString());
		waitText(gallery.findViewById(R.id.page), "1/4");
		assertEquals("城市夜景（1）", ((TextView) gallery.findViewById(R.id.detail)).getText().toString());

		ViewPager pager = (ViewPager) gallery.findViewById(R.id.surfing_adv_pager);
		View second = swipeTo(pager, 1);
		assertEquals("2/4", ((TextView) gallery.findViewById(R.id.page)).getText().toString());
		assertEquals(View.GONE, gallery.findViewById(R.id.detail).getVisibility());
		new File(Environment.getExternalStorageDirectory(), "Pictures").mkdirs();
		gallery.findViewById(R.id.btn_download).performClick();
		File saved = new File(Environment.getExternalStorageDirectory(), "Pictures/Cmcc/C01_2.jpg");
		assertTrue(saved.getPath(), saved.exists());
		int shown = ((BitmapDrawable) second.getBackground()).getBitmap().getPixel(5, 5);
		byte[] jpeg = Files.readAllBytes(saved.toPath());
		int written = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getPixel(5, 5);
		assertTrue(Integer.toHexString(shown) + " " + Integer.toHexString(written), Math.abs(Color.red(shown) - Color.red(written)) < 12
				&& Math.abs(Color.green(shown) - Color.green(written)) < 12 && Math.abs(Color.blue(shown) - Color.blue(written)) < 12);

		View first = swipeTo(pager, 0);
		assertNotEquals(((BitmapDrawable) first.getBackground()).getBitmap().getPixel(5, 5), shown);
		gallery.findViewById(R.id.btn_download).performClick();
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Pictures/Cmcc/C01_1.jpg").exists());
	}
}
