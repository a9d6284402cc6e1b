/*
 * Background thread that only builds a message with the given code and text and posts it to
 * MenuPanel.handler with the given delay. The waiting is done by the handler's queue, not by this
 * thread.
 */
package com.jalvoza.client.mall;

import android.os.Message;

//================================delayedMessageThread================================
class DelayedMessageThread extends Thread{
	private final int code;
	private final String msg;
	private final long delay;

	DelayedMessageThread(int code, String msg, long delay){
		super();
		this.code = code;
		this.msg = msg;
		this.delay = delay;
	}
	
	@Override
	public void run(){
		Message message = MenuPanel.handler.obtainMessage();
		message.what = code;
		message.obj = msg;
		MenuPanel.handler.sendMessageDelayed(message, delay);
	}
}
