/*
 * Skip button handler for the guide screen. It goes to MainPageActivity through the activity's
 * navigate helper, passing an empty intent and the extra argument "0".
 */
package com.jalvoza.client;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class GuideSkipClickListener implements OnClickListener {

	final GuideActivity	activity;

	GuideSkipClickListener(final GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.navigate(this.activity.context15, new Intent(), "com.jalvoza.client", "com.jalvoza.client.MainPageActivity", "0");
	}
}
