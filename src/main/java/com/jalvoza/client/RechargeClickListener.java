/*
 * SortHandler attaches this to the phone-number label; a click only shows a toast saying recharge
 * for other customers is not supported.
 */
package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

class RechargeClickListener implements OnClickListener {
	final SortHandler handler;
	RechargeClickListener(SortHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.showToast("暂时不支持为其他客户充值流量！");
	}
}
