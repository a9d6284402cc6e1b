/*
 * Counts from 0 to percent on a background thread, posting every fifth value and the last one to
 * wave.animHandler 50 ms apart; for 12 it posts 0, 5, 10, 12.
 */
package com.jalvoza.gprs;

import android.os.Message;

class WaveAnimTask implements Runnable {
	final CircleWaveView wave;
	Message message = null;
	private final int percent;

	WaveAnimTask(CircleWaveView c, int percent) {
		this.wave = c;
		this.percent = percent;
	}

	@Override
	public void run() {
		try {
			for (int i = 0; i <= percent; i++) {
				if (i % 5 == 0 || i == percent) {
					this.message = wave.animHandler.obtainMessage();
					this.message.what = i;
					wave.animHandler.sendMessage(this.message);
					Thread.sleep(50);
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
