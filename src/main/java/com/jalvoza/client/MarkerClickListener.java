/*
 * On a marker tap, resets the location mode to NORMAL and then passes the marker to the activity's
 * onMarkerSelected. It returns true for every marker.
 */
package com.jalvoza.client;

import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;

class MarkerClickListener implements OnMarkerClickListener {
	final Tab4Activity activity;

	MarkerClickListener(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// This is the same reset as a map tap, done before the selection runs, and the sidebar is
		// not touched.
		activity.locationMode = LocationMode.NORMAL;
		activity.findViewById(R.id.button1_img).setBackgroundResource(R.drawable.main_icon_location);
		activity.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(activity.locationMode, true, activity.locationIcon));

		activity.onMarkerSelected(marker);
		return true;
	}
}
