/*
 * Main-thread side of lock-screen record loading: 0 shows the loading dialog, and 1 dismisses it
 * and, when items is non-null, sets a new LockListAdapter on trafficList.
 */
package com.jalvoza.client;

import android.os.Handler;
import android.os.Message;

import com.jalvoza.adapter.LockListAdapter;

class LockScreenHandler extends Handler {
	final GprsLockScreenActivity activity;

	LockScreenHandler(GprsLockScreenActivity a) {
		this.activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.loadingDialog.show();
			break;
		case 1:
			activity.loadingDialog.dismiss();
			if (activity.items != null) {
				activity.adapter = new LockListAdapter(activity.context, activity.items);
				activity.trafficList.setAdapter(activity.adapter);
			}
			break;
		default:
			break;
		}
	}
}
