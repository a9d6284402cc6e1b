/*
 * Cycles the my-location mode on click with the same transitions as LocationModeClickListener.
 * NORMAL and COMPASS go to FOLLOWING and FOLLOWING goes to COMPASS, and the icon and map
 * configuration are updated with each change.
 */
package com.jalvoza.client;

import android.view.View;

import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;

class LocationModeToggleListener implements View.OnClickListener {
	final Tab4Activity activity;

	LocationModeToggleListener(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The field is assigned first because every new configuration reads activity.locationMode,
		// and true enables direction display.
		switch (activity.locationMode) {
		case NORMAL:
			activity.locationMode = LocationMode.FOLLOWING;
			activity.findViewById(R.id.button1_img).setBackgroundResource(R.drawable.main_icon_follow);
			activity.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(activity.locationMode, true, activity.locationIcon));

			break;
		case FOLLOWING:
			activity.locationMode = LocationMode.COMPASS;
			activity.findViewById(R.id.button1_img).setBackgroundResource(R.drawable.main_icon_compass);
			activity.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(activity.locationMode, true, activity.locationIcon));

			break;
		case COMPASS:
			activity.locationMode = LocationMode.FOLLOWING;
			activity.findViewById(R.id.button1_img).setBackgroundResource(R.drawable.main_icon_follow);
			activity.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(activity.locationMode, true, activity.locationIcon));

			break;
		// Modes outside these three cases change nothing.
		default:
			break;
		}
	}
}
