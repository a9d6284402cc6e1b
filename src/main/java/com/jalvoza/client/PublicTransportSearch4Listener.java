/*
 * Logs a tap, then uses the current coordinates to start a public transport point search titled
 * with the public_transportation_4 label and closes this screen. If a coordinate is missing, it
 * shows a wait toast instead.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class PublicTransportSearch4Listener implements View.OnClickListener {

	final LbsActivity activity;

	PublicTransportSearch4Listener(LbsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.recordStatistic(activity.context16, v.getId());
		if (activity.latitude != null && activity.longitude != null) {
			Intent intent = new Intent();
			intent.putExtra("latitude", activity.latitude + "");
			intent.putExtra("longitude", activity.longitude + "");
			// The title comes from the public_transportation_4 view, not from v, so it is that
			// label's text whichever view holds this listener.
			TextView tv = (TextView) activity.findViewById(R.id.public_transportation_4);
			intent.putExtra("title", tv.getText());
			intent.putExtra("type", "public_transportation");
			activity.navigate(activity.context16, intent, PoiSearchActivity.class.getName());
			((Activity) activity.context16).finish();
		} else {
			activity.showToast("正在定位中，请稍等...");
		}
	}
}
