/*
 * Loads the service list on a background thread into activity.items, posting 0 first and then 100
 * only for a non-empty list; null, an empty list or any exception posts -1.
 */
package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.gprs.GprsDataStore;

class ListLoader implements Runnable {
	final GprsListActivity activity;
	Message message;

	ListLoader(GprsListActivity a) {
		this.activity = a;
		this.message = null;
	}

	@Override
	public void run() {
		try {
			postStatus(0);
			activity.items = GprsDataStore.getInstance().getServiceList(activity.activity, activity.activity.queryType);
			if(activity.items == null){
				postStatus(-1);
			}else if(activity.items.size() > 0){
				postStatus(100);
			}else{
				postStatus(-1);
			}
		} catch (Exception localException) {
			postStatus(-1);
		}
	}

	public void postStatus(int code) {
		message = activity.handler.obtainMessage();
		message.what = code;
		activity.handler.sendMessage(message);
	}
}
