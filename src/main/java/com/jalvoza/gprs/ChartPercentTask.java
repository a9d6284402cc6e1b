/*
 * Counts the chart's title up from 0 to the percent it currently shows by posting every value to
 * chart.animHandler from a background thread.
 */
package com.jalvoza.gprs;

import android.os.Message;

class ChartPercentTask implements Runnable {

	Message message = null;
	final CircleChartView chart;

	ChartPercentTask(CircleChartView c) {
		chart = c;
	}

	@Override
	public void run() {
		try {
			// A title that is not a number after removing "%" throws NumberFormatException, which
			// this catch does not handle.
			int percent = Integer.parseInt(chart.titleView.getText().toString().replace("%", ""));
			int speed = 10;
			// Lower values step more slowly: 50 gives 51 posts at 20 ms, about one second in all.
			if (percent < 30) {
				speed = 35;
			} else if (percent >= 30 && percent <= 70) {
				speed = 20;
			} else {
				speed = 10;
			}
			for (int j = 0; j <= percent; j++) {
				this.message = chart.animHandler.obtainMessage();
				this.message.what = j;
				chart.animHandler.sendMessage(this.message);
				Thread.sleep(speed);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
