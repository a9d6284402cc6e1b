/*
 * Opens MallLogisticsActivity for one order row of OrderListAdapter. The values are captured when
 * getView binds the row. On click they are copied into Intent extras and handed, with the target
 * package and class, to the adapter's openActivityWith.
 */
package com.jalvoza.adapter;

import android.content.Intent;
import android.view.View;

class LogisticsClickListener implements View.OnClickListener {

    final OrderListAdapter parent;

    private final String summary;

    private final String orderNo;

    private final String productImg;

    private final String productName;

    LogisticsClickListener(OrderListAdapter parent, String orderNo, String productImg, String summary, String productName) {
        this.parent = parent;
        this.orderNo = orderNo;
        this.productImg = productImg;
        this.summary = summary;
        this.productName = productName;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        // 订单编号
        intent.putExtra("ORDER_NO", this.orderNo);
        // 商品图片
        intent.putExtra("PRODUCT_IMG", this.productImg);
        // 描述
        intent.putExtra("SUMMARY", this.summary);
        // 商品名称
        intent.putExtra("PRODUCT_NAME", this.productName);

        // The extra keys match the ones OrderDetailClickListener sets, except that ORDER_STATUS
        // and ORDER_AMOUNT are not sent.
        parent.openActivityWith(parent.context,
                intent,
                "com.jalvoza.client",
                "com.jalvoza.client.MallLogisticsActivity",
                "1");
    }
}
