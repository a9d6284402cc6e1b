/*
 * Posts one message with the given what and obj to the activity's productDialog handler after
 * delayMillis. The thread only schedules the message and ends at once. The delay is counted by the
 * handler's looper, not by this thread.
 */
package com.jalvoza.client;

import android.os.Message;

class PhoneDelayedMessageThread extends Thread{
    final MallPhoneActivity activity;
	
	private final long delayMillis;
	private final int messageWhat;
	private final String messageObj;
	
	PhoneDelayedMessageThread(
			MallPhoneActivity activity,
			int messageWhat, String messageObj, long delayMillis){
		super();
		this.activity = activity;
		this.messageWhat = messageWhat;
		this.messageObj = messageObj;
		this.delayMillis = delayMillis;
	}
	@Override
	public void run() {
		Message message = activity.productDialog.obtainMessage();
		message.what = messageWhat;
		message.obj = messageObj;
		activity.productDialog.sendMessageDelayed(message, delayMillis);
	}
}
