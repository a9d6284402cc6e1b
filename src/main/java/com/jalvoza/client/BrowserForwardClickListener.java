/*
 * Moves the activity's web view forward one page when tapped. It does nothing if there is no later
 * page.
 */
package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

class BrowserForwardClickListener implements OnClickListener {

	final BrowerByMobileSurfingActivity activity;
	
	BrowserForwardClickListener(BrowerByMobileSurfingActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View button) {
		if (activity.webView.canGoForward()) {
			activity.webView.goForward();
		}
	}
}
