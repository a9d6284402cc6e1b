/*
 * Tapping a marker first resets the location view to NORMAL mode, as a map tap does. It then hands
 * the marker to the activity's selectMarker.
 */
package com.jalvoza.client;

import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;

class LocationMarkerClickListener implements OnMarkerClickListener {

	final LocationActivity activity;

	LocationMarkerClickListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		activity.locationMode = LocationMode.NORMAL;
		activity.findViewById(R.id.button1_img)
				.setBackgroundResource(R.drawable.main_icon_location);
		activity.baiduMap
				.setMyLocationConfigeration(new MyLocationConfiguration(
						activity.locationMode, true, activity.defaultIcon));
		activity.selectMarker(marker);
		// Returning true reports the marker tap as handled by this listener.
		return true;
	}

}
