/*
 * Cancel button of the delete-message dialog; it only dismisses the dialog and leaves the list as
 * it was.
 */
package com.jalvoza.client;

import android.view.View;

import com.jalvoza.util.ShareDialog;

class DialogCancelClickListener implements View.OnClickListener {
	final MessageItemLongClickListener outer;
	
	private final ShareDialog dialog;
	
	DialogCancelClickListener(MessageItemLongClickListener outer, ShareDialog dialog){
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
