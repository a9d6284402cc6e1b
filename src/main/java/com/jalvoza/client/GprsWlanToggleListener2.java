package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

class GprsWlanToggleListener2 implements OnClickListener {

	final GprsWlanActivity	activity;

	GprsWlanToggleListener2(final GprsWlanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final int visibilityToSet = (this.activity.listLayout.getVisibility() == View.GONE) ? View.VISIBLE
				: View.GONE;
		this.activity.listLayout.setVisibility(visibilityToSet);
	}

}
