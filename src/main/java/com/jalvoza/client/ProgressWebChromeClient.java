package com.jalvoza.client;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient extends WebChromeClient{
	final SubPageActivity activity;
	ProgressWebChromeClient(SubPageActivity activity){
		this.activity = activity;
	}
	public void onProgressChanged(WebView view, int newProgress) {
		activity.loadCount = newProgress;
	}
}
