/*
 * On click, calls activity.loadData and then toggles querySmartsalesView's visibility, in that
 * order.
 */
package com.jalvoza.client;

import android.view.View;

class RemainClickListener implements View.OnClickListener {
	
	final RemainActivity activity;
	
	RemainClickListener(RemainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		activity.loadData();
		activity.querySmartsalesView.toggleVisibility();
	}
}
