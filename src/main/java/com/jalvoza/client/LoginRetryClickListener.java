/*
 * Shows the loading dialog and starts login with the activity's context and verification view.
 * LoginHandler dismisses the dialog on result codes 102 and 200 to 202.
 */
package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

class LoginRetryClickListener implements OnClickListener {

	final LoginActivity activity;

	LoginRetryClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.loadingDialog.show();
		activity.login(activity.context, activity.getVerifyView());
	}

}
