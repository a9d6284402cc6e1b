/*
 * Broadcast receiver for the floating-view service that branches on the intent action. A
 * data-ready action triggers checkData, and a "Logout" type clears the settings. A visibility
 * setting is saved to the "floatsetting" preferences. Connectivity changes refetch data when the
 * monitor shows no usage figure. Exceptions from checkData and from the connectivity checks are
 * swallowed.
 */
package com.jalvoza.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class FloatReceiver extends BroadcastReceiver {

	final FloatViewService service;

	FloatReceiver(FloatViewService service) {
		super();
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("CQMC_GPRS_NEWGETED_ACTOIN")) {
			try {
				service.checkData();
			}
			catch (Exception e) {

			}
		}
		if (intent.getAction().equals("TAB1_RECEIVER")) {
			"reBalance".equals(intent.getStringExtra("type"));
			if ("Logout".equals(intent.getStringExtra("type"))) {
				CqmcUtils.clearMySettings(context);
			}
		}

		if (intent.getAction().equals("FLOAT_RECEIVER")) {
			if ("floatVisibleSet".equals(intent.getStringExtra("type"))) {
				SharedPreferences sharedPreferences = context.getSharedPreferences("floatsetting", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putString("isfloat", intent.getStringExtra("isfloat"));
				editor.commit();
			}
		}

		if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
			try {
				ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo.State mobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
				NetworkInfo.State wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
				// Either mobile or Wi-Fi being connected is enough.
				if (mobile == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTED) {
					String usageNum = service.monitor.getText();
					// Refetches only when the monitor text is "-" or at most one character long;
					// for example "-" or "" triggers it, but "45%" does not.
					if (usageNum.equals("-") || usageNum.length() <= 1) {
						service.checkData();
					}
				}
			}
			catch (Exception e) {

			}
		}
	}
}
