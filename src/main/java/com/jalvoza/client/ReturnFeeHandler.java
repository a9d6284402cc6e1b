/*
 * Handles the codes that ReturnFeeQueryThread posts. Code 100 closes the loading dialog, has
 * ReturnFeeManager show activity.dataList and queues 400. Code -1 closes the dialog and shows the
 * error view. Code 400 checks querySmartsalesView's flag, and any other code does nothing.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.jalvoza.andong.home.ReturnFeeManager;

@SuppressLint("HandlerLeak")
class ReturnFeeHandler extends Handler {
	
	final ReturnFeeActivity activity;
	
	ReturnFeeHandler(ReturnFeeActivity activity) {
		this.activity = activity;
	}
	
	@SuppressLint("SimpleDateFormat")
	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 100:
			activity.loadingDialog.dismiss();
			ReturnFeeManager.getInstance().showReturnFeeList(activity.context, activity.getListView(), activity.dataList);
			Message msg2 = obtainMessage(400);
			sendMessage(msg2);
			break;
			
		case -1:
			activity.loadingDialog.dismiss();
			ReturnFeeManager.getInstance().showReturnFeeError(activity.context, activity.getListView());
			break;
			
		case 400:
			if (activity.querySmartsalesView.getQuerySSFlag()) {
				activity.querySmartsalesView.showSalesItems();
			} else {
				// Each poll increments pageIndex. From 0, polls at 0 to 3 repost after 500 ms and
				// the poll at 4 stops, so there are at most five checks over about 2 s.
				if (activity.pageIndex < 4) {
					Message msg3 = obtainMessage(400);
					sendMessageDelayed(msg3, 500);
				}
				activity.pageIndex++;
			}
			break;
		}
	}

}
