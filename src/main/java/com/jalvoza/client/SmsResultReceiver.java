package com.jalvoza.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 短信服务的数据有变化（CQMC_SMS_DATA_READY_ACTION）时重新加载发送状态
 */
class SmsResultReceiver extends BroadcastReceiver {

	final ContactSendSMSActivity activity;

	SmsResultReceiver(ContactSendSMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.dataReady = true;
		activity.loadSmsData();
	}
}
