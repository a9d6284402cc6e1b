package com.jalvoza.client;

import android.view.View;

import com.jalvoza.model.SendRecord;

/**
 * 全选：勾选所有未在使用的联系人
 */
class SelectAllClickListener implements View.OnClickListener {

	final ContactActivity activity;

	SelectAllClickListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		for (SendRecord contact : activity.selectedContacts) {
			if (!contact.isSent()) {
				contact.setDelivered(true);
			}
		}
		activity.contactAdapter.notifyDataSetChanged();
	}
}
