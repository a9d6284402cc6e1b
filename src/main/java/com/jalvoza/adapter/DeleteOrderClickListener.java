/*
 * Asks for confirmation before deleting an order from an OrderListAdapter row. On click it builds
 * a ShareDialog whose message names the order number and product. The first button goes to
 * OrderDeleteListener with the position, order number, list type and dialog, and the second goes
 * to DismissDialogListener.
 */
package com.jalvoza.adapter;

import android.view.View;
import android.widget.BaseAdapter;

import com.jalvoza.client.R;
import com.jalvoza.util.ShareDialog;

class DeleteOrderClickListener implements View.OnClickListener {

    final OrderListAdapter parent;

    private final String productName;

    private final String orderNo;

    private final String listType;

    private final int position;

    DeleteOrderClickListener(OrderListAdapter parent, String ORDER_NO, String PRODUCT_NAME, int position, String listType) {
        this.parent = parent;
        this.orderNo = ORDER_NO;
        this.productName = PRODUCT_NAME;
        this.position = position;
        this.listType = listType;
    }

    @Override
    public void onClick(View v) {
        ShareDialog dialog = ShareDialog.create(parent.context);
        dialog.setupLayout("提示", 0.85, R.layout.ui_dialog_confirm);
        // The message has three lines. For example, order number A1 and product Foo give the
        // question, "订单号: A1" and "产品名称:【Foo】"; a null field prints as null.
        dialog.setAlertMessage("您确认要永久删除订单？" + "\n订单号: " + this.orderNo + "\n产品名称:【" +
                this.productName +
                "】\n");
        dialog.setAdapter((BaseAdapter) null);
        dialog.findViewById(R.id.confirm_btn1).setOnClickListener(new OrderDeleteListener(this, position, this.orderNo, this.listType, dialog));
        dialog.findViewById(R.id.confirm_btn2).setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();
    }

}
