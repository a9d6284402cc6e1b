package com.jalvoza.client;

import android.view.View;

class ReloadClickListener2 implements View.OnClickListener {
	final MyOrderHandler2 handler;

	ReloadClickListener2(MyOrderHandler2 handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View view) {
		// Reloads the current page; the handler dismisses this dialog when the result arrives.
		this.handler.activity.progressDialog3.show();
		this.handler.activity.loadOrders(this.handler.activity.pageIndex);
	}
}
