/*
 * Click handler for the cancel-order confirmation dialog's second button: it only closes the
 * dialog and sends no cancel broadcast.
 */
package com.jalvoza.adapter;

import android.view.View;

import com.jalvoza.util.ShareDialog;

class CancelDialogDismissListener implements View.OnClickListener {

	private final ShareDialog dialog ;
	
	final CancelOrderListener owner;
	CancelDialogDismissListener(CancelOrderListener owner, ShareDialog dialog){
		this.owner = owner ;
		this.dialog = dialog ;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss() ;		
	}
}
