/*
 * Whatever the focus result, posts the activity's autofocus runnable on its handler one second
 * later, so focusing repeats every 1000 ms for as long as scanning stays on.
 */
package com.jalvoza.client;

import android.hardware.Camera;

class CameraAutoFocusCallback implements Camera.AutoFocusCallback {

	final CameraActivity activity;
	
	CameraAutoFocusCallback(final CameraActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAutoFocus(final boolean success, final Camera camera) {
		activity.handler.postDelayed(activity.autoFocusRunnable, 1000L);	
	}
	
}
