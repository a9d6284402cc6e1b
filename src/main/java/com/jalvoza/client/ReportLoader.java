package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.gprs.ReportData;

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
		// load must run before getRows. rows is set on this thread before code 1 is sent.
		ReportData.getInstance().load(activity.context11);
		activity.rows = ReportData.getInstance().getRows(activity.context11);
		msg = activity.handler.obtainMessage();
		msg.what = 1;
		activity.handler.sendMessage(msg);

	}
}
