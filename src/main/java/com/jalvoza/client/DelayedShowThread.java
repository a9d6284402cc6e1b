/*
 * Schedules a what-1 message on the activity's helper handler 50 ms ahead and does nothing else.
 */
package com.jalvoza.client;

import android.os.Message;

class DelayedShowThread extends Thread {
	final LinXiActivity activity;

	DelayedShowThread(LinXiActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Message msg = this.activity.helper.obtainMessage();
		msg.what = 1;
		activity.helper.sendMessageDelayed(msg, 50L);
	}
}
