/*
 * Logs the tap, then opens the mortgage calculator screen with the text of view bank_9 as the
 * title, type bank and the current coordinates, and closes this screen.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class MortgageCalculatorClickListener implements View.OnClickListener {
	final LbsActivity activity;

	MortgageCalculatorClickListener(LbsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.recordStatistic(activity.context, v.getId());
		Intent intent = new Intent();
		// There is no location check here, so the coordinates are passed as text in whatever state
		// they are in when the tap happens.
		intent.putExtra("latitude", String.valueOf(activity.latitude));
		intent.putExtra("longitude", String.valueOf(activity.longitude));
		intent.putExtra("title", ((TextView) activity
				.findViewById(R.id.bank_9)).getText());
		intent.putExtra("type", "bank");
		activity.navigate(activity.context, intent, "com.jalvoza.client.MortgageCalculatorActivity");
		((Activity) activity.context).finish();
	}
}
