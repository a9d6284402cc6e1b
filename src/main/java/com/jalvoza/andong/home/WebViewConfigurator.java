/*
 * Prepares a WebView for a given URL and supplies session cookies and headers taken from WebApi.
 * configure always enables JavaScript, then grants extra features by host: a fixed set of hosts,
 * two of them only over http, get plugins, pop-up windows, DOM storage and file access. Any other
 * URL gets plugins and pop-ups when it contains an address listed under domainpass in the cached
 * INFO1_TAB1 configuration. Zoom, image loading and a download listener are then set for every
 * URL.
 */
package com.jalvoza.andong.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jalvoza.model.BaseHelper;
import com.jalvoza.net2.WebApi;
import com.jalvoza.util.AppFunLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WebViewConfigurator extends BaseHelper {

	@SuppressWarnings("deprecation")
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface", "NewApi" })
	public WebView configure(final Context context, WebView web, String url) {

		web.getSettings().setJavaScriptEnabled(true);

		// Each host test goes through isHost, so subdomains of a listed host match too.
		if (isHost(url, "carrier.example") || isHost(url, "wap.portal.carrier.example")
				|| (url.startsWith("http://") && isHost(url, "wap.video.example"))
				|| (url.startsWith("http://") && isHost(url, "wap.reading.example"))
				|| isHost(url, "citysite.example") || isHost(url, "ifeng.com")
				|| isHost(url, "agriinfo.example") || isHost(url, "music.tunes.example")
				|| isHost(url, "wap.citysite.example")) {
			// Only pages under this exact http prefix receive the AppFunLoader JavaScript bridge.
			if (url.startsWith("http://wap.portal.carrier.example/")) {
				web.addJavascriptInterface(new AppFunLoader(context),
						"AppFunLoader");
			}
			String cacheDirPath = context.getApplicationContext().getCacheDir()
					.getAbsolutePath();
			web.getSettings().setPluginState(WebSettings.PluginState.ON);
			web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			// The WebView database path points at the app's cache directory.
			web.getSettings().setDatabasePath(cacheDirPath);
			web.getSettings().setAllowFileAccess(true);
			web.getSettings().setDomStorageEnabled(true);
		} else {
			SharedPreferences cfg = context.getSharedPreferences(
					"INFO1_TAB1", Context.MODE_PRIVATE);
			// "-" is the default and means no configuration is stored; in that case no extra
			// features are granted.
			String cnt = cfg.getString("xml", "-");
			if (!cnt.equals("-")) {

				// 配置中 domainpass 列出的地址同样开启插件与脚本
				List<String> domainpass = getConfigList("domainpass", cnt);

				for (int i = 0; i < domainpass.size(); i++) {
					String currURL = WebApi.extractTag("detail", domainpass.get(i));
					// This is a plain substring test against the detail value; the first matching
					// entry applies and stops the loop.
					if (url.contains(currURL)) {
						web.getSettings().setPluginState(WebSettings.PluginState.ON);
						web.getSettings().setJavaScriptEnabled(true);
						web.getSettings()
								.setJavaScriptCanOpenWindowsAutomatically(true);
						break;
					}
				}
			}
		}

		// 缩放功能的处理
		if (url.contains("zoom=true")) {
			// Zoom is switched on by the literal text "zoom=true" anywhere in the URL.
			web.setVerticalScrollBarEnabled(false);
			web.getSettings().setSupportZoom(true);
			web.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);// 设置默认缩放级别
			web.getSettings().setBuiltInZoomControls(true);// 显示放大缩小
		}

		// 仅该站点自动加载图片
		if (url.startsWith("http://wap.media.carrier.example")) {
			web.getSettings().setLoadsImagesAutomatically(true);
		} else {
			// Every other URL has automatic image loading turned off.
			web.getSettings().setLoadsImagesAutomatically(false);
		}

		web.setDownloadListener(new WebViewDownloadListener(this, context));

		return web;
	}

	/**
	 * Matches the host exactly or as a subdomain, ignoring case. For example, "m.ifeng.com"
	 * matches "ifeng.com" but "xifeng.com" does not, because the suffix must begin with a dot. A
	 * URL without a host returns false.
	 */
	private static boolean isHost(String url, String domain) {
		String host = Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		host = host.toLowerCase(Locale.ROOT);
		return host.equals(domain) || host.endsWith("." + domain);
	}

	public static void syncCookies(Context context, String domain) {
		String cookies = WebApi.getSavedSession(
				context, 0);

		// createInstance has to run before CookieSyncManager.getInstance is called below.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();

		cookieManager.setAcceptCookie(true);

		// The saved session at index 0 becomes the cookie value for the given domain.
		cookieManager.setCookie(domain, cookies);

		CookieSyncManager.getInstance().sync();
	}

	private static WebViewConfigurator instance = null;

	public static WebViewConfigurator getInstance() {
		if (instance == null) {
			instance = new WebViewConfigurator();
		}
		return instance;
	}

	public static Map<String, String> getSessionHeaders(final Context context) {
		Map<String, String> map = new HashMap<String, String>();
		// Uses the session at index 1, while syncCookies uses index 0.
		map.put("Session_App", WebApi
				.getSavedSession(context, 1));
		return map;
	}
}
