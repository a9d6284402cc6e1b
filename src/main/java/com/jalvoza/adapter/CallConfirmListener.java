/*
 * Places the call after the user confirms: it builds an ACTION_CALL intent for the "tel:" URI of
 * the number, starts it from the list adapter's context, then closes the dialog.
 */
package com.jalvoza.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalvoza.util.ShareDialog;

class CallConfirmListener implements View.OnClickListener {
	final CallClickListener owner;
	private final String telno;
	private final ShareDialog dialog;

	CallConfirmListener(CallClickListener owner, String telno, ShareDialog dialog) {
		this.owner = owner;
		this.telno = telno;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("android.intent.action.CALL", Uri.parse(("tel:" + telno)));
		owner.owner.context.startActivity(intent);
		dialog.cancel();
	}
}
