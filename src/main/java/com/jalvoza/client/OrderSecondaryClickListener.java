/*
 * Switches the order page to its second tab by passing the content view and completedOrders to
 * MyOrderManager.selectSecondTab.
 */
package com.jalvoza.client;

import android.view.View;

import com.jalvoza.andong.home.MyOrderManager;

class OrderSecondaryClickListener
  implements View.OnClickListener
{
  final MallMyOrderActivity activity;

  OrderSecondaryClickListener(MallMyOrderActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    MyOrderManager.getInstance().selectSecondTab(this.activity.findContentView(), this.activity.completedOrders);
  }
}
