/*
 * Tapping the my-location marker recentres the map on the last fix at zoom 15 when a fix exists.
 * It clears the markers in either case.
 */
package com.jalvoza.client;

import com.baidu.mapapi.map.BaiduMap.OnMyLocationClickListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

class MyLocationClickListener implements OnMyLocationClickListener {
	final Tab4Activity activity;

	MyLocationClickListener(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMyLocationClick() {
		if (activity.lastLatitude != null && activity.lastLongitude != null) {
			MapStatusUpdate status;
			// Centre and zoom change in one animated update, for example to (29.5, 106.5) at level
			// 15.
			status = MapStatusUpdateFactory.newLatLngZoom(new LatLng(activity.lastLatitude, activity.lastLongitude), 15f);
			activity.baiduMap.animateMapStatus(status);
		}
		activity.clearMarkers();

		// Returns true on every tap, with or without a fix.
		return true;
	}
}
