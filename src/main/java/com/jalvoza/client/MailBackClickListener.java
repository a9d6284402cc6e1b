/*
 * Reloads the mail content by calling the activity's loadData when the button is pressed.
 */
package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

class MailBackClickListener implements OnClickListener {

	final MailActivity activity;

	MailBackClickListener(MailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.loadData();
	}

}
