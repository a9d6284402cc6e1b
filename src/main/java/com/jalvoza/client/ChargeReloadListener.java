package com.jalvoza.client;

import android.view.View;

class ChargeReloadListener implements View.OnClickListener {
	final ChargeActivity activity;

	ChargeReloadListener(ChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadConfig();
	}
}
