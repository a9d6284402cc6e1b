/*
 * Closes the mail screen by finishing the activity's context. The context must be an Activity,
 * otherwise the cast throws.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

class MailCloseClickListener implements OnClickListener {

	final MailActivity activity;

	MailCloseClickListener(MailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		((Activity) activity.context).finish();
	}

}
