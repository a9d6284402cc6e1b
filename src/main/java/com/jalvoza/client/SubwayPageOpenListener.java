/*
 * Logs a tap, then opens a sub-page screen for the subway entry and closes this screen. It passes
 * the current coordinates, the public_transportation_6 label as the title, and a fixed page
 * address.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class SubwayPageOpenListener implements View.OnClickListener {

	final LbsActivity activity;

	SubwayPageOpenListener(LbsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.recordStatistic(activity.context16, v.getId());
		// Unlike the search listeners, this one does not check that a location is known before
		// opening the page.
		Intent intent = new Intent();
		intent.putExtra("latitude", activity.latitude+"");
		intent.putExtra("longitude", activity.longitude+"");
		TextView tv = (TextView) activity.findViewById(R.id.public_transportation_6);
		intent.putExtra("title", tv.getText());
		intent.putExtra("url", "http://wap.mobile.example/subway/index.jsp?zoom=true");
		activity.navigate(activity.context16, intent, SubPageActivity.class.getName());
		((Activity) activity.context16).finish();
	}
}
