package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.gprs.GprsDataStore;

/**
 * Posts 0 first, then maps the GprsDataStore.syncQuotaData result to a handler code: 100 gives 101, -1 gives
 * 102, -2 gives 1021, and anything else gives 103.
 */
class ForecastLoader implements Runnable {
	final GprsForecastActivity activity;
	Message message;

	ForecastLoader(GprsForecastActivity a) {
		this.activity = a;
		this.message = null;
	}

	public void postStatus(int code) {
		message = activity.handler.obtainMessage();
		message.what = code;
		activity.handler.sendMessage(message);
	}

	@Override
	public void run() {
		message = activity.handler.obtainMessage();
		message.what = 0;
		activity.handler.sendMessage(message);
		int code = GprsDataStore.getInstance().syncQuotaData(activity.context, 0);
		if (code == 100) {
			postStatus(101);
		} else if (code == -1) {
			postStatus(102);
		} else if (code == -2){
		    postStatus(1021);
		}else {
			postStatus(103);
		}
	}
}
