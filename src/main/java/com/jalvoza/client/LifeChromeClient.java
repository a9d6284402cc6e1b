/*
 * Copies each page-load progress value that WebView reports, from 0 to 100, into the activity's
 * count field.
 */
package com.jalvoza.client;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LifeChromeClient extends WebChromeClient {
	final LifeActivity activity;

	LifeChromeClient(LifeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.count = newProgress;
	}
}
