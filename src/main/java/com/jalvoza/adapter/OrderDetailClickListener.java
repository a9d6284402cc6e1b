/*
 * Opens MallMyOrderDetailActivity for one order row of OrderListAdapter. Most fields are captured
 * when the row is bound. The amount is instead read from parent.items by position when the click
 * happens and normalized to two decimals. All values go into Intent extras before openActivityWith
 * is called.
 */
package com.jalvoza.adapter;

import android.content.Intent;
import android.view.View;

import java.text.DecimalFormat;
import java.text.ParseException;

class OrderDetailClickListener implements View.OnClickListener {

    final OrderListAdapter parent;

    private final String summary;

    private final String orderStatus;

    private final String orderNo;

    private final String productImg;

    private final String productName;

    private final int position;

    OrderDetailClickListener(OrderListAdapter parent, String orderNo, String orderStatus, String productImg, String summary, String productName, int position) {
        this.parent = parent;
        this.orderNo = orderNo;
        this.orderStatus = orderStatus;
        this.productImg = productImg;
        this.summary = summary;
        this.productName = productName;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        // 订单编号
        intent.putExtra("ORDER_NO", this.orderNo);
        // 订单状态
        intent.putExtra("ORDER_STATUS", this.orderStatus);
        // 商品图片
        intent.putExtra("PRODUCT_IMG", this.productImg);
        // 描述
        intent.putExtra("SUMMARY", this.summary);
        // 商品名称
        intent.putExtra("PRODUCT_NAME", this.productName);
        // 订单总金额
        DecimalFormat df = new DecimalFormat("0.00");
        // The amount is parsed and then reformatted with the 0.00 pattern, so "12.5" becomes
        // "12.50" and "3" becomes "3.00". Text that does not start with a number throws
        // ParseException, which is swallowed; the ORDER_AMOUNT extra is then left out and the
        // screen still opens.
        try {
            intent.putExtra("ORDER_AMOUNT", df.format(df.parse((String) parent.items.get(position).get("ORDER_AMOUNT"))));
        } catch (ParseException e) {
        }

        parent.openActivityWith(parent.context,
                intent,
                "com.jalvoza.client",
                "com.jalvoza.client.MallMyOrderDetailActivity",
                "1");
    }
}
