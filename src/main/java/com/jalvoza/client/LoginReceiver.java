/*
 * For every broadcast it receives, passes the intent to LoginManager's fillVerifyCode together
 * with the activity's verification view.
 */
package com.jalvoza.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvoza.andong.home.LoginManager;

class LoginReceiver extends BroadcastReceiver {

	final LoginActivity activity;

	LoginReceiver(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		LoginManager.getInstance().fillVerifyCode(context, intent,
				activity.getVerifyView());
	}

}
