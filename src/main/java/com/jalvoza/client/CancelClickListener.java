/*
 * Dismisses the ShareDialog it was built with, and nothing else. ServiceItemClickListener attaches
 * it to the notice dialog's second button.
 */
package com.jalvoza.client;

import android.view.View;

import com.jalvoza.util.ShareDialog;

class CancelClickListener implements View.OnClickListener {
	
	final ServiceItemClickListener owner;
	
	private final ShareDialog dialog;
	
	CancelClickListener(ServiceItemClickListener owner, ShareDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		
		dialog.dismiss();
	}

}
