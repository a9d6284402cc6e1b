/*
 * Thread that posts one message, with the given what code and string payload, to the business
 * activity's handler. The delay is applied by the handler's message queue through
 * sendMessageDelayed, so the thread itself ends at once.
 */
package com.jalvoza.client;

import android.os.Message;

class DelayedMessageThread extends Thread {

	final BusinessActivity activity;
	private final int what;
	private final String payload;
	private final long delayMillis;
	
	DelayedMessageThread(BusinessActivity activity, int what, String payload, long delayMillis) {
		
		this.activity = activity;
		this.what = what;
		this.payload = payload;
		this.delayMillis = delayMillis;
	}
	
	@Override
	public void run() {

		Message message = activity.handler.obtainMessage();
		message.what = what;
		message.obj = payload;
		activity.handler.sendMessageDelayed(message, delayMillis);
	}
}
