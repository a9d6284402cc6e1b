/*
 * Handles each location fix by showing it on the map, printing the address, and storing the
 * coordinates and radius on the activity, where the search, direction and my-location listeners
 * read them. It also copies the position and place fields into the application object. While
 * mapReady is true, it pans the map to the fix once.
 */
package com.jalvoza.client;

import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.jalvoza.util.CqmcApplication;

class LocationReceiveListener implements BDLocationListener {
	final Tab4Activity activity;

	LocationReceiveListener(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix changes nothing, so the earlier coordinates stay in use.
		if (location != null) {
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			activity.baiduMap.setMyLocationData(locData);
			((TextView) activity.findViewById(R.id.my_location)).setText(location.getAddrStr());
			activity.lastLatitude = location.getLatitude();
			activity.lastLongitude = location.getLongitude();
			activity.mapZoom = location.getRadius();
			CqmcApplication app = (CqmcApplication) activity.context.getApplicationContext();
			app.setLatitude(location.getLatitude());
			app.setLongitude(location.getLongitude());
			app.setChannelCode(location.getAddrStr());
			app.setCityName(location.getProvince());
			app.setAddress(location.getCity());
			if (activity.mapReady) {
				LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
				MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(ll);
				activity.baiduMap.animateMapStatus(status);
				// Clearing the flag means later fixes update the marker without pulling the map
				// back to the user.
				activity.mapReady = false;
			}
		}
	}
}
