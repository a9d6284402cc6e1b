/*
 * Finishes the hosting activity when tapped, whatever the web view's history holds. The context
 * must be an Activity.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

class BrowserCloseClickListener implements OnClickListener {

	final BrowerByMobileSurfingActivity activity;
	
	BrowserCloseClickListener(BrowerByMobileSurfingActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View button) {
		((Activity)activity.context).finish();
	}
}
