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
    Message localMessage = this.handler.obtainMessage();
    String str6;
    try
    {
      String str1 = AesCrypto.encrypt(this.activity.getAppInfo(this.activity.context), WebApi.fetchMapKey(this.activity.context));
      String str2 = AesCrypto.encrypt(this.orderNo, WebApi.fetchMapKey(this.activity.context));
      String str5 = "http://portal.example/mobile/pagehandler.jsp?listener=getMaterialsInfo" + "&app_contact_telnum=" + str1 + "&app_order_no=" + str2;
      str6 = HttpUtil.httpGet(this.activity.context, str5, 20000, "UTF-8", true);
      if (str6.equals("-1"))
      {
        localMessage.what = -1;
        this.handler.sendMessage(localMessage);
        return;
      }
    }
    catch (Exception localException1)
    {
      localMessage.what = -1;
      this.handler.sendMessage(localMessage);
      return;
    }
    try
    {
      JSONObject localJSONObject = new JSONObject(str6);
      if (localJSONObject.getString("code").equals("100"))
      {
        JSONArray localJSONArray = (JSONArray)localJSONObject.get("materials_list");
        ArrayList localArrayList = new ArrayList();
        this.activity.logisticsList = localArrayList;
        for (int i = 0; i < localJSONArray.length(); i++)
        {
          JSONObject localJSONObject5 = localJSONArray.getJSONObject(i);
          HashMap localHashMap = new HashMap();
          localHashMap.put("type", "order_logistics");
          localHashMap.put("ACTION_DESC", localJSONObject5.getString("ACTION_DESC"));
          localHashMap.put("PROC_TIMESTMP", localJSONObject5.getString("PROC_TIMESTMP"));
          localHashMap.put("DESC", localJSONObject5.getString("DESC"));
          final String str11 = localJSONObject5.getString("EXPRESS_COMPANY");
          final String str12 = localJSONObject5.getString("EXPRESS_ID");
          this.activity.runOnUiThread(new Runnable() {
            public void run() {
              if ((str11 != null) && (!str11.equals("")))
                ((TextView)activity.findViewById(R.id.EXPRESS_COMPANY)).setText("承运人: " + str11);
              if ((str12 != null) && (!str12.equals("")))
                ((TextView)activity.findViewById(R.id.EXPRESS_ID)).setText("运单号: " + str12);
            }
          });
          this.activity.logisticsList.add(localHashMap);
        }
        localMessage.what = 1;
        this.handler.sendMessage(localMessage);
        return;
      }
      localMessage.what = 0;
      this.handler.sendMessage(localMessage);
    }
    catch (Exception localException2)
    {
      try
      {
        localMessage.what = -1;
        this.handler.sendMessage(localMessage);
      }
      catch (Exception localException3)
      {
      }
    }
  }
}
