/*
 * Handles a tap on the eighth micro-living entry: it records a statistic, then opens
 * PoiSearchActivity with the coordinates, the entry's label as title and type micro_living, and
 * closes this screen.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class MicroLivingEntry8Listener implements View.OnClickListener {
	final LbsActivity activity;

	MicroLivingEntry8Listener(LbsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.recordStatistic(activity.context, v.getId());
		// Both coordinates must be known. If either is null, only a waiting toast appears, though
		// the statistic is still recorded.
		if (activity.latitude != null && activity.longitude != null) {
			Intent i = new Intent();
			i.putExtra("latitude", String.valueOf(activity.latitude));
			i.putExtra("longitude", String.valueOf(activity.longitude));
			i.putExtra("title", ((TextView) activity.findViewById(R.id.micro_living_8)).getText());
			i.putExtra("type", "micro_living");
			activity.navigate(activity.context, i, "com.jalvoza.client.PoiSearchActivity");
			((Activity) activity.context).finish();
		} else {
			activity.showToast("正在定位中，请稍等...");
		}
	}
}
