/*
 * Requests an SMS verification code on a background thread: posts 0, calls
 * FlowService.sendVerifyCode, then posts -1 if the first element is "-1" or an exception occurs,
 * otherwise 201 with the array, which PresentHandler uses to open the code panel.
 */
package com.jalvoza.client;

import android.os.Message;

class PresentStatusLoader implements Runnable {
	final GprsPresentActivity presentActivity;
	Message message;

	PresentStatusLoader(GprsPresentActivity activity) {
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
		String[] rs;
		try {
			postStatus(0);
			rs = com.jalvoza.net2.FlowService.getInstance().sendVerifyCode(presentActivity.context);
			if (rs[0].equals("-1")) {
				postStatus(-1);
			} else {
				message = presentActivity.handler.obtainMessage();
				message.what = 201;
				message.obj = rs;
				presentActivity.handler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			postStatus(-1);
		}
	}
}
