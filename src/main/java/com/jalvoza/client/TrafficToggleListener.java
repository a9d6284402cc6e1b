/*
 * Toggles the traffic layer on click and keeps the button icon in step. The on/off state is kept
 * in the activity's searchInProgress flag.
 */
package com.jalvoza.client;

import android.view.View;

class TrafficToggleListener implements View.OnClickListener {
	final Tab4Activity activity;

	TrafficToggleListener(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// True means traffic is showing, so this branch turns it off.
		if (activity.searchInProgress) {
			activity.findViewById(R.id.button3_img).setBackgroundResource(R.drawable.main_icon_roadcondition_off);
			activity.baiduMap.setTrafficEnabled(false);
			activity.searchInProgress = false;
		}
		else {
			activity.findViewById(R.id.button3_img).setBackgroundResource(R.drawable.main_icon_roadcondition_on);
			activity.baiduMap.setTrafficEnabled(true);
			activity.searchInProgress = true;
		}
	}
}
