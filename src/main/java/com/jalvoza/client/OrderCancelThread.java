/*
 * Runs MyOrderManager's queryOrderStatus for one order on a worker thread and sends its result
 * code, unchanged, as msg.what to the order page's MyOrderHandler; the message carries no obj.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Message;

import com.jalvoza.andong.home.MyOrderManager;
import com.jalvoza.model.QueryResult;

class OrderCancelThread extends Thread
{
  final MallMyOrderActivity activity;
  private final MyOrderHandler handler;
  private final String orderNo;

  OrderCancelThread(MallMyOrderActivity activity, MyOrderHandler handler, String orderNo)
  {
    this.activity = activity;
    this.handler = handler;
    this.orderNo = orderNo;
  }

  @Override
  @SuppressLint({"SimpleDateFormat"})
  public void run()
  {
    Message localMessage = this.handler.obtainMessage();
    QueryResult localQueryResult = MyOrderManager.getInstance().queryOrderStatus(this.activity.context, this.orderNo);
    localMessage.what = localQueryResult.getResultCode();
    this.handler.sendMessage(localMessage);
  }
}
