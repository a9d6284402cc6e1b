/*
 * Zooms the map out on click, first collapsing the sidebar if it is open.
 */
package com.jalvoza.client;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

class ZoomOutClickListener implements View.OnClickListener {
	final Tab4Activity activity;

	ZoomOutClickListener(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.sidebarVisible) {
			activity.collapseSidebar();
		}
		MapStatusUpdate status;
		status = MapStatusUpdateFactory.zoomOut();
		// The change is applied at once through setMapStatus, without the animation used with
		// animateMapStatus.
		activity.baiduMap.setMapStatus(status);

	}
}
