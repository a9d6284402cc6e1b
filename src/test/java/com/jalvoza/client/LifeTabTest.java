package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The life tab: the city portal loads after the network check, portal links stay in place with
 * paramsFromApp, other links open in the web page screen; without a network the error view shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class, StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class })
public class LifeTabTest {

	@Test
	public void portalLoadsAndLinksAreRouted() throws Exception {
		final LifeActivity life = (LifeActivity) StartScreens.openTab(2);
		final WebView web = (WebView) life.findViewById(R.id.browser_sub);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(web).getLastLoadedUrl() != null;
			}
		});
		assertEquals("http://wap.city.example/city/index.php?a=zt_itouch", shadowOf(web).getLastLoadedUrl());

		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://wap.city.example/city/index.php?a=zt_itouch&id=7"));
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://wap.city.example/city/index.php?a=zt_itouch&id=7&paramsFromApp="));

		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://wap.portal.example/news.html");
		Intent page = StartScreens.next(life);
		assertEquals("com.jalvoza.client.SubPageActivity", page.getComponent().getClassName());
		assertEquals("http://wap.portal.example/news.html", page.getStringExtra("url"));
	}

	@Test
	public void noNetworkShowsTheErrorView() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo info : cm.getAllNetworkInfo()) {
			shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					info.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
		}
		final LifeActivity life = (LifeActivity) StartScreens.openTab(2);
		StartScreens.waitShown(life, R.id.errormodule);
		assertEquals(View.GONE, life.findViewById(R.id.browser_sub).getVisibility());
	}
}
