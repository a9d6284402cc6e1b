/*
 * Dismisses the delete-message confirmation dialog when its cancel button is pressed, and leaves
 * the message untouched.
 */
package com.jalvoza.adapter;

import android.view.View;

import com.jalvoza.util.ShareDialog;

class CancelListener implements View.OnClickListener {
	final MessageLongClickListener owner;
	private final ShareDialog dialog;
	
	CancelListener(MessageLongClickListener owner, ShareDialog dialog){
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
