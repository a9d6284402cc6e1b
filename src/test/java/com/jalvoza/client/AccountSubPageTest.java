package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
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
@Config(shadows = { StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class,
		StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class })
public class AccountSubPageTest {

	@Test
	public void portalPageLoadsWithTheSessionAndReloadsAfterAnError() throws Exception {
		StartScreens.login(RuntimeEnvironment.getApplication());
		StartScreens.openTab(4).findViewById(R.id.tab1_dangqianjifen).performClick();
		SubPageActivity page = StartScreens.follow(SubPageActivity.class);
		ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.browser_sub));
		StartScreens.waitFor(() -> page.url.equals(web.getLastLoadedUrl()));
		assertTrue(page.url.startsWith("http://wap.portal.example/app?redirect_page="));
		assertEquals(WebApi.getSavedSession(page, 1), web.getLastAdditionalHttpHeaders().get("Session_App"));

		StartScreens.setNetwork(page, false);
		page.findViewById(R.id.brower_refresh_id).performClick();
		StartScreens.waitShown(page, R.id.errormodule);
		assertEquals(View.GONE, page.webView.getVisibility());

		StartScreens.setNetwork(page, true);
		web.performSuccessfulPageLoadClientCallbacks(); // the next page loads completely
		page.findViewById(R.id.btn_reload).performClick();
		StartScreens.waitFor(() -> page.webView.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, page.findViewById(R.id.errormodule).getVisibility());
		assertTrue(!page.loadingDialog.isShowing());
	}

	@Test
	public void bankSmsShowsOnTheBankPayPage() throws Exception {
		StartScreens.login(RuntimeEnvironment.getApplication());
		StartScreens.openTab(4).findViewById(R.id.tab1_dangqianjifen).performClick();
		SubPageActivity page = StartScreens.follow(SubPageActivity.class);
		ShadowWebView web = shadowOf(page.webView);
		StartScreens.waitFor(() -> web.getLastLoadedUrl() != null);
		// a link takes the page to the bank's pay page, where the bank's SMS shows
		web.getWebViewClient().onPageFinished(page.webView, "https://netpay.cmbchina.com/netpayment/BaseHttp.dll?PrePayEUserP");
		StartScreens.receiveSms("95555", "您的支付验证码为123456，请勿泄露。");
		Dialog dialog = StartScreens.waitForDialog();
		assertEquals("您的支付验证码为123456，请勿泄露。", ((TextView) dialog.findViewById(R.id.sms_detail)).getText().toString());
	}

	@Test
	public void outsidePageGoesThroughTheRedirectAndPayLinksHandOver() throws Exception {
		((android.view.ViewGroup) StartScreens.openTab(4).findViewById(R.id.my_listview))
				.getChildAt(2).performClick(); // 关于
		AboutUsActivity about = StartScreens.follow(AboutUsActivity.class);
		about.findViewById(R.id.about_us_version_notice).performClick();
		SubPageActivity page = StartScreens.follow(SubPageActivity.class);
		assertEquals("服务指南", ((TextView) page.findViewById(R.id.title_text_id)).getText().toString());
		ShadowWebView web = shadowOf(page.webView);
		StartScreens.waitFor(() -> web.getLastLoadedUrl() != null);
		assertTrue(web.getLastLoadedUrl().startsWith("http://wap.portal.example/appclient/app/redirect.do?msg="));

		boolean handled = web.getWebViewClient().shouldOverrideUrlLoading(page.webView,
				"http://wap.portal.example/app?service=page/directcharge.directpay&listener=initPage&amount=50");
		assertTrue(handled);
		Intent charge = StartScreens.nextStarted();
		assertEquals("com.jalvoza.client.ChargeActivity", charge.getComponent().getClassName());
		assertTrue(page.isFinishing());
	}
}
