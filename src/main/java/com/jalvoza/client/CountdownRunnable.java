/*
 * Background countdown that waits one second, then posts 59 down to 0 to contactHandler, one per
 * second. It stops early once the activity's codeRequired flag is cleared.
 */
package com.jalvoza.client;

import android.os.Message;

class CountdownRunnable implements Runnable{
	final GprsPresentActivity activity;
	Message message;

	CountdownRunnable(GprsPresentActivity a) {
		this.activity = a;
		this.message = null;
	}
	
	public void postStatus(int code) {
		message = activity.contactHandler.obtainMessage();
		message.what = code;
		activity.contactHandler.sendMessage(message);
	}
	
	@Override
	public void run(){
		try {
			Thread.sleep(1000);
	       for (int i = 59; i >= 0; i--) {
	           if (!activity.codeRequired) {
	               break;
	           }
	           postStatus(i);
	           Thread.sleep(1000);
	       }
		} catch (Exception e) {
		}
   }
	
}
