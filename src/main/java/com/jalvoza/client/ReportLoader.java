package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.gprs.TrafficManager;

class ReportLoader implements Runnable {
	final GprsReportActivity activity;

	ReportLoader(GprsReportActivity a) {
		this.activity = a;
	}

	@Override
	public void run() {
		Message msg = activity.handler.obtainMessage();
		msg.what = 0;
		activity.handler.sendMessage(msg);
		// TrafficManager.updateTraffic must run before getMonthlyAppTraffic. rows is set on this thread before code 1 is sent.
		TrafficManager.getInstance().updateTraffic(activity.context);
		activity.rows = TrafficManager.getInstance().getMonthlyAppTraffic(activity.context);
		msg = activity.handler.obtainMessage();
		msg.what = 1;
		activity.handler.sendMessage(msg);

	}
}
