package com.jalvoza.client;

import android.view.View;

import com.jalvoza.andong.home.MyOrderManager;

class OrderPrimaryClickListener
  implements View.OnClickListener
{
  final MallMyOrderActivity activity;

  OrderPrimaryClickListener(MallMyOrderActivity paramMallMyOrderActivity)
  {
    this.activity = paramMallMyOrderActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    MyOrderManager.getInstance().selectFirstTab(this.activity.findContentView(), this.activity.pendingOrders);
  }
}
