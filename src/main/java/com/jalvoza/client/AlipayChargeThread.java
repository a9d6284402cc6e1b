/*
 * Fetches a charging result on a background thread through WebApi.fetchSmartMarket and, unless the
 * result is "-1", posts it to the activity's payTask handler as message 200 with the string as
 * obj.
 */
package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.net2.WebApi;

class AlipayChargeThread extends Thread
{
  final AlipayMobileActivity activity;

  AlipayChargeThread(AlipayMobileActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    Message localMessage = this.activity.payTask.obtainMessage();
    String str = WebApi.fetchSmartMarket(this.activity.context, "Charging");
    if (!str.equals("-1"))
    {
      localMessage.what = 200;
      localMessage.obj = str;
      this.activity.payTask.sendMessage(localMessage);
    }
  }
}
