/*
 * Logs the tap, opens the sub-page screen with a fixed job-search address as its url extra, then
 * closes the current screen. No location is read or needed here.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class JobSearchClickListener implements View.OnClickListener {
	final LbsActivity activity;

	JobSearchClickListener(LbsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.recordStatistic(activity.context, view.getId());
		Intent intent = new Intent();
		intent
				.putExtra(
						"url",
						"http://jobs.example/search/appjob?keyword=&JobNatureCode=3&WorkLocationCode=4301000000");
		activity.navigate(activity.context, intent, "com.jalvoza.client.SubPageActivity");
		((Activity) activity.context).finish();
	}
}
