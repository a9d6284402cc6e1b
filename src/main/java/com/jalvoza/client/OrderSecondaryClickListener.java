package com.jalvoza.client;

import android.view.View;

import com.jalvoza.andong.home.MyOrderManager;

class OrderSecondaryClickListener
  implements View.OnClickListener
{
  final MallMyOrderActivity activity;

  OrderSecondaryClickListener(MallMyOrderActivity paramMallMyOrderActivity)
  {
    this.activity = paramMallMyOrderActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    MyOrderManager.getInstance().selectSecondTab(this.activity.findContentView(), this.activity.completedOrders);
  }
}
