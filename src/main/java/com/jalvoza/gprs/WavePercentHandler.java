/*
 * Writes each message's what value into the wave's title as a percent, so 7 becomes "7%".
 */
package com.jalvoza.gprs;

import android.os.Handler;
import android.os.Message;

class WavePercentHandler extends Handler {
	final CircleWaveView wave;

	WavePercentHandler(CircleWaveView c) {
		this.wave = c;
	}

	@Override
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		wave.titleView.setText(msg.what + "%");
	}
}
