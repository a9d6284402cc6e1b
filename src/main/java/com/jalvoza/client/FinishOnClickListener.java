/*
 * Dialog button handler that closes the camera activity, whichever button was pressed.
 */
package com.jalvoza.client;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
	
	final CameraActivity activity;
	
	FinishOnClickListener(final CameraActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		activity.finish();
	}
	
}
