/*
 * Background loader for the sort screen that reports to the activity's handler through message
 * codes. It first fetches the payment page and posts -1 for a "-1" reply, or 101 with the returned
 * id as obj. It then posts 100 when menu xml is cached or a menu update check succeeds. Any
 * exception posts -1.
 */
package com.jalvoza.client;

import android.content.SharedPreferences;
import android.os.Message;

import com.jalvoza.net2.WebApi;

class GprsSortLoadTask implements Runnable{

	final GprsSortActivity activity;
	Message m = null;

	GprsSortLoadTask(final GprsSortActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			final SharedPreferences settings = this.activity.context
					.getSharedPreferences(
							"INFO1_BUSINESS", 0);
			final String xml = settings.getString("xml", null);

			final String userId = WebApi.fetchPaymentPage(this.activity.context);
			if (userId.equals("-1")) {
				this.sendStatus(-1);
			} else {
				m = this.activity.handler.obtainMessage();
				m.what = 101;
				m.obj = userId;
				this.activity.handler.sendMessage(m);
			}

			if (xml != null) {
				this.sendStatus(100);
			} else if (WebApi.checkMenuUpdate(this.activity.context)){
				this.sendStatus(100);
			}
		} catch (final Exception e) {
			this.sendStatus(-1);
		}
	}

	/**
	 * Posts a message whose what is the status code, with no obj attached; the field m is
	 * overwritten on each post.
	 */
	public void sendStatus(final int status) {
		m = this.activity.handler.obtainMessage();
		m.what = status;
		this.activity.handler.sendMessage(m);
	}

}
