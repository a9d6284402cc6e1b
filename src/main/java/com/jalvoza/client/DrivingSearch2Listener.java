/*
 * Logs a tap, then uses the known position to open a driving search titled with the driving_2
 * label and closes this screen. While the position is still unknown, it only shows a wait toast.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class DrivingSearch2Listener implements View.OnClickListener {

	final LbsActivity activity;

	DrivingSearch2Listener(LbsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.recordStatistic(activity.context16, v.getId());
		if (activity.latitude != null && activity.longitude != null) {
			Intent intent = new Intent();
			// The coordinates go out as strings built by concatenation, and the check above means
			// neither is the text null.
			intent.putExtra("latitude", activity.latitude+"");
			intent.putExtra("longitude", activity.longitude+"");
			TextView tv = (TextView) activity.findViewById(R.id.driving_2);
			intent.putExtra("title", tv.getText());
			intent.putExtra("type", "driving");
			activity.navigate(activity.context16, intent, PoiSearchActivity.class.getName());
			((Activity) activity.context16).finish();
		} else {
			activity.showToast("正在定位中，请稍等...");
		}
	}
}
