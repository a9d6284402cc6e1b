/*
 * Reacts to the remember switch on the traffic screen. Turning it off wipes the saved vehicle
 * details and empties both input fields. Turning it on saves nothing here: TrafficQueryThread
 * writes the details after a successful query.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class TrafficCacheSwitchListener implements OnCheckedChangeListener {

	final TrafficViolationActivity activity;
	
	TrafficCacheSwitchListener(TrafficViolationActivity a) {
		activity = a;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SharedPreferences preference = activity.getSharedPreferences("TRAFFIC_INFO",
				Activity.MODE_PRIVATE);
		Editor editor = preference.edit();
		if (isChecked) {
			// do nothing
		} else {
			// Clears every key in the TRAFFIC_INFO file, not only the vehicle fields. commit
			// writes synchronously on the calling thread.
			editor.clear();
			editor.commit();
			activity.chassisEdit.setText("");
			activity.plateEdit.setText("");
		}
	}
}
