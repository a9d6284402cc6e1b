/*
 * Logs a tap and, once both coordinates are known, opens the traffic-violation screen through the
 * five-argument navigate overload. That call names the package and class and passes a fixed title
 * and the coordinates; without a location, it shows a wait toast instead.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class TrafficViolationPageOpenListener implements View.OnClickListener {

	final LbsActivity activity;

	TrafficViolationPageOpenListener(LbsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.recordStatistic(activity.context16, v.getId());
		if (activity.latitude != null && activity.longitude != null) {
			Intent intent = new Intent();
			intent.putExtra("title", "查违章");
			intent.putExtra("latitude", activity.latitude+"");
			intent.putExtra("longitude", activity.longitude+"");
			activity.navigate(activity.context16, intent,  "com.jalvoza.client", TrafficViolationActivity.class.getName(), "1");
			((Activity) activity.context16).finish();
		} else {
			activity.showToast("正在定位中，请稍等...");
		}
	}
}
