/*
 * Fills the order detail screen from results that OrderDetailThread posts. Code 0 means no content
 * and shows a toast. Code 1 carries one order's JSON in msg.obj, which is parsed into the labels
 * before the detail panel is shown. Code -1 shows the error panel with a reload button. The amount
 * labels combine the intent's ORDER_AMOUNT extra with the activity's orderAmount and discount
 * fields.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
class OrderDetailHandler extends Handler {
    final MallMyOrderDetailActivity activity;

    OrderDetailHandler(MallMyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Code 0 leaves both panels as they are; only the dialog and the toast change.
            case 0:
                this.activity.loadingDialog.dismiss();
                this.activity.showToast("暂无内容！");
                return;
            case 1:
                // Each getString throws if its key is missing, and any exception stops filling at
                // that field. The catch leaves the later labels unchanged.
                try {
                    // msg.obj is the first element of the response's order array, and
                    // String.valueOf gives its JSON text for parsing here. The title joins the
                    // intent's PRODUCT_NAME and SUMMARY around RELATE_NAME, separated by spaces.
                    // The first amount label shows ORDER_AMOUNT minus orderAmount plus discount.
                    // For example, 100 - 90 + 10 shows "￥ 20.0". The other two labels show
                    // discount and orderAmount as they are.
                    JSONObject detail = new JSONObject(String.valueOf(msg.obj));
                    ((TextView) this.activity.findViewById(R.id.PAYMENT_NAME)).setText(detail.getString("PAYMENT_NAME"));
                    ((TextView) this.activity.findViewById(R.id.RECEIVE_ADD)).setText(detail.getString("RECEIVE_ADD"));
                    ((TextView) this.activity.findViewById(R.id.SERIAL_NUMBER)).setText(detail.getString("SERIAL_NUMBER"));
                    ((TextView) this.activity.findViewById(R.id.RECEIVE_NAME)).setText(detail.getString("RECEIVE_NAME"));
                    ((TextView) this.activity.findViewById(R.id.ITEM_NUM)).setText("数量: " + detail.getString("ITEM_NUM"));
                    ((TextView) this.activity.findViewById(R.id.title)).setText(
                            this.activity.getIntent().getStringExtra("PRODUCT_NAME") + " " + detail.getString("RELATE_NAME") + " " + this.activity.getIntent().getStringExtra("SUMMARY"));
                    ((TextView) this.activity.findViewById(R.id.ORDER_AMOUNT_1)).setText("￥ " + String.valueOf(Double.parseDouble(this.activity.getIntent().getStringExtra("ORDER_AMOUNT")) - this.activity.orderAmount.doubleValue() + this.activity.discount.doubleValue()));
                    ((TextView) this.activity.findViewById(R.id.ORDER_AMOUNT_2)).setText("￥ " + String.valueOf(this.activity.discount));
                    ((TextView) this.activity.findViewById(R.id.ORDER_AMOUNT_3)).setText("￥ " + String.valueOf(this.activity.orderAmount));
                } catch (Exception localException2) {
                    ;
                }
                // The dialog is dismissed and the detail panel is shown whether or not parsing
                // finished.
                this.activity.loadingDialog.dismiss();
                this.activity.findViewById(R.id.errormodule).setVisibility(View.GONE);
                this.activity.findViewById(R.id.order_detail).setVisibility(View.VISIBLE);
                return;
            case -1:
                this.activity.loadingDialog.dismiss();
                // The reload listener repeats loadOrderDetail with the ORDER_NO extra from the
                // intent.
                this.activity.findViewById(R.id.btn_reload).setOnClickListener(new OrderDetailReloadListener(this));
                this.activity.findViewById(R.id.errormodule).setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.order_detail).setVisibility(View.GONE);
        }
    }
}
