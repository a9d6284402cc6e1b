/*
 * Opens a restaurant search near the user. It first records a statistic for the clicked view id.
 * When both coordinates are known, it passes them as strings with type "food" to PoiSearchActivity
 * and finishes the current screen. Until then it only shows a still-locating toast.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class LbsFoodClickListener implements OnClickListener {

	final LbsActivity	activity;

	LbsFoodClickListener(final LbsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.recordStatistic(this.activity.context16, v.getId());

		if (this.activity.latitude != null && this.activity.longitude != null) {
			final Intent intent = new Intent();
			intent.putExtra("title", "中餐厅");
			intent.putExtra("type", "food");
			intent.putExtra("latitude", String.valueOf(this.activity.latitude));
			intent.putExtra("longitude", String.valueOf(this.activity.longitude));
			this.activity.navigate(this.activity.context16, intent, "com.jalvoza.client.PoiSearchActivity");
			((Activity) this.activity.context16).finish();
		} else {
			this.activity.showToast("正在定位中，请稍等...");
		}
	}

}
