package com.jalvoza.client;

import com.jalvoza.model.SendRecord;

import java.util.ArrayList;

/**
 * 读取手机联系人，读完通知 ContactActivityHandler（0）
 */
class LoadContactsRunnable implements Runnable {

	final ContactActivity activity;

	LoadContactsRunnable(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.contacts = activity.readContacts();
		if (activity.contacts == null) {
			activity.contacts = new ArrayList<SendRecord>();
		}
		activity.selectedContacts = activity.contacts;
		activity.handler.sendEmptyMessage(0);
	}
}
