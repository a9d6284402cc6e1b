/*
 * Delegates the tap to the activity's reloadPage, the same action BrowserRefreshClickListener
 * performs.
 */
package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

class BrowserReloadClickListener implements OnClickListener {

	final BrowerByMobileSurfingActivity activity;
	
	BrowserReloadClickListener(BrowerByMobileSurfingActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View view) {
		activity.reloadPage();
	}
}
