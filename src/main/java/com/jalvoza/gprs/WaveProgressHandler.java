/*
 * Sets each message's what value as the progress of wave.waveView, on the handler's looper thread.
 */
package com.jalvoza.gprs;

import android.os.Handler;
import android.os.Message;

class WaveProgressHandler extends Handler {
	final CircleWaveView wave;

	WaveProgressHandler(CircleWaveView c) {
		this.wave = c;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		wave.waveView.setProgress(msg.what);
	}
}
