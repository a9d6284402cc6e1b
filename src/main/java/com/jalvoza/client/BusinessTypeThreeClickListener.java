/*
 * Switches the order screen to tab three and sets pageIndex to 3. Only when orderListTertiary is
 * null or empty does it show the progress dialog and call loadOrders with that index; otherwise
 * the cached list is shown without a new request.
 */
package com.jalvoza.client;

import android.view.View;

import com.jalvoza.andong.home.AppMarketHelper;

class BusinessTypeThreeClickListener implements View.OnClickListener {
	final MyOrderBusinessActivity activity;
	
	BusinessTypeThreeClickListener(MyOrderBusinessActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.pageIndex = 3;
		AppMarketHelper.getInstance().showTab3(
				activity.findContentView());
		if (activity.orderListTertiary == null
				|| activity.orderListTertiary.size() == 0) {
			activity.querySalesView.toggleVisibility();
			activity.progressDialog3.show();
			activity.loadOrders(activity.pageIndex);
		}
	}
}
