/*
 * Requests one camera autofocus, but only while the activity is still scanning; the focus callback
 * schedules this runnable again, so the two form a repeating focus loop.
 */
package com.jalvoza.client;

class AutoFocusRunnable implements Runnable {
	
	final CameraActivity activity;
	
	AutoFocusRunnable(final CameraActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (activity.scanning) activity.camera.autoFocus(activity.autoFocusCallback);
	}
    
}
