/*
 * A click shows listLayout when it is GONE and hides it with GONE in any other state.
 */
package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

class GprsWlanToggleListener implements OnClickListener {

	final GprsWlanActivity	activity;

	GprsWlanToggleListener(final GprsWlanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final int visibilityToSet = (this.activity.listLayout.getVisibility() == View.GONE) ? View.VISIBLE
				: View.GONE;
		this.activity.listLayout.setVisibility(visibilityToSet);
	}

}
