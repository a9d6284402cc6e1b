/*
 * Confirm button of the cancel-order dialog: it broadcasts an order_cancel request carrying the
 * order number through the adapter's context, then closes the dialog.
 */
package com.jalvoza.adapter;

import android.content.Intent;
import android.view.View;

import com.jalvoza.util.ShareDialog;

class ConfirmCancelListener implements View.OnClickListener {
	private final String orderNo ;
	private final ShareDialog dialog ;
	
	final CancelOrderListener owner ;
	ConfirmCancelListener(CancelOrderListener owner, String orderNo, ShareDialog dialog){
		this.owner = owner ;
		this.orderNo = orderNo ;
		this.dialog = dialog ;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("CQMC_MALL_GETED_ACTOIN");  
		intent.putExtra("type", "order_cancel");
		intent.putExtra("ORDER_NO", orderNo);
		// The context is reached through CancelOrderListener's owning OrderListAdapter.
		owner.owner.context.sendBroadcast(intent);
		dialog.dismiss() ;		
	}
}
