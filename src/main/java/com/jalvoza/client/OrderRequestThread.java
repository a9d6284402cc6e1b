/*
 * Calls AppMarketHelper.requestVerify on a background thread with the user, token, order, store
 * and source captured at construction. It then posts the result code as what and the result
 * message as obj to queryHandler.
 */
package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.andong.home.AppMarketHelper;
import com.jalvoza.model.QueryResult;

class OrderRequestThread extends Thread {
	final MyOrderBusinessActivity activity;
	private final String userId;
	private final String token;
	private final String orderId;
	private final String storeId;
	private final String source;

	OrderRequestThread(MyOrderBusinessActivity activity,
			String userId, String token, String orderId,
			String storeId, String source) {
		this.activity = activity;
		this.userId = userId;
		this.token = token;
		this.orderId = orderId;
		this.storeId = storeId;
		this.source = source;
	}

	@Override
	public void run() {
		Message message = this.activity.queryHandler.obtainMessage();
		QueryResult result = AppMarketHelper.getInstance().requestVerify(
				this.activity.hostContext, this.userId, this.token,
				this.orderId, this.storeId, this.source);
		// The code is passed through unchanged, so it only has an effect if the receiving handler
		// has a case for it, such as 103 or 300 in MyOrderBusinessHandler.
		message.what = result.getResultCode();
		message.obj = result.getMessage();
		this.activity.queryHandler.sendMessage(message);
	}
}
