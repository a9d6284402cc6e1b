/*
 * Second payment-hall shortcut, following the same record-then-navigate flow as the first but with
 * a different label view.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * 缴费大厅
 */
class PaymentHallEntry2Listener implements View.OnClickListener {
	
	final LbsActivity activity;

	PaymentHallEntry2Listener(LbsActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 执行按钮操作
	 */
	@Override
	public void onClick(View v) {
		// Logs the view id before anything else, so refused clicks are still counted.
		activity.recordStatistic(activity.context16, v.getId());
		if (activity.latitude != null && activity.longitude != null) {
			Intent i = new Intent();
			i.putExtra("latitude", String.valueOf(activity.latitude));
			i.putExtra("longitude", String
					.valueOf(activity.longitude));
			// The label text from payment_hall_2 is sent as the title without being converted to
			// String.
			i.putExtra("title", ((TextView) activity
					.findViewById(R.id.payment_hall_2)).getText());
			i.putExtra("type", "payment_hall");
			activity.navigate(activity.context16, i,
					"com.jalvoza.client.PoiSearchActivity");
			((Activity) activity.context16).finish();
		} else {
			activity.showToast("正在定位中，请稍等...");
		}
	}

}
