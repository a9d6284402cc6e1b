/*
 * Opens IssueRecordActivity from the service screen through owner.activity.navigate with an empty
 * Intent, then closes the notice dialog. ServiceItemClickListener attaches it to that dialog's
 * first button.
 */
package com.jalvoza.client;

import android.content.Intent;
import android.view.View;

import com.jalvoza.util.ShareDialog;

class ConfirmClickListener implements View.OnClickListener {
	
	final ServiceItemClickListener owner;
	
	private final ShareDialog dialog;
	
	ConfirmClickListener(ServiceItemClickListener owner, ShareDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		
		owner.activity.navigate(owner.activity.self, new Intent(), "com.jalvoza.client", "com.jalvoza.client.IssueRecordActivity", "1");
		dialog.dismiss();
		
	}

}
