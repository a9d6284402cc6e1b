/*
 * Third tour shortcut; hands the current coordinates and the tour_3 label to the search screen, or
 * tells the user that locating is still in progress.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * 旅游
 */
class TourEntry3Listener implements View.OnClickListener {
	final LbsActivity activity;
	
	TourEntry3Listener(LbsActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 执行按钮操作
	 */
	@Override
	public void onClick(View v) {
		activity.recordStatistic(activity.context16, v.getId());
		// No fix means no navigation and no finish; the user tries again later.
		if (activity.latitude != null && activity.longitude != null) {
			Intent i = new Intent();
			i.putExtra("latitude", String.valueOf(activity.latitude));
			i.putExtra("longitude", String
					.valueOf(activity.longitude));
			// The label text is read at click time, so later label changes are picked up.
			i.putExtra("title", ((TextView) activity
					.findViewById(R.id.tour_3)).getText());
			i.putExtra("type", "tour");
			activity.navigate(activity.context16, i,
					"com.jalvoza.client.PoiSearchActivity");
			((Activity) activity.context16).finish();
		} else {
			activity.showToast("正在定位中，请稍等...");
		}
	}
}
