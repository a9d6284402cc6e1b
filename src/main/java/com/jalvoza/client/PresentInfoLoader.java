package com.jalvoza.client;

import android.os.Message;

/**
 * Calls FlowService.queryPredemProducts. A result of "-1" posts -1; anything else is sent as code 100, and PresentHandler
 * reads "isopen", "present" and "demand" from it.
 */
class PresentInfoLoader implements Runnable {
	final GprsPresentActivity presentActivity;
	Message message;

	PresentInfoLoader(GprsPresentActivity activity) {
		this.presentActivity = activity;
		this.message = null;
	}

	public void postStatus(int code) {
		message = presentActivity.handler.obtainMessage();
		message.what = code;
		presentActivity.handler.sendMessage(message);
	}

	@Override
	public void run() {
		String rs;
		try {
			postStatus(0);
			rs = com.jalvoza.net2.FlowService.getInstance().queryPredemProducts(presentActivity.context);
			if (rs.equals("-1")) {
				postStatus(-1);
			} else {
				message = presentActivity.handler.obtainMessage();
				message.what = 100;
				message.obj = rs;
				presentActivity.handler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			postStatus(-1);
		}
	}
}
