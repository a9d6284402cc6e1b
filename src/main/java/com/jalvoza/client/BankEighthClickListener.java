/*
 * Opens the bank search for the entry shown in view bank_8. It passes that entry's text as the
 * title and the current coordinates as strings, then closes this screen.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class BankEighthClickListener implements View.OnClickListener {
	final LbsActivity activity;

	BankEighthClickListener(LbsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.recordStatistic(activity.context, v.getId());
		// Until both coordinates are set, only a wait toast is shown. The tap is still logged,
		// because recordStatistic runs before this check.
		if (activity.latitude == null || activity.longitude == null) {
			activity.showToast("正在定位中，请稍等...");
		} else {
			Intent intent = new Intent();
			intent.putExtra("latitude", String
					.valueOf(activity.latitude));
			intent.putExtra("longitude", String
					.valueOf(activity.longitude));
			intent.putExtra("title", ((TextView) activity
					.findViewById(R.id.bank_8)).getText());
			intent.putExtra("type", "bank");
			activity.navigate(activity.context, intent, "com.jalvoza.client.PoiSearchActivity");
			((Activity) activity.context).finish();
		}
	}
}
