/*
 * When the network is connected, resets countdownSeconds to 59 and then requests a verification
 * code. Without a connection it only shows a toast; in both cases the loading dialog is dismissed
 * first.
 */
package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalvoza.net2.WebApi;

class LoginSubmitClickListener implements OnClickListener {

	final LoginActivity activity;

	LoginSubmitClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadingDialog.dismiss();
		if (WebApi.isNetworkConnected(activity.context)) {
			activity.countdownSeconds = 59;
			activity.requestVerificationCode(activity.getVerifyView());
		} else {
			activity.showToast("亲，网络不给力呀，请检察网络状态是否正常！");
		}
	}

}
