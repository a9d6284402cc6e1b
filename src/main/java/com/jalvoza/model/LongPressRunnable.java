/*
 * Switches the grid into drag mode: it sets the dragging flag, vibrates for 50 ms, hides the
 * pressed cell's view and creates a floating drag image from dragBitmap at the recorded down
 * point.
 */
package com.jalvoza.model;

import android.view.View;

class LongPressRunnable implements Runnable {

	final MyNavGridView grid;

	LongPressRunnable(MyNavGridView grid) {
		this.grid = grid;
	}

	@Override
	public void run() {
		grid.dragging = true;
		grid.vibrator.vibrate(50);
		grid.dragView.setVisibility(View.INVISIBLE);
		grid.createDragView(grid.dragBitmap, grid.downX, grid.downY);
	}
}
