/*
 * Nav button handler for the WLAN screen. Every click collapses listLayout. The GPRS button swaps
 * the parent ActivityGroup's content to GprsSortActivity under the id "FirstActivity", and the
 * WLAN button does nothing more.
 */
package com.jalvoza.client;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

public class GprsWlanNavClickListener implements OnClickListener {

	final GprsWlanActivity	activity;

	public GprsWlanNavClickListener(final GprsWlanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.listLayout.setVisibility(View.GONE);
		if (v.getId() == R.id.gprsSortBtn) {
			final Intent intent = new Intent(this.activity, GprsSortActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			final ActivityGroup group = (ActivityGroup) this.activity.getParent();
			final View view = group.getLocalActivityManager().startActivity("FirstActivity", intent).getDecorView();
			group.setContentView(view);
		} else if (v.getId() == R.id.wlanSortBtn) {

		}
	}

}
