package com.jalvoza.client;

import android.os.Message;

/**
 * Sends phone, code and token through FlowService.sendFlowGift. A first result element of "-1" posts -1; any
 * other result is sent as code 200 carrying the array.
 */
class PresentOrderTask implements Runnable {
	final GprsPresentActivity presentActivity;
	private final String phone;
	private final String code;
	private final String token;
	Message message;

	PresentOrderTask(GprsPresentActivity activity, String phone, String code, String token) {
		this.presentActivity = activity;
		this.phone = phone;
		this.code = code;
		this.token = token;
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
			rs = com.jalvoza.net2.FlowService.getInstance().sendFlowGift(phone, code, token,presentActivity.context);
			if (rs[0].equals("-1")) {
				postStatus(-1);
			} else {
				message = presentActivity.handler.obtainMessage();
				message.what = 200;
				message.obj = rs;
				presentActivity.handler.sendMessage(message);
			}
		} catch (Exception e) {
			// After an exception, status -1 is posted.
			e.printStackTrace();
			postStatus(-1);
		}
	}
}
