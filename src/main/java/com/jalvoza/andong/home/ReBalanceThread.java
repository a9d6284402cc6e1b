/*
 * Runs on its own thread to broadcast a TAB1_RECEIVER intent of type reBalance, carrying the
 * owner's channel value and saved session 1, and then finishes the screen. The context must be an
 * Activity, because run casts it in order to finish it.
 */
package com.jalvoza.andong.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalvoza.net2.WebApi;

class ReBalanceThread extends Thread {
	final LoginManager owner;
	private final Context context;

	ReBalanceThread(final LoginManager owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void run() {
		Intent intent = new Intent("TAB1_RECEIVER");
		intent.putExtra("type", "reBalance");
		intent.putExtra("telno", owner.getChannel(context));
		intent.putExtra("session", WebApi.getSavedSession(context, 1));
		context.sendBroadcast(intent);
		((Activity) context).finish();
	}
}
