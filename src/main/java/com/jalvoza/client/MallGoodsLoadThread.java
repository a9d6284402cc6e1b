package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Message;

import com.jalvoza.net2.WebApi;
import com.jalvoza.net.Logger;
import com.jalvoza.net2.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MallGoodsLoadThread extends Thread
{
  final MallActivity activity;

  MallGoodsLoadThread(MallActivity activity)
  {
    this.activity = activity;
  }

  @Override
  @SuppressLint({"SimpleDateFormat"})
  public void run()
  {
    this.activity.hasMore = true;
    Message localMessage1 = this.activity.uiHandler.obtainMessage();
    if (!WebApi.isNetworkConnected(this.activity.activity))
    {
      localMessage1.what = -1;
      this.activity.uiHandler.sendMessage(localMessage1);
      return;
    }
    String str1 = "{\"brand\":\"" + this.activity.filterName + "\",\"price\":\"" + this.activity.filterCode + "\",\"type\":\"" + this.activity.filterValue + "\",\"cpu\":\"" + this.activity.filterTag + "\",\"screen_size\":\"" + this.activity.filterExtra + "\",\"camera\":\"" + this.activity.filterLabel + "\"}";
    String str2 = "http://203.0.113.7:50008/appservice/appLocalITF/ITF_EMP_GOODS_QUERY.jsp?" + String.valueOf(this.activity.buildRequestParams()) + "&app_contact_telnum=" + WebApi.getTelno(this.activity.activity);
    if (!this.activity.loading)
    {
      Message localMessage2 = this.activity.uiHandler.obtainMessage();
      localMessage2.what = 502;
      this.activity.uiHandler.sendMessage(localMessage2);
    }
    String str3 = HttpUtil.httpPost(this.activity.activity, "http://portal.example/appservice/appLocalITF/ITF_EMP_GOODS_QUERY.jsp", this.activity.buildRequestParams(), 15000, "UTF-8", false);
    Logger.logInfo("商城手机列表查询", "Response: " + str3);
    if (str3.contains("执行异常"))
    {
      Message localMessage4 = this.activity.uiHandler.obtainMessage();
      localMessage4.what = -1;
      this.activity.uiHandler.sendMessage(localMessage4);
      return;
    }
    Message localMessage3 = this.activity.uiHandler.obtainMessage();
    try
    {
      JSONObject localJSONObject = new JSONObject(str3);
      if (localJSONObject.getString("X_RESULTCODE").equals("0"))
      {
        this.activity.pageStart = Integer.parseInt(localJSONObject.getString("TOTAL_NUM"));
        int i = Integer.parseInt(localJSONObject.getString("GOODS_COUNT"));
        JSONArray localJSONArray = (JSONArray)localJSONObject.get("RESULT");
        // a further page is appended to the adapters already shown
        if (this.activity.loading)
        {
          for (int j = 0; j < localJSONArray.length(); j++)
          {
            JSONObject localJSONObject5 = localJSONArray.getJSONObject(j);
            HashMap localHashMap5 = new HashMap();
            localHashMap5.put("type", "mall_phone");
            localHashMap5.put("GOODS_ID", localJSONObject5.getString("GOODS_ID").trim());
            localHashMap5.put("CATEGORY_ID", localJSONObject5.getString("BRAND_ID"));
            localHashMap5.put("PICTURE_URL", "http://portal.example" + localJSONObject5.getString("PICTURE_URL").trim());
            localHashMap5.put("MIN_PROMOTION_PRICE", localJSONObject5.getString("LOWEST_PRICE").trim());
            localHashMap5.put("MARKET_PRICE", localJSONObject5.getString("MARKET_PRICE").trim());
            localHashMap5.put("SALES", localJSONObject5.getString("SALES").trim());
            localHashMap5.put("SELLING", localJSONObject5.getString("SELLING").trim());
            localHashMap5.put("GOODS_NAME", localJSONObject5.getString("GOODS_NAME").trim());
            this.activity.gridAdapter.addItem(localHashMap5);
          }
          this.activity.listAdapter.items = this.activity.buildRows(this.activity.gridAdapter.items);
          localMessage3.what = 11;
          this.activity.uiHandler.sendMessage(localMessage3);
          return;
        }
        this.activity.goodsList = new ArrayList();
        for (int k = 0; k < localJSONArray.length(); k++)
        {
          JSONObject localJSONObject4 = localJSONArray.getJSONObject(k);
          HashMap localHashMap4 = new HashMap();
          localHashMap4.put("type", "mall_phone");
          localHashMap4.put("GOODS_ID", localJSONObject4.getString("GOODS_ID").trim());
          localHashMap4.put("CATEGORY_ID", localJSONObject4.getString("BRAND_ID"));
          localHashMap4.put("PICTURE_URL", "http://portal.example" + localJSONObject4.getString("PICTURE_URL").trim());
          localHashMap4.put("MIN_PROMOTION_PRICE", localJSONObject4.getString("LOWEST_PRICE").trim());
          localHashMap4.put("MARKET_PRICE", localJSONObject4.getString("MARKET_PRICE").trim());
          localHashMap4.put("SALES", localJSONObject4.getString("SALES").trim());
          localHashMap4.put("SELLING", localJSONObject4.getString("SELLING").trim());
          localHashMap4.put("GOODS_NAME", localJSONObject4.getString("GOODS_NAME").trim());
          this.activity.goodsList.add(localHashMap4);
        }
        localMessage3.what = 1;
        localMessage3.obj = i == 0 ? "nogoods" : "" + i;
        this.activity.uiHandler.sendMessage(localMessage3);
        return;
      }
      localMessage3.what = -1;
      this.activity.uiHandler.sendMessage(localMessage3);
    }
    catch (JSONException localJSONException)
    {
      localMessage3.what = -1;
      this.activity.uiHandler.sendMessage(localMessage3);
    }
  }
}
