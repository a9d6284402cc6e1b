/*
 * Each onFinish call starts its own thread running Tab3SyncRunnable, which reaches the activity
 * and handler through this starter.
 */
package com.jalvoza.client;

import android.os.Handler;

import com.jalvoza.model.OnFinishListener;

class Tab3TaskStarter implements OnFinishListener {

	final Tab3Activity activity;
	private final Handler handler;

	Tab3TaskStarter(Tab3Activity context, Handler handlerParam) {
		activity = context;
		handler = handlerParam;
	}

	@Override
	public void onFinish() {
		new Thread(new Tab3SyncRunnable(this, handler)).start();
	}

}
