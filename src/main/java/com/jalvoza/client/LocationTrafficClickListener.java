/*
 * Toggles the map's traffic layer on each press, using the activity's dataLoaded flag as the
 * current on/off state and swapping the button icon to match.
 */
package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

class LocationTrafficClickListener implements OnClickListener {

	final LocationActivity activity;

	LocationTrafficClickListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// When dataLoaded is true, traffic is on, so the press turns it off and clears the flag.
		// Otherwise the press turns traffic on and sets the flag.
		if (activity.dataLoaded) {
			activity.findViewById(R.id.button3_img)
					.setBackgroundResource(R.drawable.main_icon_roadcondition_off);
			activity.baiduMap.setTrafficEnabled(false);
			activity.dataLoaded = false;
		} else {
			activity.findViewById(R.id.button3_img)
					.setBackgroundResource(R.drawable.main_icon_roadcondition_on);
			activity.baiduMap.setTrafficEnabled(true);
			activity.dataLoaded = true;
		}
	}

}
