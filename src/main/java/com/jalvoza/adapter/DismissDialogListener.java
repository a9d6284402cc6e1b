package com.jalvoza.adapter;

import android.view.View;

import com.jalvoza.util.ShareDialog;

/**
 * Only dismisses the dialog. No broadcast is sent, so nothing is deleted.
 */
class DismissDialogListener implements View.OnClickListener {
	private final ShareDialog dialog ;
	
	final DeleteOrderClickListener owner;
	DismissDialogListener(DeleteOrderClickListener owner, ShareDialog dialog){
		this.owner = owner ;
		this.dialog = dialog ;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss() ;			
	}

}
