/*
 * Listens for order broadcasts on its own action and, after showing the loading dialog, passes a
 * delete request with order number, list type and position to deleteOrder, or a cancel request
 * with the order number to cancelOrder, chosen by the type extra.
 */
package com.jalvoza.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OrderActionReceiver extends BroadcastReceiver
{
  final MallMyOrderActivity activity;

  OrderActionReceiver(MallMyOrderActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    if (intent.getAction().equals("CQMC_MALL_GETED_ACTOIN"))
    {
      if (intent.getStringExtra("type").equals("order_delete"))
      {
        this.activity.loadingDialog.show();
        this.activity.deleteOrder(intent.getStringExtra("ORDER_NO"), intent.getStringExtra("LIST_TYPE"), intent.getStringExtra("position"));
      }
    }
    else
      return;
    if (intent.getStringExtra("type").equals("order_cancel"))
    {
      this.activity.loadingDialog.show();
      this.activity.cancelOrder(intent.getStringExtra("ORDER_NO"));
    }
  }
}
