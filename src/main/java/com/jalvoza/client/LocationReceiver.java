/*
 * Receives each location fix, stores latitude, longitude and radius on LocationActivity for
 * CompassListener, and moves the map's my-location marker.
 */
package com.jalvoza.client;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;

class LocationReceiver implements BDLocationListener {
	final LocationActivity activity;

	LocationReceiver(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix is dropped, so the last stored position stays in place.
		if (location == null)
			return;
		activity.currentLatitude = location.getLatitude();
		activity.currentLongitude = location.getLongitude();
		activity.lastBearing = location.getRadius();
		// The direction is fixed at 100 here, and CompassListener replaces it on its next azimuth
		// update.
		MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
				// 此处设置开发者获取到的方向信息，顺时针0-360
				.direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
		activity.baiduMap.setMyLocationData(locData);
	}
}
