/*
 * Background task for the WLAN screen. It posts 100 to the activity's handler when menu xml is
 * cached in the INFO1_BUSINESS preferences, or else when WebApi.checkMenuUpdate returns true.
 * Otherwise nothing is posted, and exceptions are only printed.
 */
package com.jalvoza.client;

import android.content.SharedPreferences;
import android.os.Message;

import com.jalvoza.net2.WebApi;

class GprsWlanLoadTask implements Runnable {

	final GprsWlanActivity	activity;
	Message					m	= null;

	GprsWlanLoadTask(final GprsWlanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			final SharedPreferences settings = this.activity.context
					.getSharedPreferences(
							"INFO1_BUSINESS", 0);
			final String xml = settings.getString("xml", null);
			if (xml != null) {
				this.sendStatus(100);
			} else if (WebApi.checkMenuUpdate(this.activity.context)){
				this.sendStatus(100);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	public void sendStatus(final int status) {
		m = this.activity.handler.obtainMessage();
		m.what = status;
		this.activity.handler.sendMessage(m);
	}

}
