/*
 * Follows the same flow as the first entry, but for the second employment-education label: record
 * the click, then either launch the search or ask the user to wait.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * 就业教育
 */
class EducationForEmploymentEntry2Listener implements View.OnClickListener {
	
	final LbsActivity activity;

	EducationForEmploymentEntry2Listener(LbsActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 执行按钮操作
	 */
	@Override
	public void onClick(View v) {
		activity.recordStatistic(activity.context16, v.getId());
		// Both coordinates must be set; if either is null, only a toast is shown and the screen
		// stays open.
		if (activity.latitude != null && activity.longitude != null) {
			Intent i = new Intent();
			i.putExtra("latitude", String.valueOf(activity.latitude));
			i.putExtra("longitude", String
					.valueOf(activity.longitude));
			i.putExtra("title", ((TextView) activity
					.findViewById(R.id.education_for_employment_2)).getText());
			i.putExtra("type", "education_for_employment");
			// After launching, the activity in context16 is finished, so back does not return to
			// this screen.
			activity.navigate(activity.context16, i,
					"com.jalvoza.client.PoiSearchActivity");
			((Activity) activity.context16).finish();
		} else {
			activity.showToast("正在定位中，请稍等...");
		}
	}
}
