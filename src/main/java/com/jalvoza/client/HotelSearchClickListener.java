/*
 * On click, clears the map markers and, once a location fix exists, sends a cloud nearby search
 * with its own geo table id and a radius of 1500 around the last position.
 */
package com.jalvoza.client;

import android.view.View;

import com.baidu.mapapi.cloud.CloudManager;
import com.baidu.mapapi.cloud.NearbySearchInfo;

class HotelSearchClickListener implements View.OnClickListener {
	final Tab4Activity activity;

	HotelSearchClickListener(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.clearMarkers();
		// The search needs both coordinates; until the first fix the click only shows a waiting
		// toast.
		if (activity.lastLatitude == null || activity.lastLongitude == null) {
			activity.showToast("正在定位中，请稍等...");
			return;
		}
		else {
			NearbySearchInfo info = new NearbySearchInfo();
			info.ak = activity.context.getString(R.string.lbs_search);
			info.geoTableId = 51011;
			// 周边检索半径，
			info.radius = 1500;
			// 检索坐标：经度,纬度
			info.location = String.valueOf(activity.lastLongitude) + "," + String.valueOf(activity.lastLatitude);
			CloudManager.getInstance().nearbySearch(info);

		}
	}
}
