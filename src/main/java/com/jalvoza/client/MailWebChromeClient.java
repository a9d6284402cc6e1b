/*
 * Chrome client for the mail web view. Its progress callback does nothing, so progress updates
 * cause no visible change.
 */
package com.jalvoza.client;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class MailWebChromeClient extends WebChromeClient {

	final MailActivity activity;

	MailWebChromeClient(MailActivity activity) {
		this.activity = activity;
	}

	public void onProgressChanged(WebView view, int newProgress) {
	}

}
