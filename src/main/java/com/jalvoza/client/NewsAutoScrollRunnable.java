/*
 * Loops while autoScroll is on, sending the current banner index to scrollHandler and advancing
 * it. Otherwise it sleeps 2 s and checks again, and an interrupt during that sleep ends the loop.
 */
package com.jalvoza.client;

class NewsAutoScrollRunnable implements Runnable {
	final NewsActivity activity;

	NewsAutoScrollRunnable(NewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (true) {
			if (this.activity.autoScroll) {
				this.activity.scrollHandler.sendEmptyMessage(this.activity.advIndex.get());
				this.activity.advanceAdvIndex();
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
