/*
 * Applies the page-loading states of LifeActivity on the handler's thread: -1 shows the error
 * module and hides the web view, 0 hides the error module, and 1 attaches the clients and loads
 * the URL.
 */
package com.jalvoza.client;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LifeActivityHandler extends Handler {
	final LifeActivity activity;

	LifeActivityHandler(LifeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -1:
			activity.findViewById(R.id.errormodule).setVisibility(View.VISIBLE);
			activity.webView.setVisibility(View.GONE);
			// No page load starts in this case, so the loader has to be dismissed here.
			activity.loader.dismiss();
			break;
		case 0:
			activity.findViewById(R.id.errormodule).setVisibility(View.GONE);
			break;
		case 1:
			// The clients are set before loadUrl so the callbacks of the first page reach them.
			activity.webView.setWebViewClient(new LifeWebViewClient(activity));
			activity.webView.setWebChromeClient(new LifeChromeClient(activity));
			activity.webView.loadUrl(activity.url);
			break;
		default:
			break;
		}
	}
}
