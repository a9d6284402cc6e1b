/*
 * Switches the order screen to tab one and sets pageIndex to 1. Only when orderList is still null
 * or empty does it toggle the query view, show progressDialog3 and call loadOrders; a filled list
 * is shown as it is, without a new request.
 */
package com.jalvoza.client;

import android.view.View;

import com.jalvoza.andong.home.AppMarketHelper;

class BusinessTypeOneClickListener implements View.OnClickListener {
	final MyOrderBusinessActivity activity;
	
	BusinessTypeOneClickListener(MyOrderBusinessActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.pageIndex = 1;
		AppMarketHelper.getInstance().showTab1(
				activity.findContentView());
		if (activity.orderList == null
				|| activity.orderList.size() == 0) {
			activity.querySalesView.toggleVisibility();
			activity.progressDialog3.show();
			activity.loadOrders(activity.pageIndex);
		}
	}
}
