/*
 * Feeds compass azimuth changes into the map's my-location data, reusing the last known
 * coordinates and the stored radius as accuracy.
 */
package com.jalvoza.client;

import com.baidu.mapapi.map.MyLocationData;
import com.jalvoza.andong.OrientationListener;

class DirectionListener implements OrientationListener {
	final Tab4Activity activity;

	DirectionListener(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onAzimuthChanged(float x) {

		// Skipped until a location fix exists, because the location data needs both coordinates.
		if (activity.lastLatitude != null && activity.lastLongitude != null) {
			// The cast truncates the float, so an azimuth of 123.8 becomes direction 123.
			activity.currentIndex = (int) x;
			MyLocationData locData = new MyLocationData.Builder().accuracy(activity.mapZoom)
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(activity.currentIndex).latitude(activity.lastLatitude).longitude(activity.lastLongitude).build();
			activity.baiduMap.setMyLocationData(locData);
		}

	}
}
