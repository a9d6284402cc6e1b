/*
 * Main-thread handler for the WLAN screen. On message 100 it loads the "WLAN" traffic card list
 * from GprsDataStore, wraps it in a new adapter and sets that on wlanListView. It ignores other
 * codes.
 */
package com.jalvoza.client;

import android.os.Handler;
import android.os.Message;

import com.jalvoza.adapter.TrafficCardSimpleAdapter;
import com.jalvoza.gprs.GprsDataStore;

class GprsWlanHandler extends Handler {

	final GprsWlanActivity	activity;

	GprsWlanHandler(final GprsWlanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 100:
			this.activity.wlanList = GprsDataStore.getInstance().getTcList(this.activity.context, "WLAN");
			this.activity.adapter = new TrafficCardSimpleAdapter(this.activity.context, this.activity.wlanList);
			this.activity.wlanListView.setAdapter(this.activity.adapter);
			break;
		}
	}
}
