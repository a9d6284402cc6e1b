/*
 * Swaps a GprsFlowView's centre image while it is pressed, and opens the traffic list when the
 * press ends.
 */
package com.jalvoza.gprs;

import android.view.MotionEvent;
import android.view.View;

import com.jalvoza.client.R;

class FlowTouchListener implements View.OnTouchListener {

	final GprsFlowView owner;

	FlowTouchListener(GprsFlowView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			owner.centerImage.setImageResource(R.drawable.flowview_small_outer);
			break;
		// Every UP opens the list, wherever the finger lifts; CANCEL only restores the image.
		case MotionEvent.ACTION_UP:
			owner.centerImage.setImageResource(R.drawable.flowview_small);
			owner.openGprsList();
			break;
		case MotionEvent.ACTION_MOVE:
			owner.centerImage.setImageResource(R.drawable.flowview_small_outer);
			break;
		case MotionEvent.ACTION_CANCEL:
			owner.centerImage.setImageResource(R.drawable.flowview_small);
			break;
		}
		// Returning true consumes DOWN, so this listener also gets the MOVE and UP events of the
		// same gesture.
		return true;
	}

}
