/*
 * Ends Tab2NewActivity's pull-to-refresh on every message, ignoring its what and obj.
 */
package com.jalvoza.client;

import android.os.Handler;
import android.os.Message;

class Tab2Handler extends Handler {
	
	final Tab2NewActivity activity;

	Tab2Handler(Tab2NewActivity context) {
		activity = context;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.scrollView.onRefreshComplete();
	}
	
	

}
