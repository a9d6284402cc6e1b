package com.jalvoza.client;

import android.os.Message;

/**
 * 拼出选中联系人的号码，交给 ContactActivityHandler（1：有号码，2：没有选中）
 */
class SendSmsRunnable implements Runnable {

	final ContactActivity activity;

	SendSmsRunnable(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String telnos = activity.getCheckedPhoneNumbers(activity.selectedContacts);
		Message msg = activity.handler.obtainMessage();
		if (telnos == null) {
			msg.what = 2;
		} else {
			msg.what = 1;
			msg.obj = telnos;
		}
		activity.handler.sendMessage(msg);
	}
}
