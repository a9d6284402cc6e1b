/*
 * Each onFinish call starts a fresh thread running Tab2SyncRunnable, which reaches the activity
 * and handler through this starter.
 */
package com.jalvoza.client;

import android.os.Handler;

import com.jalvoza.model.OnFinishListener;

class Tab2TaskStarter implements OnFinishListener {
	
	final Tab2NewActivity activity;
	private final Handler handler;

	Tab2TaskStarter(Tab2NewActivity context,Handler handlerParam) {
		activity = context;
		handler = handlerParam;
	}
	@Override
	public void onFinish() {
		new Thread(new Tab2SyncRunnable(this,handler)).start();
	}

}
