/*
 * Tapping the map returns the location view to NORMAL mode, resets the mode button to the plain
 * location icon and reapplies the map's location configuration. This ends any following or compass
 * mode chosen with the mode button.
 */
package com.jalvoza.client;

import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.model.LatLng;

class LocationMapClickListener implements OnMapClickListener {

	final LocationActivity activity;

	LocationMapClickListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapClick(LatLng point) {
		activity.locationMode = LocationMode.NORMAL;
		activity.findViewById(R.id.button1_img)
				.setBackgroundResource(R.drawable.main_icon_location);
		activity.baiduMap
				.setMyLocationConfigeration(new MyLocationConfiguration(
						activity.locationMode, true, activity.defaultIcon));
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}

}
