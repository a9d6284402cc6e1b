/*
 * Logs a tap and, once both coordinates are known, opens a hotel point search at that position and
 * closes the current screen. While locating, it only shows a wait toast.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class HotelSearchListener implements View.OnClickListener {

	final LbsActivity activity;

	HotelSearchListener(LbsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.recordStatistic(activity.context16, v.getId());
		if (activity.latitude != null && activity.longitude != null) {
			Intent intent = new Intent();
			// Unlike the numbered entries, the title is a fixed string rather than text read from
			// a layout view.
			intent.putExtra("title", "旅馆招待所");
			intent.putExtra("type", "hotel");
			intent.putExtra("latitude", activity.latitude+"");
			intent.putExtra("longitude", activity.longitude+"");
			activity.navigate(activity.context16, intent, PoiSearchActivity.class.getName());
			((Activity) activity.context16).finish();
		} else {
			activity.showToast("正在定位中，请稍等...");
		}
	}
}
