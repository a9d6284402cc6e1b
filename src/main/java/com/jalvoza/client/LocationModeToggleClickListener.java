/*
 * Advances the location mode on a button press, using the same transitions as the cycle listener.
 * It updates the shared locationMode field, the mode button icon and the map configuration
 * together so that all three agree.
 */
package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;

class LocationModeToggleClickListener implements OnClickListener {

	final LocationActivity activity;

	LocationModeToggleClickListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (activity.locationMode) {
		case NORMAL:
			// From NORMAL a press switches to following the user's position. From FOLLOWING it
			// switches to compass.
			activity.locationMode = LocationMode.FOLLOWING;
			activity.findViewById(R.id.button1_img)
					.setBackgroundResource(R.drawable.main_icon_follow);
			activity.baiduMap
					.setMyLocationConfigeration(new MyLocationConfiguration(
							activity.locationMode, true, activity.defaultIcon));
			break;
		case FOLLOWING:
			activity.locationMode = LocationMode.COMPASS;
			activity.findViewById(R.id.button1_img)
					.setBackgroundResource(R.drawable.main_icon_compass);
			activity.baiduMap
					.setMyLocationConfigeration(new MyLocationConfiguration(
							activity.locationMode, true, activity.defaultIcon));
			break;
		case COMPASS:
			// COMPASS returns to FOLLOWING rather than NORMAL. For example, four presses starting
			// from NORMAL give FOLLOWING, COMPASS, FOLLOWING, COMPASS.
			activity.locationMode = LocationMode.FOLLOWING;
			activity.findViewById(R.id.button1_img)
					.setBackgroundResource(R.drawable.main_icon_follow);
			activity.baiduMap
					.setMyLocationConfigeration(new MyLocationConfiguration(
							activity.locationMode, true, activity.defaultIcon));
			break;
		default:
			break;
		}
	}

}
