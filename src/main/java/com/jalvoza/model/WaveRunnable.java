/*
 * Moves the wave view forward one frame and requests a redraw. Both calls run while holding the
 * view's monitor, so other code that synchronizes on the same view cannot run between them.
 */
package com.jalvoza.model;

class WaveRunnable implements Runnable {
	final MyWaveView waveView;

	WaveRunnable(MyWaveView waveView) {
		this.waveView = waveView;
	}

	@Override
	public void run() {
		synchronized (waveView) {
			waveView.advance();
			waveView.invalidate();
		}
	}
}
