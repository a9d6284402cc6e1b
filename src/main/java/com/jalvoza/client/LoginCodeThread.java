/*
 * Runs LoginManager's login off the UI thread and posts the result code as the what of a
 * LoginHandler message. In LoginHandler, codes 200, 201 and 202 select the success, failure and
 * wrong-code branches.
 */
package com.jalvoza.client;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.jalvoza.andong.home.LoginManager;
import com.jalvoza.model.QueryResult;

class LoginCodeThread extends Thread {

	final LoginActivity activity;

	private final LoginHandler handler;

	private final Context context;

	private final View view;

	LoginCodeThread(LoginActivity activity, LoginHandler handler,
			Context context, View view) {
		this.activity = activity;
		this.handler = handler;
		this.context = context;
		this.view = view;
	}

	@Override
	public void run() {
		Message msg = handler.obtainMessage();
		QueryResult qResult = LoginManager.getInstance().login(context, view);
		// Only the result code is sent; msg.obj is left unset, so any message text in the result
		// does not reach the handler.
		msg.what = qResult.getResultCode();
		handler.sendMessage(msg);
	}

}
