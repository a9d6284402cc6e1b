package com.jalvoza.client;

import android.app.Activity;
import android.view.View;
import com.jalvoza.util.ShareDialog;

/**
 * Dismisses the share dialog first, then finishes the activity reached through the owning listener.
 */
class DialogCloseListener implements View.OnClickListener {

	final SubmitListener listener;
	private final ShareDialog dialog;

	DialogCloseListener(SubmitListener listener, ShareDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
		((Activity) listener.activity).finish();
	}
}
