/*
 * Turns raw touches on the floating panel into either a tap, which opens the dialog, or a drag
 * that moves the overlay window and then snaps it to a side edge. State lives in the owning
 * FloatWindow: the down point, the dragging flag and the layout params that each move pushes to
 * the WindowManager.
 */
package com.jalvoza.model;

import android.view.MotionEvent;
import android.view.View;

class FloatTouchListener implements View.OnTouchListener {

	final FloatWindow owner;

	FloatTouchListener(FloatWindow owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event){
		boolean consumed = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.getLocationInWindow(owner.windowLocation);			
			owner.downX = event.getX();
			owner.downY = event.getY();
			// Only ACTION_DOWN is reported as consumed; returning true there is what makes Android
			// send the later MOVE and UP events of the same gesture to this listener.
			consumed = true;
			break;
		case MotionEvent.ACTION_UP:
			if (!owner.dragging) {
				owner.showGprsDialog();
			} else {
				int destX = (int) event.getRawX();
				// Snaps to the nearer side using screenSize, the shorter screen side: with
				// screenSize 720, releasing at raw x 300 gives x 0 and releasing at 500 gives x
				// 720.
				owner.layoutParams.x = (destX <= owner.screenSize / 2) ? 0
						: owner.screenSize;
				owner.layoutParams.y = (int) event.getRawY()
						- owner.panelLayout.getMeasuredHeight() / 2 - 50;
				owner.windowManager.updateViewLayout(owner.rootView, owner.layoutParams);
				owner.dragging = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float moveX = event.getX();
			float moveY = event.getY();
			if (owner.dragging) {
				owner.layoutParams.x = (int) event.getRawX()
						- owner.panelLayout.getMeasuredWidth() / 2;
				owner.layoutParams.y = (int) event.getRawY()
						- owner.panelLayout.getMeasuredHeight() / 2 - 50;
				owner.windowManager.updateViewLayout(owner.rootView, owner.layoutParams);
			} else if (Math.abs(moveY - owner.downY) > 20
					|| Math.abs(moveX - owner.downX) > 20) {
				owner.dragging = true;
			}
			break;
		}
		
		return consumed;
	}
}
