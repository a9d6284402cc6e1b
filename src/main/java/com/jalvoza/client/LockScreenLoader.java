/*
 * Background loader that posts 0, reads lock-screen records from NotifySettings into
 * activity.items, then posts 1. Because items is set before 1 is sent, LockScreenHandler sees the
 * new list.
 */
package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.gprs.NotifySettings;

class LockScreenLoader implements Runnable {
	final GprsLockScreenActivity activity;

	LockScreenLoader(GprsLockScreenActivity a) {
		this.activity = a;
	}

	@Override
	public void run() {
		Message msg = activity.handler.obtainMessage();
		msg.what = 0;
		activity.handler.sendMessage(msg);
		activity.items = NotifySettings.getInstance().loadLockScreenRecords(activity.context);
		msg = activity.handler.obtainMessage();
		msg.what = 1;
		activity.handler.sendMessage(msg);
	}
}
