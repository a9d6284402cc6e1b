package com.jalvoza.client;

import android.view.View;

/**
 * 分享按钮：发送短信给选中的联系人
 */
class ShareSendClickListener implements View.OnClickListener {

	final ContactActivity activity;

	ShareSendClickListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendSms();
	}
}
