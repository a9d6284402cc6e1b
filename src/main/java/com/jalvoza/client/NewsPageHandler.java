/*
 * Moves the banner pager to the page whose index arrives as message.what, the value
 * NewsAutoScrollRunnable sends.
 */
package com.jalvoza.client;

import android.os.Handler;
import android.os.Message;

class NewsPageHandler extends Handler {
	final NewsActivity activity;

	NewsPageHandler(NewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		this.activity.advPager.setCurrentItem(message.what);
		super.handleMessage(message);
	}
}
