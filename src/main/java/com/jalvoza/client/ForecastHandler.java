/*
 * Main-thread handler for forecast loading status: 0 shows the loading dialog, 101 dismisses it
 * and calls loadForecast, and 102, 1021 and 103 each dismiss it and show the same load-failure
 * toast.
 */
package com.jalvoza.client;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ForecastHandler extends Handler {
	final GprsForecastActivity activity;

	ForecastHandler(GprsForecastActivity a) {
		this.activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.loadingDialog.show();
			break;
		case 101:
			activity.loadingDialog.dismiss();
			activity.loadForecast();
			break;
		case 1021:
			activity.loadingDialog.dismiss();
			Toast.makeText(activity.context.getApplicationContext(), "流数数据加载失败.", Toast.LENGTH_SHORT).show();
			break;
		case 102:
			activity.loadingDialog.dismiss();
			Toast.makeText(activity.context.getApplicationContext(), "流数数据加载失败.", Toast.LENGTH_SHORT).show();
			break;
		case 103:
			activity.loadingDialog.dismiss();
			Toast.makeText(activity.context.getApplicationContext(), "流数数据加载失败.", Toast.LENGTH_SHORT).show();
			break;
		// Unknown codes are ignored and leave the dialog as it is.
		default:
			break;
		}
	}
}
