/*
 * Closes the screen by finishing context26 cast to Activity; a context of any other kind throws
 * ClassCastException.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.view.View;

class QcodeLoginCloseListener implements View.OnClickListener {
	final QcodeLoginActivity activity;

	QcodeLoginCloseListener(QcodeLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		((Activity) this.activity.context26).finish();
	}
}
