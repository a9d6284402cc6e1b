/*
 * Posts message 1 to the guide activity's handler from a separate thread; the handler then builds
 * the timeline list.
 */
package com.jalvoza.client;

import android.os.Message;

class GuideDelayThread extends Thread {

	final GuideActivity	activity;

	GuideDelayThread(final GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = this.activity.handler.obtainMessage();
		msg.what = 1;
		this.activity.handler.sendMessage(msg);
	}
}
