package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * 发送状态加载完毕（0）：刷新列表
 */
@SuppressLint("HandlerLeak")
class SmsSendHandler extends Handler {

	final ContactSendSMSActivity activity;

	SmsSendHandler(ContactSendSMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.loadingDialog.dismiss();
			activity.setupAdapter();
			activity.loaded = true;
		}
	}
}
