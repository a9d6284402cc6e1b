/*
 * Back-button handler for a BaseActivity: when the activity reports quick-jump mode it opens
 * MainPageActivity through MainDataManager before finishing, otherwise it only finishes.
 */
package com.jalvoza.client;

import android.content.Intent;
import android.view.View;

import com.jalvoza.andong.MainDataManager;

class BaseBackClickListener implements View.OnClickListener {
	final BaseActivity activity;

	BaseBackClickListener(BaseActivity context) {
		activity = context;
	}

	@Override
	public void onClick(View v) {
		if (activity.isQuickJump()) {
			MainDataManager.getInstance().openActivity(activity.context, new Intent(), "com.jalvoza.client.MainPageActivity");
			activity.finish();
		} else {
			activity.finish();
		}
	}
}
