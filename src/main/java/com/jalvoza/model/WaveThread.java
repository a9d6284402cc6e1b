/*
 * Calls step() on the wave view about every 50 ms, roughly 20 times a second, for as long as
 * running stays true. An interrupt is swallowed and the loop checks the flag again, so clearing
 * running is the only way to end the thread.
 */
package com.jalvoza.model;

class WaveThread extends Thread {

	final MyWaveView waveView;

	WaveThread(MyWaveView waveView) {
		this.waveView = waveView;
	}

	public void run() {
		while (waveView.running) {
			try {
				Thread.sleep(50);
				waveView.step();
			} catch (InterruptedException e) {
			}
		}
	}
}
