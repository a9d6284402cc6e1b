/*
 * Posts one message with the given what and text to uiHandler after delayMillis. The thread only
 * schedules the message, so the waiting happens on the handler's queue rather than in this thread.
 */
package com.jalvoza.client;

import android.os.Message;

class MallDelayedMessageThread extends Thread {

	final MallActivity activity;

	private final int what;

	private final String text;

	private final long delayMillis;

	MallDelayedMessageThread(MallActivity activity, int what, String text,
			long delayMillis) {
		this.activity = activity;
		this.what = what;
		this.text = text;
		this.delayMillis = delayMillis;
	}

	@Override
	public void run() {
		Message msg = activity.uiHandler.obtainMessage();
		msg.what = what;
		msg.obj = text;
		activity.uiHandler.sendMessageDelayed(msg, delayMillis);
	}

}
