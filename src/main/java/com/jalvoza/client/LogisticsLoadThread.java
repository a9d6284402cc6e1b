/*
 * Loads the shipment tracking for one order on a worker thread. It encrypts the value from
 * getAppInfo and the order number with the key from WebApi.fetchMapKey, queries the portal, and on
 * code "100" rebuilds the activity's logisticsList from materials_list, writing carrier and
 * waybill labels on the UI thread. The outcome goes to the LogisticsHandler as 1 (loaded), 0 (any
 * other code) or -1 (request or parse failure).
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Message;
import android.widget.TextView;

import com.jalvoza.net2.WebApi;
import com.jalvoza.net2.AesCrypto;
import com.jalvoza.net2.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class LogisticsLoadThread extends Thread
{
  final MallLogisticsActivity activity;
  private final LogisticsHandler handler;
  private final String orderNo;

  LogisticsLoadThread(MallLogisticsActivity activity, LogisticsHandler handler, String orderNo)
  {
    this.activity = activity;
    this.handler = handler;
    this.orderNo = orderNo;
  }

  @Override
  @SuppressLint({"SimpleDateFormat"})
  public void run()
  {
    // One Message is obtained up front and sent on whichever path ends the run.
    Message msg = this.handler.obtainMessage();
    String response;
    try
    {
      String encryptedTelnum = AesCrypto.encrypt(this.activity.getAppInfo(this.activity.context), WebApi.fetchMapKey(this.activity.context));
      String encryptedOrderNo = AesCrypto.encrypt(this.orderNo, WebApi.fetchMapKey(this.activity.context));
      String url = "http://portal.example/mobile/pagehandler.jsp?listener=getMaterialsInfo" + "&app_contact_telnum=" + encryptedTelnum + "&app_order_no=" + encryptedOrderNo;
      response = HttpUtil.httpGet(this.activity.context, url, 20000, "UTF-8", true);
      // A "-1" response and any exception while encrypting or fetching both end in -1 without
      // touching logisticsList.
      if (response.equals("-1"))
      {
        msg.what = -1;
        this.handler.sendMessage(msg);
        return;
      }
    }
    catch (Exception localException1)
    {
      msg.what = -1;
      this.handler.sendMessage(msg);
      return;
    }
    try
    {
      JSONObject result = new JSONObject(response);
      if (result.getString("code").equals("100"))
      {
        JSONArray materials = (JSONArray)result.get("materials_list");
        ArrayList logisticsList = new ArrayList();
        // The list is replaced on the activity before it is filled, so the handler reads the rows
        // added here when it gets message 1.
        this.activity.logisticsList = logisticsList;
        for (int i = 0; i < materials.length(); i++)
        {
          JSONObject material = materials.getJSONObject(i);
          HashMap item = new HashMap();
          item.put("type", "order_logistics");
          item.put("ACTION_DESC", material.getString("ACTION_DESC"));
          item.put("PROC_TIMESTMP", material.getString("PROC_TIMESTMP"));
          item.put("DESC", material.getString("DESC"));
          final String expressCompany = material.getString("EXPRESS_COMPANY");
          final String expressId = material.getString("EXPRESS_ID");
          // Views may only be changed on the UI thread; the labels are set once per material, so
          // the last material with a non-empty carrier or waybill is the one left shown.
          this.activity.runOnUiThread(new Runnable() {
            public void run() {
              if ((expressCompany != null) && (!expressCompany.equals("")))
                ((TextView)activity.findViewById(R.id.EXPRESS_COMPANY)).setText("承运人: " + expressCompany);
              if ((expressId != null) && (!expressId.equals("")))
                ((TextView)activity.findViewById(R.id.EXPRESS_ID)).setText("运单号: " + expressId);
            }
          });
          this.activity.logisticsList.add(item);
        }
        msg.what = 1;
        this.handler.sendMessage(msg);
        return;
      }
      msg.what = 0;
      this.handler.sendMessage(msg);
    }
    catch (Exception localException2)
    {
      // Sending is wrapped again so a failure here is swallowed instead of ending the thread with
      // an exception.
      try
      {
        msg.what = -1;
        this.handler.sendMessage(msg);
      }
      catch (Exception localException3)
      {
      }
    }
  }
}
