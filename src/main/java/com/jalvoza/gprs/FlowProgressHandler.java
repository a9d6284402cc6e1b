/*
 * Draws the GprsFlowView progress arc on the handler's thread. The first message creates a
 * SweepArcView at 1 degree inside owner.container, and each later message redraws it at msg.what
 * degrees, starting from the top.
 */
package com.jalvoza.gprs;

import android.os.Handler;
import android.os.Message;

class FlowProgressHandler extends Handler {

	final GprsFlowView owner;
	boolean started = false;

	FlowProgressHandler(GprsFlowView owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (!started) {
			owner.progressView = new SweepArcView(owner.context, owner.size, owner.self.innerGradient);
			owner.progressView.setAngles(-90, 1);
			owner.progressView.invalidate();
			owner.container.addView(owner.progressView);
			started = true;
		} else {
			owner.progressView.setAngles(-90, msg.what);
			owner.progressView.invalidate();
		}
	}

}
