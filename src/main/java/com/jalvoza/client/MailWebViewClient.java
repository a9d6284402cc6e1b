/*
 * Web view client for the mail page. When a page finishes loading, it hides the error module,
 * shows the web view and dismisses the loading dialog. On a load error it clears the title text.
 */
package com.jalvoza.client;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MailWebViewClient extends WebViewClient {

	final MailActivity activity;

	MailWebViewClient(MailActivity activity) {
		this.activity = activity;
	}

	public void onPageFinished(WebView view, String url) {
		activity.findViewById(R.id.errormodule).setVisibility(View.GONE);
		activity.webView.setVisibility(View.VISIBLE);
		// The isShowing check lets this run on every page finish, including later navigations, and
		// dismisses only a dialog that is still open.
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.titleView.setText("");
	}

}
