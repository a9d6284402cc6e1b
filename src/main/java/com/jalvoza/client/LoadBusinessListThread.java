/*
 * Loads privilege data for the order screen off the main thread and sends the result code to
 * queryHandler. Type 1 fills orderList and orderListSecondary from one query. Type 3 fills
 * orderListTertiary. Any other type sends no message at all.
 */
package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.andong.home.AppMarketHelper;
import com.jalvoza.model.QueryResult;

class LoadBusinessListThread extends Thread {
	final MyOrderBusinessActivity activity;
	
	private final int type;

	LoadBusinessListThread(MyOrderBusinessActivity activity, int type) {
		super();
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void run() {
		// The lists are assigned on this worker thread before the message is sent, so they are
		// already set when the handler reacts to the message.
		Message message = activity.queryHandler.obtainMessage();
		if(type == 1){
			QueryResult queryResult = AppMarketHelper
					.getInstance().loadPrivileges(
							activity.hostContext, 1);
			activity.orderList = queryResult.getItems();
			activity.orderListSecondary = queryResult.getExtraItems();
			message.what = queryResult.getResultCode();
			activity.queryHandler.sendMessage(message);
		} else if(type == 3){
			QueryResult queryResult = AppMarketHelper
					.getInstance().loadPrivileges(
							activity.hostContext, 3);
			activity.orderListTertiary = queryResult.getItems();
			message.what = queryResult.getResultCode();
			activity.queryHandler.sendMessage(message);
		}
	}
}
