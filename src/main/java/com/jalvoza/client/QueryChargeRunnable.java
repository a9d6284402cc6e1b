/*
 * Fetches the payment page and reports the result to the activity's handler. When the code tag
 * inside the body tag is "100", it sends message 99 with the full response in obj. Otherwise it
 * sends message 98, which is also sent when parsing throws.
 */
package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.net2.WebApi;

class QueryChargeRunnable implements Runnable {

	final ChargeActivity activity;
	
	QueryChargeRunnable(final ChargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.handler.obtainMessage();
		final String response = WebApi.fetchPaymentPage(activity.context);
		try {
			final String body = WebApi.extractTag("body", response);
			final String code = WebApi.extractTag("code", body);
			if (code.equals("100")) {
				final Message msg = activity.handler.obtainMessage();
				msg.what = 99;
				msg.obj = response;
				activity.handler.sendMessage(msg);
			} else {
				final Message msg = activity.handler.obtainMessage();
				msg.what = 98;
				activity.handler.sendMessage(msg);
			}
		} catch (final Exception e) {
			final Message msg = activity.handler.obtainMessage();
			msg.what = 98;
			activity.handler.sendMessage(msg);
		}
	}

}
