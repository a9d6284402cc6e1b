/*
 * On click, runs BillActivity's static performAction with the activity's billInfo, then toggles
 * the bill helper's visibility.
 */
package com.jalvoza.client;

import android.view.View;

class BillActionClickListener implements View.OnClickListener {
	final BillActivity activity;

	BillActionClickListener(BillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		BillActivity.performAction(activity, activity.billInfo);
		activity.billHelper.toggleVisibility();
	}
}
