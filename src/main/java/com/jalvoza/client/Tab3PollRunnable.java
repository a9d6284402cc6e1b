/*
 * Drives ad pager auto-play. While autoPlay is set it sends the page counter and advances it.
 * Otherwise it sleeps two seconds, and an interrupt there ends the loop.
 */
package com.jalvoza.client;

class Tab3PollRunnable implements Runnable {

	final Tab3Activity activity;

	Tab3PollRunnable(Tab3Activity context) {
		activity = context;
	}

	@Override
	public void run() {
		while (true) {
			if (activity.autoPlay) {
				activity.handler.sendEmptyMessage(activity.pageCounter.get());
				activity.advancePageCounter();
			} else {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}
}
