/*
 * Click handler for a ShareDialog on the warning screen; a click only dismisses the dialog and
 * saves nothing.
 */
package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalvoza.util.ShareDialog;

class GprsWarnDismissListener implements OnClickListener {

	final GprsWarnActivity	activity;
	private final ShareDialog	dialog;

	GprsWarnDismissListener(final GprsWarnActivity activity,
			final ShareDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		this.dialog.dismiss();
	}

}
