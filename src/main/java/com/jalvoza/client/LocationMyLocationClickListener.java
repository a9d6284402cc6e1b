/*
 * Tapping the user's own location marker animates the map to the activity's current coordinates at
 * zoom level 15.
 */
package com.jalvoza.client;

import com.baidu.mapapi.map.BaiduMap.OnMyLocationClickListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

class LocationMyLocationClickListener implements OnMyLocationClickListener {

	final LocationActivity activity;

	LocationMyLocationClickListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMyLocationClick() {
		// Both coordinates are object fields that can be null. If either one is null the map does
		// not move, but the tap is still reported as handled.
		if(activity.currentLatitude != null && activity.currentLongitude != null) {
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(new LatLng(
					activity.currentLatitude, activity.currentLongitude), 15.0f);
			activity.baiduMap.animateMapStatus(u);
		}
		return true;
	}

}
