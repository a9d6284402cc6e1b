/*
 * Fetches the order count off the UI thread. Only when the first result element is 0 and the
 * second is not 0 does it post the second element as text, with code 504, to uiHandler, which
 * shows it in orderCountText.
 */
package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.client.mall.MallDataManager;

class MallDataThread implements Runnable {

	final MallActivity activity;

	MallDataThread(MallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String[] result = MallDataManager.getInstance(activity.mallView)
				.fetchOrderCount(activity.activity);
		String count = result[1];
		if (result[0].equals("0") && !result[1].equals("0")) {
			Message msg = activity.uiHandler.obtainMessage();
			msg.what = 504;
			msg.obj = count;
			activity.uiHandler.sendMessage(msg);
		}
	}

}
