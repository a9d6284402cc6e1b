/*
 * Submits the payment order on a background thread and reports back through the activity's payTask
 * handler, using the result code as the message's what. The activity's extraParam is cleared first
 * and is refilled only when the code is 100.
 */
package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.andong.home.AlipayPage;
import com.jalvoza.model.QueryResult;

class AlipayLoginThread extends Thread {

	final AlipayMobileActivity activity;

	private final String mobile;

	private final String password;

	private final String code;

	AlipayLoginThread(AlipayMobileActivity activity, String mobile,
			String password, String code) {
		this.activity = activity;
		this.mobile = mobile;
		this.password = password;
		this.code = code;
	}

	@Override
	public void run() {
		activity.extraParam = "";
		Message msg = activity.payTask.obtainMessage();
		QueryResult qResult = AlipayPage.getInstance().submitPayOrder(
				activity.context, mobile, password, code);
		// Code 100 stores the message text in extraParam and leaves msg.obj empty. Code 101
		// carries the text in msg.obj instead.
		if (qResult.getResultCode() == 100) {
			activity.extraParam = qResult.getMessage();
		} else if (qResult.getResultCode() == 101) {
			msg.obj = qResult.getMessage();
		}
		msg.what = qResult.getResultCode();
		activity.payTask.sendMessage(msg);
	}

}
