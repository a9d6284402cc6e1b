/*
 * Tapping empty map resets the location mode to NORMAL, with its icon and configuration. It also
 * hides the sidebar and resets the sidebar toggle image. Taps on a POI are left alone.
 */
package com.jalvoza.client;

import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements OnMapClickListener {
	final Tab4Activity activity;

	MapClickListener(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		// Returns false without acting on the tapped POI.
		return false;
	}

	@Override
	public void onMapClick(LatLng point) {
		activity.locationMode = LocationMode.NORMAL;
		activity.findViewById(R.id.button1_img).setBackgroundResource(R.drawable.main_icon_location);
		activity.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(activity.locationMode, true, activity.locationIcon));

		// The flag must change along with the view so that the next sidebar toggle expands the
		// sidebar instead of collapsing it.
		activity.sidebarVisible = false;
		activity.findViewById(R.id.sidebar_list).setVisibility(View.GONE);
		((ImageView) activity.findViewById(R.id.sidebar_img)).setImageResource(R.drawable.btn_loc_version_open);
	}
}
