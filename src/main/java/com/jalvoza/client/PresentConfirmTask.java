package com.jalvoza.client;

import android.os.Message;

/**
 * Final submission carrying the phone, code, session key and SMS verify code. A first element of
 * "-1" posts -1. Other results go out as code 200, the same code PresentOrderTask uses. Exceptions
 * also post -1.
 */
class PresentConfirmTask implements Runnable {
	final GprsPresentActivity presentActivity;
	private final String phone;
	private final String code;
	private final String sessionKey;
	private final String verifyCode;
	Message message;

	PresentConfirmTask(GprsPresentActivity activity, String phone, String code, String sessionKey, String verifyCode) {
		this.presentActivity = activity;
		this.phone = phone;
		this.code = code;
		this.sessionKey = sessionKey;
		this.verifyCode = verifyCode;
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
			rs = com.jalvoza.net2.FlowService.getInstance().queryFlow(phone, code, sessionKey, verifyCode, presentActivity.context);
			if (rs[0].equals("-1")) {
				postStatus(-1);
			} else {
				message = presentActivity.handler.obtainMessage();
				message.what = 200;
				message.obj = rs;
				presentActivity.handler.sendMessage(message);
			}
		} catch (Exception e) {
			postStatus(-1);
		}
	}
}
