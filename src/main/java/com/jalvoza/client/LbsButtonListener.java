/*
 * Opens LbsActivity with the last known coordinates and the application's channel code. While
 * either coordinate is still null, it shows a waiting toast instead.
 */
package com.jalvoza.client;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalvoza.util.CqmcApplication;

/**
 * LBS click listener
 */
class LbsButtonListener implements OnClickListener {

	final Tab4Activity activity;

	LbsButtonListener(Tab4Activity a) {
		activity = a;
	}

	@Override
	public void onClick(View view) {
		
		// Markers are cleared on every tap, including taps made before the first fix.
		activity.clearMarkers();
		if (activity.lastLatitude == null || activity.lastLongitude == null) {
			activity.showToast("\u6b63\u5728\u5b9a\u4f4d\u4e2d\uff0c\u8bf7\u7a0d\u7b49...");
		} else {
			CqmcApplication appInfo = (CqmcApplication)activity.context.getApplicationContext();
			Intent lbsIntent = new Intent();
			// The channel code travels under the key "lbs_address".
			lbsIntent.putExtra("lbs_address", appInfo.getChannelCode());
			// The coordinates are sent as strings, so the receiver must parse them back.
			lbsIntent.putExtra("latitude", String.valueOf(activity.lastLatitude));
			lbsIntent.putExtra("longitude", String.valueOf(activity.lastLongitude));
			activity.navigate(activity.context, lbsIntent,
					"com.jalvoza.client.LbsActivity"); 
		}
	}
}
