/*
 * Pauses autoPlay while a finger is down or moving on the view and resumes it on release or on any
 * other action.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class TouchStateListener implements View.OnTouchListener {
	final Tab3Activity activity;

	TouchStateListener(Tab3Activity activity) {
		this.activity = activity;
	}

	@SuppressLint( "ClickableViewAccessibility" )
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// getAction() keeps pointer-index bits, so multi-touch actions such as a second finger
		// going down reach default and set autoPlay to true.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.autoPlay = false;
			break;

		case MotionEvent.ACTION_UP:
			activity.autoPlay = true;
			break;

		case MotionEvent.ACTION_MOVE:
			activity.autoPlay = false;
			break;
		default:
			activity.autoPlay = true;

		}
		// Returning false lets the view go on handling the touch itself.
		return false;
	}
}
