/*
 * Nav button handler for the sort screen. Every click first collapses listContainer. The GPRS
 * button does nothing more, and the WLAN button swaps the parent ActivityGroup's content to
 * GprsWlanActivity.
 */
package com.jalvoza.client;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

public class GprsSortNavClickListener implements OnClickListener {

	final GprsSortActivity	activity;

	public GprsSortNavClickListener(final GprsSortActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.listContainer.setVisibility(View.GONE);

		if (v.getId() == R.id.gprsSortBtn) {

		} else if (v.getId() == R.id.wlanSortBtn) {
			final Intent intent = new Intent(this.activity,
					GprsWlanActivity.class)	.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			// The cast requires this activity to be hosted in an ActivityGroup; "SecondActivity"
			// is the id the embedded activity gets in the group's LocalActivityManager.
			final ActivityGroup group = (ActivityGroup) this.activity.getParent();
			final View view = group
					.getLocalActivityManager()
					.startActivity("SecondActivity", intent).getDecorView();
			group.setContentView(view);
		}
	}

}
