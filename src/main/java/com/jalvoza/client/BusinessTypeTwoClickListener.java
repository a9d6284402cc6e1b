/*
 * Switches the order screen to tab two. Its load check looks at orderListSecondary, but the call
 * passes pageIndex 1 to loadOrders, the same value tab one uses. When that list already has
 * entries, nothing is reloaded.
 */
package com.jalvoza.client;

import android.view.View;

import com.jalvoza.andong.home.AppMarketHelper;

class BusinessTypeTwoClickListener implements View.OnClickListener {
	final MyOrderBusinessActivity activity;
	
	BusinessTypeTwoClickListener(MyOrderBusinessActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.pageIndex = 1;
		AppMarketHelper.getInstance().showTab2(
				activity.findContentView());
		if (activity.orderListSecondary == null
				|| activity.orderListSecondary.size() == 0) {
			activity.querySalesView.toggleVisibility();
			activity.progressDialog3.show();
			activity.loadOrders(activity.pageIndex);
		}
	}
}
