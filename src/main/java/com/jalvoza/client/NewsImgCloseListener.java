/*
 * Closes the screen by finishing hostContext, which must be an Activity or the cast throws
 * ClassCastException.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.view.View;

class NewsImgCloseListener implements View.OnClickListener {
	final NewsImgActivity activity;

	NewsImgCloseListener(NewsImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		((Activity) this.activity.hostContext).finish();
	}
}
