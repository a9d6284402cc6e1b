/*
 * Applies the results of order operations to the order list screen by switching on msg.what. Every
 * handled code dismisses the loading dialog. Code 100 binds both the pending and completed order
 * lists and chooses which panels show, 101 shows the error panel with a reload button, and 110
 * shows the empty view. Codes 200 and 300 remove one row from the pending or completed list, and
 * 400 reloads all orders after a cancel. Codes 201 and 401 report failures with a toast. Unlisted
 * codes are ignored.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.jalvoza.andong.home.MyOrderManager;

@SuppressLint("HandlerLeak")
class MyOrderHandler extends Handler {
    final MallMyOrderActivity activity;

    MyOrderHandler(MallMyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                return;
            case 100:
                this.activity.loadingDialog.dismiss();
                MyOrderManager.getInstance().setupOrderListView(this.activity.context, this.activity.pendingOrders, (ListView) this.activity.findViewById(R.id.my_order_list));
                MyOrderManager.getInstance().setupOrderListView(this.activity.context, this.activity.completedOrders, (ListView) this.activity.findViewById(R.id.my_order_list_before));
                // Whether the empty view shows depends only on pendingOrders. It shows whenever
                // pendingOrders is empty, even if completedOrders has rows. In both branches the
                // order panel itself is visible.
                if (this.activity.pendingOrders.size() > 0) {
                    this.activity.findViewById(R.id.errormodule).setVisibility(View.GONE);
                    this.activity.findViewById(R.id.myorder).setVisibility(View.VISIBLE);
                    this.activity.findViewById(R.id.empty).setVisibility(View.GONE);
                    return;
                }
                this.activity.findViewById(R.id.errormodule).setVisibility(View.GONE);
                this.activity.findViewById(R.id.myorder).setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.empty).setVisibility(View.VISIBLE);
                return;
            case 101:
                this.activity.loadingDialog.dismiss();
                // A new reload listener is attached on each failure. Clicking the button calls
                // loadOrders on this handler's activity.
                this.activity.findViewById(R.id.btn_reload).setOnClickListener(new MyOrderReloadListener(this));
                this.activity.findViewById(R.id.errormodule).setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.myorder).setVisibility(View.GONE);
                return;
            case 110:
                this.activity.loadingDialog.dismiss();
                this.activity.findViewById(R.id.errormodule).setVisibility(View.GONE);
                this.activity.findViewById(R.id.myorder).setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.empty).setVisibility(View.VISIBLE);
                return;
            case 200:
                this.activity.loadingDialog.dismiss();
                // msg.obj carries the row index as text. For example, "2" removes the third
                // pending order. Because the parsed value is an int, the index overload of remove
                // is used, so it removes by position rather than by matching an object.
                this.activity.pendingOrders.remove(Integer.parseInt(String.valueOf(msg.obj)));
                MyOrderManager.getInstance().bindOrderList(this.activity.context, this.activity.pendingOrders, (ListView) this.activity.findViewById(R.id.my_order_list));
                this.activity.showToast("删除订单操作成功!");
                return;
            case 201:
                this.activity.loadingDialog.dismiss();
                this.activity.showToast("删除订单操作失败!");
                return;
            case 300:
                this.activity.loadingDialog.dismiss();
                // This uses the same index handling as code 200, applied to completedOrders and
                // the second list view.
                this.activity.completedOrders.remove(Integer.parseInt(String.valueOf(msg.obj)));
                MyOrderManager.getInstance().bindOrderList(this.activity.context, this.activity.completedOrders, (ListView) this.activity.findViewById(R.id.my_order_list_before));
                this.activity.showToast("删除订单操作成功!");
                return;
            case 400:
                this.activity.loadingDialog.dismiss();
                // After a cancel, the orders are fetched again through loadOrders rather than
                // edited in place.
                this.activity.loadOrders();
                this.activity.showToast("取消订单操作成功!");
                return;
            // Code 401 is the only case that reaches the lines after the switch, because the
            // default branch and every other case return first.
            case 401:
        }
        this.activity.loadingDialog.dismiss();
        this.activity.showToast("取消订单操作失败!");
    }
}
