/*
 * Declines the download offer by dismissing the dialog and doing nothing else.
 */
package com.jalvoza.client;

import android.view.View;

import com.jalvoza.util.ShareDialog;

class SoftDownloadLaterListener implements View.OnClickListener {
	final SearchClickListener owner;

	private final ShareDialog dialog;

	SoftDownloadLaterListener(SearchClickListener owner, ShareDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
