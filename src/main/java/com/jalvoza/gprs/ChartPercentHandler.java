/*
 * Shows each message's what value in the chart's title as a whole percent, so 42 becomes "42%".
 */
package com.jalvoza.gprs;

import android.os.Handler;
import android.os.Message;

class ChartPercentHandler extends Handler {
	final CircleChartView chart;

	ChartPercentHandler(CircleChartView c) {
		chart = c;
	}

	@Override
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		chart.titleView.setText(msg.what + "%");
	}
}
