/*
 * Posts one message with the given what and text to activity.progressTask after delayMillis. The
 * delay is held in the handler's queue by sendMessageDelayed, so the thread itself ends at once
 * rather than waiting.
 */
package com.jalvoza.client;

import android.os.Message;

class Tab3DelayedMessageThread extends Thread {
	final Tab3Activity activity;
	private final int messageWhat;
	private final String messageText;
	private final long delayMillis;

	Tab3DelayedMessageThread(Tab3Activity context, int messageWhatParam,
			String messageTextParam, long delayMillisParam) {
		activity = context;
		messageWhat = messageWhatParam;
		messageText = messageTextParam;
		delayMillis = delayMillisParam;
	}

	@Override
	public void run() {
		Message msg = activity.progressTask.obtainMessage();
		msg.what = messageWhat;
		msg.obj = messageText;
		activity.progressTask.sendMessageDelayed(msg, delayMillis);
	}

}
