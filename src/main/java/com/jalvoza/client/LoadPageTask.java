/*
 * Checks network connectivity and tells LifeActivity's handler what to show: first a what-0
 * message, then -1 when offline or 1 when the page should load.
 */
package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.net2.WebApi;

class LoadPageTask implements Runnable {
	final LifeActivity activity;

	LoadPageTask(LifeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// A new message is obtained for each send, because a Message belongs to the handler's
		// queue once it has been sent.
		Message msg = activity.handler.obtainMessage();
		msg.what = 0;
		activity.handler.sendMessage(msg);
		// -1 shows the error view, 1 loads the page
		if (!WebApi.isNetworkConnected(activity.context)) {
			msg = activity.handler.obtainMessage();
			msg.what = -1;
		} else {
			msg = activity.handler.obtainMessage();
			msg.what = 1;
		}
		activity.handler.sendMessage(msg);
	}
}
