/*
 * Reload button action: it shows the progress dialog and reloads orders for the activity's current
 * pageIndex, reaching the activity through the handler that built this listener.
 */
package com.jalvoza.client;

import android.view.View;

class MyOrderBusinessReloadListener implements View.OnClickListener {
	final MyOrderBusinessHandler handler;

	MyOrderBusinessReloadListener(MyOrderBusinessHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View view) {
		this.handler.activity.progressDialog3.show();
		this.handler.activity.loadOrders(this.handler.activity.pageIndex);
	}
}
