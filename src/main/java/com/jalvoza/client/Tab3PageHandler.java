/*
 * Moves the ad pager to the page whose index arrives as each message's what field.
 */
package com.jalvoza.client;

import android.os.Handler;
import android.os.Message;

class Tab3PageHandler extends Handler {

	final Tab3Activity activity;

	Tab3PageHandler(Tab3Activity context) {
		activity = context;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.adPager.setCurrentItem(msg.what);
		super.handleMessage(msg);
	}

}
