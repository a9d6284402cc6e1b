package com.jalvoza.client;

import android.view.View;

class ChargeHistoryReloadListener implements View.OnClickListener {
	final ChargeHistoryActivity activity;

	ChargeHistoryReloadListener(ChargeHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadHistory();
	}
}
