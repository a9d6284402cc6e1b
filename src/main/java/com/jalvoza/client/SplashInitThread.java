/*
 * Fetches a serial number only when WebApi.isLoggedIn is false, then posts 100 to splashTimer so
 * it fires 3 s after activity.startTime.
 */
package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.net2.WebApi;

class SplashInitThread extends Thread {
	
	final SplashActivity activity;
	
	SplashInitThread(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		

		long currentTime = 0L;
		Message msg = activity.splashTimer.obtainMessage();

		if (!WebApi.isLoggedIn(activity.context)) {
			WebApi.fetchSerialNumber(activity.context);
		}
		
		currentTime = System.currentTimeMillis();
		long diff = activity.startTime + 3000L - currentTime;

		// For example, 1200 ms elapsed gives a delay of 1800, while 3400 elapsed gives -400,
		// replaced by 500.
		if (diff < 0) {
			diff = 500;
		}
		
		msg.what = 100;
		activity.splashTimer.sendMessageDelayed(msg, diff);
	}

}
