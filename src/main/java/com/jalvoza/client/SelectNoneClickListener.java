package com.jalvoza.client;

import android.view.View;

import com.jalvoza.model.SendRecord;

/**
 * 全不选：取消所有勾选
 */
class SelectNoneClickListener implements View.OnClickListener {

	final ContactActivity activity;

	SelectNoneClickListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		for (SendRecord contact : activity.selectedContacts) {
			if (!contact.isSent()) {
				contact.setDelivered(false);
			}
		}
		activity.contactAdapter.notifyDataSetChanged();
	}
}
