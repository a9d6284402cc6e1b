/*
 * On any message, rebuilds the soft grid, requests news, then ends the pull-to-refresh on the
 * scroll view.
 */
package com.jalvoza.client;

import android.os.Handler;
import android.os.Message;

class Tab3UpdateHandler extends Handler {
	
	final Tab3Activity activity;

	Tab3UpdateHandler(Tab3Activity context) {
		activity = context;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.initSoftGrid();
		activity.requestNews();
		activity.scrollView.onRefreshComplete();
	}

}
