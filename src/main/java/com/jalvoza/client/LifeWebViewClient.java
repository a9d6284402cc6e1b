/*
 * Drives LifeActivity's web view: the loader shows when a page starts and hides when it finishes.
 * A tapped link either opens in a new SubPageActivity or reloads in this view with extra
 * parameters added.
 */
package com.jalvoza.client;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LifeWebViewClient extends WebViewClient {
	final LifeActivity activity;

	LifeWebViewClient(LifeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Images are switched back on here after shouldOverrideUrlLoading turned them off.
		activity.webView.getSettings().setLoadsImagesAutomatically(true);
		activity.loader.dismiss();
		// loaded becomes true the first time a finished URL contains clientheight, and this class
		// never resets it.
		if (!activity.loaded && url.contains("clientheight")) {
			activity.loaded = true;
		}
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.loader.show();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.webView.getSettings().setLoadsImagesAutomatically(false);
		if (activity.isNotItouchUrl(url)) {
			Intent i = new Intent();
			i.putExtra("url", url);
			activity.navigate(activity.context, i, "com.jalvoza.client.SubPageActivity");
			view.stopLoading();
		} else {
			view.loadUrl(activity.appendParams(url));
		}
		// Returning true tells WebView the app has handled the URL, so WebView never loads the
		// original URL itself.
		return true;
	}
}
