package com.jalvoza.client;

import com.jalvoza.gprs.TrafficManager;

/**
 * Start-up work of the data manager: records the per-app traffic counters, so the ranking report
 * counts from here on.
 */
class ForecastLoadRunnable implements Runnable {
	final GprsActivity activity;

	ForecastLoadRunnable(GprsActivity a) {
		this.activity = a;
	}

	@Override
	public void run() {
		TrafficManager.getInstance().createTables(activity);
		TrafficManager.getInstance().updateTraffic(activity);
	}
}
