/*
 * A long press anywhere on the map switches the location mode back to NORMAL, leaving FOLLOWING or
 * COMPASS, and restores the plain location icon.
 */
package com.jalvoza.client;

import com.baidu.mapapi.map.BaiduMap.OnMapLongClickListener;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.model.LatLng;

class MapLongClickListener implements OnMapLongClickListener {
	final Tab4Activity activity;

	MapLongClickListener(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapLongClick(LatLng point) {
		// Unlike a plain tap, this leaves the sidebar as it is.
		activity.locationMode = LocationMode.NORMAL;
		activity.findViewById(R.id.button1_img).setBackgroundResource(R.drawable.main_icon_location);
		activity.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(activity.locationMode, true, activity.locationIcon));

	}
}
