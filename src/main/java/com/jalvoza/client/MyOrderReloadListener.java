/*
 * Retries loading the order list through the handler's activity when the error panel's reload
 * button is clicked.
 */
package com.jalvoza.client;

import android.view.View;

class MyOrderReloadListener implements View.OnClickListener {
    final MyOrderHandler handler;

    MyOrderReloadListener(MyOrderHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        this.handler.activity.loadOrders();
    }
}
