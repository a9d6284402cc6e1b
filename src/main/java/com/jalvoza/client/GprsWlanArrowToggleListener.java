/*
 * Each click toggles the WLAN screen's listLayout: GONE becomes VISIBLE, and any other state
 * becomes GONE.
 */
package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

class GprsWlanArrowToggleListener implements OnClickListener {

	final GprsWlanActivity	activity;

	GprsWlanArrowToggleListener(final GprsWlanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final int visibilityToSet = (this.activity.listLayout.getVisibility() == View.GONE) ? View.VISIBLE
				: View.GONE;
		this.activity.listLayout.setVisibility(visibilityToSet);
	}

}
