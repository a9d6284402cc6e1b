/*
 * Pauses banner auto-scrolling while a finger is down or moving on the view, and resumes it on
 * release or on any other action, such as a cancel.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class NewsTouchListener implements View.OnTouchListener {
	final NewsActivity activity;

	NewsTouchListener(NewsActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint({ "ClickableViewAccessibility" })
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			this.activity.autoScroll = false;
			break;
		case MotionEvent.ACTION_UP:
			this.activity.autoScroll = true;
			break;
		default:
			this.activity.autoScroll = true;
		}

		// Returning false leaves the event to the view's own handling.
		return false;
	}
}
