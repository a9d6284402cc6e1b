/*
 * Loads the user's orders through MyOrderManager.loadMyOrders on a worker thread, stores the main
 * items as pendingOrders and the extra items as completedOrders on the activity, and then sends
 * the result code to MyOrderHandler.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Message;

import com.jalvoza.andong.home.MyOrderManager;
import com.jalvoza.model.QueryResult;

class OrderInfoLoadThread extends Thread
{
  final MallMyOrderActivity activity;
  private final MyOrderHandler handler;

  OrderInfoLoadThread(MallMyOrderActivity activity, MyOrderHandler handler)
  {
    this.activity = activity;
    this.handler = handler;
  }

  @Override
  @SuppressLint({"SimpleDateFormat"})
  public void run()
  {
    Message localMessage = this.handler.obtainMessage();
    MyOrderManager localMyOrderManager = MyOrderManager.getInstance();
    QueryResult localQueryResult = localMyOrderManager.loadMyOrders(this.activity.context);
    // Both lists are assigned before the message is sent, so the handler sees them when it runs.
    this.activity.pendingOrders = localQueryResult.getItems();
    this.activity.completedOrders = localQueryResult.getExtraItems();
    localMessage.what = localQueryResult.getResultCode();
    this.handler.sendMessage(localMessage);
  }
}
