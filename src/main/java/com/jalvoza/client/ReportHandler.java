/*
 * On 0 shows the loading dialog. On 1, after ReportLoader has filled rows, it dismisses the
 * dialog, draws the chart and sets a new list adapter built from rows with empty column arrays.
 */
package com.jalvoza.client;

import android.os.Handler;
import android.os.Message;

import com.jalvoza.adapter.MultiTypeListAdapter;

class ReportHandler extends Handler {
	final GprsReportActivity activity;

	ReportHandler(GprsReportActivity a) {
		this.activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.loadingDialog.show();
			break;
		case 1:
			activity.loadingDialog.dismiss();
			activity.showChart();
			activity.reportAdapter = new MultiTypeListAdapter(activity.context, activity.rows, 0, new String[0], new int[0]);
			activity.listView.removeAllViews();
			activity.listView.setAdapter(activity.reportAdapter, 0);
			activity.listView.setHorizontalScrollBarEnabled(false);
			break;
		default:
			break;
		}
	}
}
