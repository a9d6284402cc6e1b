/*
 * Calls LoginManager's requestSmsCode off the UI thread and posts the result code as the what of a
 * LoginHandler message. There, code 100 selects the code-sent branch and code 101 the failure
 * toast.
 */
package com.jalvoza.client;

import android.os.Message;
import android.view.View;

import com.jalvoza.andong.home.LoginManager;

class LoginVerifyThread extends Thread {

	final LoginActivity activity;

	private final LoginHandler handler;

	private final View view;

	LoginVerifyThread(LoginActivity activity, LoginHandler handler, View view) {
		this.activity = activity;
		this.handler = handler;
		this.view = view;
	}

	@Override
	public void run() {
		Message msg = handler.obtainMessage();
		msg.what = LoginManager.getInstance()
				.requestSmsCode(activity.context, view).getResultCode();
		handler.sendMessage(msg);
	}

}
