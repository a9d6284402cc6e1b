/*
 * Runs a 60-step countdown on a background thread. Each second it sets countdownSeconds, from 59
 * down to 0, and posts 901. At the end it posts 902, so LoginHandler can relabel and then
 * re-enable the code button.
 */
package com.jalvoza.client;

import android.os.Message;

class CountdownThread extends Thread {

	final LoginActivity activity;

	CountdownThread(LoginActivity activity) {
		this.activity = activity;
	}

	public void run() {
		for (int i = 59; i >= 0; i--) {
			activity.countdownSeconds = i;
			Message msg = activity.apiClient.obtainMessage();
			msg.what = 901;
			activity.apiClient.sendMessage(msg);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
		}
		Message msg = activity.apiClient.obtainMessage();
		msg.what = 902;
		activity.apiClient.sendMessage(msg);
	}

}
