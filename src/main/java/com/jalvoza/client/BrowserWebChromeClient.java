/*
 * Chrome client for the browser activity whose only behaviour is setting the loading dialog's
 * message on every progress callback; the progress value itself is ignored.
 */
package com.jalvoza.client;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowserWebChromeClient
extends WebChromeClient {

	final BrowerByMobileSurfingActivity activity;

	BrowserWebChromeClient(BrowerByMobileSurfingActivity browerbymobilesurfingactivity) {
        activity = browerbymobilesurfingactivity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
        activity.loadingDialog.setMessage("数据加载中...");
    }
}
