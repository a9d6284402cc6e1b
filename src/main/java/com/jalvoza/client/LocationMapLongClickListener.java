/*
 * Long-pressing the map does the same reset as a plain tap. The location mode goes back to NORMAL,
 * the mode button shows the plain icon, and the map's configuration is rebuilt with the activity's
 * default icon.
 */
package com.jalvoza.client;

import com.baidu.mapapi.map.BaiduMap.OnMapLongClickListener;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.model.LatLng;

class LocationMapLongClickListener implements OnMapLongClickListener {

	final LocationActivity activity;

	LocationMapLongClickListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapLongClick(LatLng point) {
		// locationMode is set before the configuration is built, because the configuration reads
		// the mode from the activity.
		activity.locationMode = LocationMode.NORMAL;
		activity.findViewById(R.id.button1_img)
				.setBackgroundResource(R.drawable.main_icon_location);
		activity.baiduMap
				.setMyLocationConfigeration(new MyLocationConfiguration(
						activity.locationMode, true, activity.defaultIcon));
	}

}
