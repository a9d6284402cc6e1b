/*
 * On click, calls activity.loadData and then toggles querySmartsalesView's visibility, in that
 * order.
 */
package com.jalvoza.client;

import android.view.View;

class ReturnFeeClickListener implements View.OnClickListener {
	
	final ReturnFeeActivity activity;
	
	ReturnFeeClickListener(ReturnFeeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		activity.loadData();
		activity.querySmartsalesView.toggleVisibility();
	}
}
