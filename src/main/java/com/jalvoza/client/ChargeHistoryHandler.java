package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.jalvoza.andong.home.ChargeHistoryHelper;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("HandlerLeak")
class ChargeHistoryHandler extends Handler {
	final ChargeHistoryActivity activity;

	ChargeHistoryHandler(ChargeHistoryActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		activity.loadingDialog.dismiss();
		if (msg.what == 100) {
			ChargeHistoryHelper.getInstance().showHistory(activity.context, activity.findContentView(), (ArrayList<HashMap<String, Object>>) msg.obj);
		} else {
			ChargeHistoryHelper.getInstance().showErrorView(activity.context, activity.findContentView());
		}
	}
}
