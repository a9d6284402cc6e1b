/*
 * Sends a delete request for one order through MyOrderManager.sendOrderRequest with the order
 * number and list type on a worker thread, then reports the result code to MyOrderHandler as
 * msg.what.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Message;

import com.jalvoza.andong.home.MyOrderManager;
import com.jalvoza.model.QueryResult;

class OrderDeleteThread extends Thread
{
  final MallMyOrderActivity activity;
  private final MyOrderHandler handler;
  private final String orderNo;
  private final String listType;
  private final String position;

  OrderDeleteThread(MallMyOrderActivity activity, MyOrderHandler handler, String orderNo, String listType, String position)
  {
    this.activity = activity;
    this.handler = handler;
    this.orderNo = orderNo;
    this.listType = listType;
    this.position = position;
  }

  @Override
  @SuppressLint({"SimpleDateFormat"})
  public void run()
  {
    Message localMessage = this.handler.obtainMessage();
    QueryResult localQueryResult = MyOrderManager.getInstance().sendOrderRequest(this.activity.context, this.orderNo, this.listType);
    localMessage.what = localQueryResult.getResultCode();
    // For codes 200 and 300 the list position received from the broadcast is attached as obj; any
    // other code sends no obj.
    if ((localQueryResult.getResultCode() == 200) || (localQueryResult.getResultCode() == 300))
      localMessage.obj = String.valueOf(this.position);
    this.handler.sendMessage(localMessage);
  }
}
