/*
 * Closes the call confirmation dialog when its cancel button is pressed, so no call is placed.
 */
package com.jalvoza.adapter;

import android.view.View;

import com.jalvoza.util.ShareDialog;

class CallCancelListener implements View.OnClickListener {
	final CallClickListener owner;
	private final ShareDialog dialog;

	CallCancelListener(CallClickListener owner, ShareDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
