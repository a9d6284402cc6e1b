/*
 * Switches the order page to its first tab by passing the content view and pendingOrders to
 * MyOrderManager.selectFirstTab.
 */
package com.jalvoza.client;

import android.view.View;

import com.jalvoza.andong.home.MyOrderManager;

class OrderPrimaryClickListener
  implements View.OnClickListener
{
  final MallMyOrderActivity activity;

  OrderPrimaryClickListener(MallMyOrderActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    MyOrderManager.getInstance().selectFirstTab(this.activity.findContentView(), this.activity.pendingOrders);
  }
}
