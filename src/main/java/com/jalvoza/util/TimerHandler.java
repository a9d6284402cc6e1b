package com.jalvoza.util;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

class TimerHandler extends Handler {
	final DynamicTimer timer;

	TimerHandler(DynamicTimer dynamicTimer) {
		timer = dynamicTimer;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		TextView hour_tv = (TextView) timer.self.findViewById(0);
		TextView minute_tv = (TextView) timer.self.findViewById(2);
		TextView second_tv = (TextView) timer.self.findViewById(4);

		int hour = (int) Math.floor(timer.durationSeconds / 3600);
		int minute = (int) Math
				.floor(((timer.durationSeconds - hour * 3600)) / 60);
		int second = (int) Math.floor((timer.durationSeconds - hour * 3600 - minute
				* 60));

		String hourStr = hour >= 10 ? hour + "" : "0" + hour;
		String minuteStr = minute >= 10 ? minute + "" : "0" + minute;
		String secondStr = second >= 10 ? second + "" : "0" + second;

		hour_tv.setText(hourStr);
		minute_tv.setText(minuteStr);
		second_tv.setText(secondStr);
	}
}
