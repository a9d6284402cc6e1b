/*
 * Opens SubPageActivity with the activity's url, read at click time, then finishes the screen held
 * in context27, which must be an Activity.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class QcodeMessageClickListener implements View.OnClickListener {
	final QcodeMessageShowActivity activity;

	QcodeMessageClickListener(QcodeMessageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("url", this.activity.url);
		this.activity.navigate(this.activity.context27, intent,
				"com.jalvoza.client.SubPageActivity");
		((Activity) this.activity.context27).finish();
	}
}
