/*
 * Opens SubPageActivity with the url given at construction, then finishes the current screen,
 * which requires context26 to be an Activity.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class QcodeLoginClickListener implements View.OnClickListener {
	final QcodeLoginActivity activity;
	private final String url;

	QcodeLoginClickListener(QcodeLoginActivity activity,
			String url) {
		this.activity = activity;
		// The url is fixed when the listener is built, not read at click time.
		this.url = url;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("url", this.url);
		this.activity.navigate(this.activity.context26, intent,
				"com.jalvoza.client.SubPageActivity");
		((Activity) this.activity.context26).finish();
	}
}
