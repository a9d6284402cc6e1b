/*
 * Moves the activity's web view back one page when tapped. It does nothing if the history has no
 * earlier page.
 */
package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

class BrowserBackClickListener implements OnClickListener {

	final BrowerByMobileSurfingActivity activity;
	
	BrowserBackClickListener(BrowerByMobileSurfingActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View button) {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		}
	}
}
