/*
 * Delegates the tap to the activity's reloadPage, with the same effect as
 * BrowserReloadClickListener.
 */
package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

class BrowserRefreshClickListener implements OnClickListener {

	final BrowerByMobileSurfingActivity activity;
	
	BrowserRefreshClickListener(BrowerByMobileSurfingActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.reloadPage();
	}
}
