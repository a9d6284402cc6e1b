/*
 * Handler bound to the creating thread's looper; it applies each message's what value as the
 * service monitor's visibility.
 */
package com.jalvoza.util;

import android.os.Handler;
import android.os.Message;

class ClockHandler extends Handler {

	final FloatViewService service;

	ClockHandler(FloatViewService service) {
		super();
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		service.monitor.setVisibility(msg.what);
	}
}
