/*
 * Opens the bank search titled ATM around the current coordinates, then closes this screen. The
 * title is fixed text and is not read from a view.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class AtmClickListener implements View.OnClickListener {
	final LbsActivity activity;

	AtmClickListener(LbsActivity lbsActivity) {
		this.activity = lbsActivity;
	}

	public void onClick(View v) {
		activity.recordStatistic(activity.context, v.getId());
		// The tap is logged first, so it still counts when no fix exists; until both coordinates
		// are set, only a wait toast is shown.
		if (activity.latitude == null || activity.longitude == null) {
			activity.showToast("正在定位中，请稍等...");
		} else {
			Intent intent = new Intent();
			intent.putExtra("title", "ATM");
			intent.putExtra("type", "bank");
			intent.putExtra("latitude",
					String.valueOf(activity.latitude));
			intent.putExtra("longitude",
					String.valueOf(activity.longitude));
			activity.navigate(activity.context, intent, "com.jalvoza.client.PoiSearchActivity");
			((Activity) activity.context).finish();
		}
	}
}
