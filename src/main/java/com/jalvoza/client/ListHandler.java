/*
 * Handles ListLoader status on the main thread: 0 shows the loading dialog, -1 shows a failure
 * toast and then runs the 100 branch, and 100 binds the adapter when items is non-null.
 */
package com.jalvoza.client;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ListHandler extends Handler {
	final GprsListActivity activity;

	ListHandler(GprsListActivity a) {
		this.activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.loadingDialog.show();
			break;
		case -1:
			activity.loadingDialog.dismiss();
			Toast.makeText(activity.getApplicationContext(), "加载失败.", Toast.LENGTH_SHORT).show();
			// falls through to show whatever was loaded
		case 100:
			activity.loadingDialog.dismiss();
			if (activity.items != null) {
				activity.bindAdapter();
			}
			break;
		default:
			break;
		}
	}
}
