/*
 * Passes a button click straight to the charge activity's submit method and keeps no state of its
 * own.
 */
package com.jalvoza.client;

import android.view.View;

class ChargeButtonClickListener implements View.OnClickListener {
	
	final ChargeActivity activity;
	
	ChargeButtonClickListener(final ChargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		activity.submit();
	}
	
}
