package com.jalvoza.client;

import static com.jalvoza.client.AccountTestSupport.NUMBER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvoza.net2.WebApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The in-app web page: portal pages with the session, outside pages through the redirect, errors and hand-overs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { AccountRealTabs.RealTabActivity.class, AccountRealTabs.RealActivityGroup.class,
		AccountRealTabs.RealTabHost.class, AccountRealTabs.RealTabSpec.class })
public class AccountSubPageTest {

	private static void setNetwork(Context context, boolean up) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo info : cm.getAllNetworkInfo()) {
			shadowOf(info).setConnectionStatus(up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		}
	}

	@Test
	public void portalPageLoadsWithTheSessionAndReloadsAfterAnError() throws Exception {
		AccountTestSupport.logIn(RuntimeEnvironment.getApplication(), NUMBER);
		AccountTestSupport.openTab(4).findViewById(R.id.tab1_dangqianjifen).performClick();
		SubPageActivity page = AccountTestSupport.follow(SubPageActivity.class);
		ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.browser_sub));
		AccountTestSupport.waitUntil(() -> page.url.equals(web.getLastLoadedUrl()));
		assertTrue(page.url.startsWith("http://wap.portal.example/app?redirect_page="));
		assertEquals(WebApi.getSavedSession(page, 1), web.getLastAdditionalHttpHeaders().get("Session_App"));

		setNetwork(page, false);
		page.findViewById(R.id.brower_refresh_id).performClick();
		AccountTestSupport.waitUntil(() -> page.findViewById(R.id.errormodule).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, page.webView.getVisibility());

		setNetwork(page, true);
		web.performSuccessfulPageLoadClientCallbacks(); // the next page loads completely
		page.findViewById(R.id.btn_reload).performClick();
		AccountTestSupport.waitUntil(() -> page.webView.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, page.findViewById(R.id.errormodule).getVisibility());
		assertTrue(!page.loadingDialog.isShowing());
	}

	@Test
	public void outsidePageGoesThroughTheRedirectAndPayLinksHandOver() throws Exception {
		((android.view.ViewGroup) AccountTestSupport.openTab(4).findViewById(R.id.my_listview))
				.getChildAt(2).performClick(); // 关于
		AboutUsActivity about = AccountTestSupport.follow(AboutUsActivity.class);
		about.findViewById(R.id.about_us_version_notice).performClick();
		SubPageActivity page = AccountTestSupport.follow(SubPageActivity.class);
		assertEquals("服务指南", ((TextView) page.findViewById(R.id.title_text_id)).getText().toString());
		ShadowWebView web = shadowOf(page.webView);
		AccountTestSupport.waitUntil(() -> web.getLastLoadedUrl() != null);
		assertTrue(web.getLastLoadedUrl().startsWith("http://wap.portal.example/appclient/app/redirect.do?msg="));

		boolean handled = web.getWebViewClient().shouldOverrideUrlLoading(page.webView,
				"http://wap.portal.example/app?service=page/directcharge.directpay&listener=initPage&amount=50");
		assertTrue(handled);
		Intent charge = AccountTestSupport.nextStarted();
		assertEquals("com.jalvoza.client.ChargeActivity", charge.getComponent().getClassName());
		assertTrue(page.isFinishing());
	}
}
