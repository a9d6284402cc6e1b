/*
 * Reacts to "BUSINESSSP" broadcasts. It first shows a loading dialog kept on the activity as
 * pendingDialog, then reads the order fields from the intent extras. It asks the activity to
 * cancel the business through loadBusiness only when the "listener" extra equals "Cancel".
 */
package com.jalvoza.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvoza.util.LoadingDialog;

class CancelBusinessReceiver extends BroadcastReceiver {
	final MyOrderBusinessActivity activity;
	
	CancelBusinessReceiver(MyOrderBusinessActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context ctx, Intent intent) {
		String action = intent.getAction();
		// Assumes the intent carries an action string; broadcasts with any other action are
		// ignored.
		if (action.equals("BUSINESSSP")) {
			activity.pendingDialog = LoadingDialog.create(ctx);
			activity.pendingDialog.setMessage("正在取消业务...");
			activity.pendingDialog.show();
			String ps = intent.getStringExtra("listener");
			String suitableOrderId = intent.getStringExtra("sp_id");
			String bizId = intent.getStringExtra("biz_id");
			String domStype = intent.getStringExtra("biz_type");
			// orderNo comes from the "deal_type" extra and dealDescription from "domain";
			// loadBusiness receives them in this position order.
			String orderNo = intent.getStringExtra("deal_type");
			String dealDescription = intent.getStringExtra("domain");
			if ("Cancel".equals(ps)) {
				// 办理取消业务
				activity.loadBusiness(suitableOrderId, bizId, domStype, orderNo,
						dealDescription);

			}

		}

	}
}
