/*
 * Each click flips listContainer between shown and hidden: GONE becomes VISIBLE, and any other
 * state becomes GONE.
 */
package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

class GprsSortMenuToggleListener implements OnClickListener {

	final GprsSortActivity	activity;

	GprsSortMenuToggleListener(final GprsSortActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final int visibilityToSet = (this.activity.listContainer.getVisibility() == View.GONE) ? View.VISIBLE
				: View.GONE;
		this.activity.listContainer.setVisibility(visibilityToSet);
	}

}
