/*
 * Switches the map between normal and satellite display on click. The string field defaultModeName
 * records which type is showing.
 */
package com.jalvoza.client;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;

class Tab4MapTypeToggleListener implements View.OnClickListener {
	final Tab4Activity activity;

	Tab4MapTypeToggleListener(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// baiduMap is fetched again from the map view before the type changes.
		activity.baiduMap = activity.mapView.getMap();
		// A value other than "NORMAL" or "SATELLITE" leaves the map unchanged.
		if (activity.defaultModeName.equals("NORMAL")) {
			activity.baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
			activity.defaultModeName = "SATELLITE";
		}
		else if (activity.defaultModeName.equals("SATELLITE")) {
			activity.baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
			activity.defaultModeName = "NORMAL";
		}
	}
}
