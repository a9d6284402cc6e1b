/*
 * Runnable that, once per second while the timer's durationSeconds stays positive, sends a what=0
 * message to the UI handler and then decrements the count.
 */
package com.jalvoza.util;

import android.os.Message;

class CountdownTicker implements Runnable {

	final DynamicTimer timer;
	Message message;

	CountdownTicker(DynamicTimer timer) {
		this.timer = timer;
		this.message = null;
	}

	@Override
	public void run() {
		try {
			for (int i = 0; this.timer.durationSeconds > 0; i++) {
				this.message = this.timer.uiHandler.obtainMessage();
				this.message.what = 0;
				this.timer.uiHandler.sendMessage(this.message);
				this.timer.durationSeconds -= 1;
				Thread.sleep(1000);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
