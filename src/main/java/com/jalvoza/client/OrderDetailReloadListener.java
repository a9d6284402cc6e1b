/*
 * When the error panel's reload button is clicked, reruns loadOrderDetail for the ORDER_NO extra
 * of the activity's intent.
 */
package com.jalvoza.client;

import android.view.View;

class OrderDetailReloadListener implements View.OnClickListener {
    final OrderDetailHandler handler;

    OrderDetailReloadListener(OrderDetailHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        this.handler.activity.loadOrderDetail(this.handler.activity.getIntent().getStringExtra("ORDER_NO"));
    }
}
