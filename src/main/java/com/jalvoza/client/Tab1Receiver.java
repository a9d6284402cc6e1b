package com.jalvoza.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * TAB1_RECEIVER on the home tab: balance fetched or to fetch again, session lost, log-out,
 * dynamic module and weather loaded.
 */
class Tab1Receiver extends BroadcastReceiver {

	final Tab1Activity activity;

	Tab1Receiver(Tab1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String type = intent.getStringExtra("type");
		if (type == null) {
			return;
		}
		if (type.equals("getBalance") || type.equals("Session_Create")) {
			activity.bindBalance();
		} else if (type.equals("reBalance")) {
			activity.bindBalance();
			new Tab1LoadThread(activity, true).start();
		} else if (type.equals("Login") || type.equals("LoginFailed") || type.equals("Logout")) {
			activity.binder.resetBalance(activity.context, activity.view);
		} else if (type.equals("getDynamicModule")) {
			activity.binder.bindDynamicModule(activity.context, activity.view);
		} else if (type.equals("getWeather")) {
			activity.binder.bindWeatherPanel(activity.context, activity.view);
		}
	}
}
