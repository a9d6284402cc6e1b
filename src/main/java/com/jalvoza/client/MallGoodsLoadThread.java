/*
 * Queries one page of mall goods on a worker thread and reports to the activity's uiHandler. The
 * activity's loading flag selects the mode: false means a fresh search whose rows replace
 * goodsList, announced first with message 502; true means a further page handed over as a list in
 * message 11. A fresh search ends with message 1, whose obj is GOODS_COUNT as text or "nogoods"
 * when it is zero. No network, an error response, a result code other than "0" or bad JSON end in
 * message -1.
 */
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
    // hasMore is set at the start of every request, before the network check, so it is true even
    // when the run ends early.
    this.activity.hasMore = true;
    Message offlineMsg = this.activity.uiHandler.obtainMessage();
    if (!WebApi.isNetworkConnected(this.activity.activity))
    {
      offlineMsg.what = -1;
      this.activity.uiHandler.sendMessage(offlineMsg);
      return;
    }
    String filterJson = "{\"brand\":\"" + this.activity.filterName + "\",\"price\":\"" + this.activity.filterCode + "\",\"type\":\"" + this.activity.filterValue + "\",\"cpu\":\"" + this.activity.filterTag + "\",\"screen_size\":\"" + this.activity.filterExtra + "\",\"camera\":\"" + this.activity.filterLabel + "\"}";
    String queryUrl = "http://203.0.113.7:50008/appservice/appLocalITF/ITF_EMP_GOODS_QUERY.jsp?" + String.valueOf(this.activity.buildRequestParams()) + "&app_contact_telnum=" + WebApi.getTelno(this.activity.activity);
    if (!this.activity.loading)
    {
      Message loadingMsg = this.activity.uiHandler.obtainMessage();
      loadingMsg.what = 502;
      this.activity.uiHandler.sendMessage(loadingMsg);
    }
    // The actual query is a POST whose parameters come from the activity's buildRequestParams; the
    // response is logged in full.
    String response = HttpUtil.httpPost(this.activity.activity, "http://portal.example/appservice/appLocalITF/ITF_EMP_GOODS_QUERY.jsp", this.activity.buildRequestParams(), 15000, "UTF-8", false);
    Logger.logInfo("商城手机列表查询", "Response: " + response);
    // A response containing the server's error text is treated as failure before any parsing.
    if (response.contains("执行异常"))
    {
      Message errorMsg = this.activity.uiHandler.obtainMessage();
      errorMsg.what = -1;
      this.activity.uiHandler.sendMessage(errorMsg);
      return;
    }
    Message resultMsg = this.activity.uiHandler.obtainMessage();
    try
    {
      JSONObject result = new JSONObject(response);
      if (result.getString("X_RESULTCODE").equals("0"))
      {
        // TOTAL_NUM is stored in pageStart, and the scroll listener stops paging once pageStart
        // equals pageNum; for example TOTAL_NUM 3 with pageNum 3 hides the footer and requests
        // nothing more.
        this.activity.pageStart = Integer.parseInt(result.getString("TOTAL_NUM"));
        int i = Integer.parseInt(result.getString("GOODS_COUNT"));
        JSONArray goodsArray = (JSONArray)result.get("RESULT");
        // a further page is handed to the handler, which appends it to the adapters already shown
        if (this.activity.loading)
        {
          ArrayList page = new ArrayList();
          for (int j = 0; j < goodsArray.length(); j++)
          {
            JSONObject goods = goodsArray.getJSONObject(j);
            HashMap item = new HashMap();
            // Each row maps the server fields onto the item keys used by the mall list, e.g.
            // BRAND_ID becomes CATEGORY_ID and LOWEST_PRICE becomes MIN_PROMOTION_PRICE; picture
            // paths are prefixed with the portal host to form full URLs.
            item.put("type", "mall_phone");
            item.put("GOODS_ID", goods.getString("GOODS_ID").trim());
            item.put("CATEGORY_ID", goods.getString("BRAND_ID"));
            item.put("PICTURE_URL", "http://portal.example" + goods.getString("PICTURE_URL").trim());
            item.put("MIN_PROMOTION_PRICE", goods.getString("LOWEST_PRICE").trim());
            item.put("MARKET_PRICE", goods.getString("MARKET_PRICE").trim());
            item.put("SALES", goods.getString("SALES").trim());
            item.put("SELLING", goods.getString("SELLING").trim());
            item.put("GOODS_NAME", goods.getString("GOODS_NAME").trim());
            page.add(item);
          }
          resultMsg.what = 11;
          resultMsg.obj = page;
          this.activity.uiHandler.sendMessage(resultMsg);
          return;
        }
        // A fresh search replaces goodsList outright, using the same row mapping as the page case
        // above.
        this.activity.goodsList = new ArrayList();
        for (int k = 0; k < goodsArray.length(); k++)
        {
          JSONObject goods = goodsArray.getJSONObject(k);
          HashMap item = new HashMap();
          item.put("type", "mall_phone");
          item.put("GOODS_ID", goods.getString("GOODS_ID").trim());
          item.put("CATEGORY_ID", goods.getString("BRAND_ID"));
          item.put("PICTURE_URL", "http://portal.example" + goods.getString("PICTURE_URL").trim());
          item.put("MIN_PROMOTION_PRICE", goods.getString("LOWEST_PRICE").trim());
          item.put("MARKET_PRICE", goods.getString("MARKET_PRICE").trim());
          item.put("SALES", goods.getString("SALES").trim());
          item.put("SELLING", goods.getString("SELLING").trim());
          item.put("GOODS_NAME", goods.getString("GOODS_NAME").trim());
          this.activity.goodsList.add(item);
        }
        resultMsg.what = 1;
        // For example a GOODS_COUNT of 12 gives obj "12", and 0 gives "nogoods".
        resultMsg.obj = i == 0 ? "nogoods" : "" + i;
        this.activity.uiHandler.sendMessage(resultMsg);
        return;
      }
      resultMsg.what = -1;
      this.activity.uiHandler.sendMessage(resultMsg);
    }
    catch (JSONException localJSONException)
    {
      resultMsg.what = -1;
      this.activity.uiHandler.sendMessage(resultMsg);
    }
  }
}
