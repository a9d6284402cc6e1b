package com.jalvoza.adapter;

import android.content.Intent;
import android.view.View;

import com.jalvoza.util.ShareDialog;

/**
 * Sends an "order_delete" broadcast for one order row, then dismisses the dialog. Receivers get
 * the position as a string, not an int.
 */
class OrderDeleteListener implements View.OnClickListener {
	private final int position ;
	private final String orderNo ;
	private final String listType ;
	private final ShareDialog dialog ;
	
	final DeleteOrderClickListener owner;
	OrderDeleteListener(DeleteOrderClickListener owner, int position, String orderNo, 
			String listType, ShareDialog dialog){
		this.owner = owner ;
		this.position = position ;
		this.orderNo = orderNo ;
		this.listType = listType ;
		this.dialog = dialog ;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("CQMC_MALL_GETED_ACTOIN");  
		intent.putExtra("type", "order_delete");
		intent.putExtra("position", String.valueOf(position));
		intent.putExtra("ORDER_NO", orderNo);
		intent.putExtra("LIST_TYPE", listType);
		owner.parent.context.sendBroadcast(intent);
		dialog.dismiss() ;
	}
}
