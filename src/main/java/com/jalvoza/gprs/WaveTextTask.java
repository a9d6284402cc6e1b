/*
 * Reads the percent shown in the wave's title, then posts every third value from 0 up to it, plus
 * the last value, to wave.progressHandler.
 */
package com.jalvoza.gprs;

import android.os.Message;

class WaveTextTask implements Runnable {

	Message message = null;
	final CircleWaveView wave;

	WaveTextTask(CircleWaveView c) {
		this.wave = c;
	}

	@Override
	public void run() {
		try {
			int percent = Integer.parseInt(wave.titleView.getText().toString().replace("%", ""));
			int speed = 10;
			if (percent < 30) {
				speed = 35;
			} else if (percent >= 30 && percent <= 70) {
				speed = 20;
			} else {
				speed = 10;
			}
			for (int j = 0; j <= percent; j++) {
				// Only posting steps sleep, so the delay applies per post: for 10 it posts 0, 3,
				// 6, 9, 10, each 35 ms apart.
				if (j % 3 == 0 || j == percent) {
					this.message = wave.progressHandler.obtainMessage();
					this.message.what = j;
					wave.progressHandler.sendMessage(this.message);
					Thread.sleep(speed);
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
