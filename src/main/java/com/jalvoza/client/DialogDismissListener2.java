package com.jalvoza.client;

import android.view.View;

import com.jalvoza.util.ShareDialog;

/**
 * The "later" button closes the download prompt and does nothing else.
 */
class DialogDismissListener2 implements View.OnClickListener {
	final SearchClickListener owner;

	private final ShareDialog dialog;

	DialogDismissListener2(SearchClickListener owner, ShareDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
