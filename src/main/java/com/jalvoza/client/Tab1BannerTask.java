package com.jalvoza.client;

import java.util.TimerTask;

/**
 * Turns the home banners one page on every few seconds (BannerHandler shows page msg.what).
 */
class Tab1BannerTask extends TimerTask {

	final Tab1Activity activity;
	private final int count;
	private int page = 0;

	Tab1BannerTask(Tab1Activity activity, int count) {
		this.activity = activity;
		this.count = count;
	}

	@Override
	public void run() {
		page = (page + 1) % count;
		activity.bannerHandler.sendEmptyMessage(page);
	}
}
