/*
 * Posts the given text to the activity's helper handler as a what-0 message that is delivered one
 * second later.
 */
package com.jalvoza.client;

import android.os.Message;

class DelayedSearchThread extends Thread {
	final LinXiActivity activity;
	private final String text;

	DelayedSearchThread(LinXiActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	public void run() {
		Message msg = this.activity.helper.obtainMessage();
		msg.what = 0;
		msg.obj = text;
		this.activity.helper.sendMessageDelayed(msg, 1000L);
	}
}
