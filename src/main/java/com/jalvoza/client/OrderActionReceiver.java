package com.jalvoza.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OrderActionReceiver extends BroadcastReceiver
{
  final MallMyOrderActivity activity;

  OrderActionReceiver(MallMyOrderActivity paramMallMyOrderActivity)
  {
    this.activity = paramMallMyOrderActivity;
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    if (paramIntent.getAction().equals("CQMC_MALL_GETED_ACTOIN"))
    {
      if (paramIntent.getStringExtra("type").equals("order_delete"))
      {
        this.activity.loadingDialog.show();
        this.activity.deleteOrder(paramIntent.getStringExtra("ORDER_NO"), paramIntent.getStringExtra("LIST_TYPE"), paramIntent.getStringExtra("position"));
      }
    }
    else
      return;
    if (paramIntent.getStringExtra("type").equals("order_cancel"))
    {
      this.activity.loadingDialog.show();
      this.activity.cancelOrder(paramIntent.getStringExtra("ORDER_NO"));
    }
  }
}
