/*
 * Row click handler that asks the user to confirm cancelling one order. It builds a confirmation
 * dialog that shows the order number and product name, wires its two buttons to
 * ConfirmCancelListener and CancelDialogDismissListener, and then shows it.
 */
package com.jalvoza.adapter;

import android.view.View;

import com.jalvoza.client.R;
import com.jalvoza.util.ShareDialog;

class CancelOrderListener implements View.OnClickListener {
	final OrderListAdapter owner;
	private final String orderNo ;
	private final String productName ;
	
	CancelOrderListener(OrderListAdapter owner, String orderNo, String productName){
		this.owner = owner ;
		this.orderNo = orderNo ;
		this.productName = productName ;
	}
	
	@Override
	public void onClick(View v) {
		// A new dialog is built on every click, using the owning adapter's context.
		ShareDialog dialog = ShareDialog.create(owner.context) ;
		dialog.setupLayout("提示", 0.85, R.layout.ui_dialog_confirm) ;
		dialog.setAlertMessage("您确认要取消订单？\n" 
				+ "订单号: " + orderNo + "\n"
				+ "产品名称:【" + productName + "】\n") ;
		dialog.setAdapter(null);		
		// confirm_btn1 sends the cancel broadcast; confirm_btn2 only dismisses the dialog.
		dialog.findViewById(R.id.confirm_btn1).setOnClickListener(new ConfirmCancelListener(this, orderNo, dialog));
		dialog.findViewById(R.id.confirm_btn2).setOnClickListener(new CancelDialogDismissListener(this, dialog));
		dialog.show() ;	
	}
}
