/*
 * Starts the activity's upload only when imagePath is not the empty string. imagePath must not be
 * null.
 */
package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

class UploadClickListener implements OnClickListener {

	final UpLoadActivity activity;
	
	UploadClickListener(UpLoadActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View view) {
		if(!activity.imagePath.equals("")){
			activity.uploadInfo();
		}
	}
}
