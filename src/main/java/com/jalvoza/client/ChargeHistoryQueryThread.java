package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.andong.home.ChargeHistoryHelper;
import com.jalvoza.model.QueryResult;

class ChargeHistoryQueryThread extends Thread {
	final ChargeHistoryActivity activity;
	private final ChargeHistoryHandler handler;

	ChargeHistoryQueryThread(ChargeHistoryActivity activity, ChargeHistoryHandler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = handler.obtainMessage();
		QueryResult result = ChargeHistoryHelper.getInstance().parseChargeHistory(activity.context, "");
		msg.what = result.getResultCode();
		msg.obj = result.getItems();
		handler.sendMessage(msg);
	}
}
