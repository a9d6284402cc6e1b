/*
 * Queries return-fee records in the background, passing the current dataList. Code 100 swaps in
 * the returned items before the code is posted as what, so ReturnFeeHandler's 100 branch shows
 * them. Any other code leaves dataList untouched.
 */
package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.andong.home.ReturnFeeManager;
import com.jalvoza.model.QueryResult;

class ReturnFeeQueryThread extends Thread {
	
	final ReturnFeeActivity activity;
	
	private final ReturnFeeHandler handler;
	
	ReturnFeeQueryThread (ReturnFeeActivity activity, ReturnFeeHandler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		
		Message msg = handler.obtainMessage();
		QueryResult result = ReturnFeeManager.getInstance().queryReturnFeeRecords(activity.context, activity.dataList);
		
		if (result.getResultCode() == 100) {
			activity.dataList = result.getItems();
		}
		
		msg.what = result.getResultCode();
		handler.sendMessage(msg);
	}
	
}
