/*
 * Counts down activity.waitTime, in milliseconds, in whole seconds. Each second it stores the
 * remainder in unusedCount and posts 0. When the count ends, it registers the shake sensors, posts
 * 2 and sets isActive. isActive stays false throughout, so ShakeResultCallback ignores shakes
 * until then. A pause ends the loop and skips arming.
 */
package com.jalvoza.client;

import android.os.Message;

class ShakeCountdownThread extends Thread {
	
	final ShakeActivity activity;
	
	ShakeCountdownThread(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		int count = 0;
		activity.isActive = false;
		// Integer division truncates. For example, "3500" gives 3, so 3, 2 and 1 are shown, while
		// "500" gives 0 and arms at once. Non-numeric text throws NumberFormatException.
		count = Integer.parseInt(activity.waitTime) / 1000;
		
		while (count > 0) {
			if (activity.paused) {
				break;
			}
			activity.unusedCount = count;
			Message msg = activity.shakeTask.obtainMessage();
			msg.what = 0;
			activity.shakeTask.sendMessage(msg);
			
			count--;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
		}
		if (!activity.paused) {
			activity.shakeDetector.registerSensors();
			Message msg = activity.shakeTask.obtainMessage();
			msg.what = 2;
			activity.shakeTask.sendMessage(msg);
			activity.isActive = true;
		}
	}
	
}
