/*
 * Loads one page of the phone product list on a worker thread and reports to the activity's
 * productDialog handler. It builds a JSON filter from the six filter values, URL-encodes it, and
 * adds it with the page and sort state to a GET query. On response code "100" it replaces
 * productList with one map per product, stores page_count in priceIndex, and sends code 1. Code
 * "0" sends 0. Other outcomes such as no network, a "-1" response, another code or JSON errors
 * send -1.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Message;

import com.jalvoza.net2.WebApi;
import com.jalvoza.net.Logger;
import com.jalvoza.net2.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProductListThread extends Thread {
    final MallPhoneActivity activity;

    ProductListThread(MallPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void run() {
        // Each branch below ends by sending this one message with its own what value.
        Message msg = this.activity.productDialog.obtainMessage();
        // The request is made only when WebApi.isNetworkConnected returns true. Otherwise -1 is sent immediately.
        if (WebApi.isNetworkConnected(this.activity.context)) {
            // With all filters reset, this gives
            // {"brand":"N","price":"N","type":"N","cpu":"N","screen_size":"N","camera":"N"}, using
            // the "N" that FilterResetListener stores for an unset filter.
            String filterArguments = "{\"brand\":\"" + this.activity.brandValue +
                    "\",\"price\":\"" + this.activity.priceValue +
                    "\",\"type\":\"" + this.activity.typeValue +
                    "\",\"cpu\":\"" + this.activity.cpuValue +
                    "\",\"screen_size\":\"" + this.activity.screenValue +
                    "\",\"camera\":\"" + this.activity.cameraValue + "\"}";
            // UTF-8 is required on every Java platform, so the catch, which would keep the raw
            // JSON text, is not expected to run.
            try {
                filterArguments = URLEncoder.encode(filterArguments, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                ;
            }

            // pageNo and pageSize select the page. sortField and sortOrder come from the sort tab
            // listeners, for example "HOT" with "asc" or "SALES" with "desc". dim carries the
            // encoded filter.
            String url = "http://wap.mall.example" + "/mobile/pagehandler.jsp?" +
                    "listener=listProducts" +
                    "&curr_page=" + String.valueOf(this.activity.pageNo) +
                    "&page_size=" + String.valueOf(this.activity.pageSize) +
                    "&seqence=" + this.activity.sortField +
                    "&orderby=" + this.activity.sortOrder +
                    "&dim=" + filterArguments +
                    "&app_contact_telnum=" + WebApi.getTelno(this.activity.context);
            String response = HttpUtil.httpGet(this.activity.context, url, 20000, "UTF-8", true);
            Logger.logInfo("商城手机列表查询", "Response: " + response);
            // The string "-1" is treated as a failed request, and -1 is sent without parsing.
            if (!response.equals("-1")) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getString("code").equals("100")) {
                        // productList is replaced rather than appended to, so after a successful
                        // run it holds only this page's products. The page_count value is kept in
                        // priceIndex.
                        this.activity.priceIndex = Integer.parseInt(json.getString("page_count"));
                        this.activity.productList = new ArrayList();
                        JSONArray productList = (JSONArray) json.get("product_list");
                        for (int i = 0; i < productList.length(); i++) {
                            JSONObject product = productList.getJSONObject(i);
                            HashMap map = new HashMap();
                            // Each map is tagged "mall_phone". The picture path is prefixed with
                            // the same base address as the request. All values except CATEGORY_ID
                            // are trimmed.
                            map.put("type", "mall_phone");
                            map.put("PRODUCT_ID", product.getString("PRODUCT_ID").trim());
                            map.put("CATEGORY_ID", product.getString("CATEGORY_ID"));
                            map.put("PICTURE_URL", "http://wap.mall.example" + product.getString("PICTURE_URL").trim());
                            map.put("MIN_PROMOTION_PRICE", product.getString("MIN_PROMOTION_PRICE").trim());
                            map.put("SALES", product.getString("SALES").trim());
                            map.put("SELLING", product.getString("SELLING").trim());
                            map.put("PRODUCT_NAME", product.getString("PRODUCT_NAME").trim());
                            this.activity.productList.add(map);
                        }
                        // productList is fully built before code 1 is sent, so the handler sees
                        // the whole page.
                        msg.what = 1;
                        this.activity.productDialog.sendMessage(msg);
                    } else if (json.getString("code").equals("0")) {
                        msg.what = 0;
                        this.activity.productDialog.sendMessage(msg);
                    } else {
                        msg.what = -1;
                        this.activity.productDialog.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    msg.what = -1;
                    this.activity.productDialog.sendMessage(msg);
                }
            } else {
                msg.what = -1;
                this.activity.productDialog.sendMessage(msg);
            }
        } else {
            msg.what = -1;
            this.activity.productDialog.sendMessage(msg);
        }
    }
}
