/*
 * Fetches one order's details on a worker thread and reports the outcome to OrderDetailHandler. It
 * encrypts the app info and the order number and passes both to WebApi.getOrderDetail. If the
 * response code is "100", it sends code 1 with the first element of the "order" array. Any other
 * response code sends 0. If any step throws, it sends -1.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Message;

import com.jalvoza.net2.WebApi;
import com.jalvoza.net2.AesCrypto;

import org.json.JSONArray;
import org.json.JSONObject;

class OrderDetailThread extends Thread {
    final MallMyOrderDetailActivity activity;
    private final OrderDetailHandler handler;
    private final String orderNo;

    OrderDetailThread(MallMyOrderDetailActivity activity, OrderDetailHandler handler, String orderNo) {
        this.activity = activity;
        this.handler = handler;
        this.orderNo = orderNo;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void run() {
        // The message is obtained before the try, so the catch can still fill in and send it.
        Message localMessage = this.handler.obtainMessage();
        try {
            // Both AesCrypto.encrypt calls take WebApi.fetchMapKey as their second argument.
            String param1 = AesCrypto.encrypt(this.activity.getAppInfo(this.activity.context), WebApi.fetchMapKey(this.activity.context));
            String param2 = AesCrypto.encrypt(this.orderNo, WebApi.fetchMapKey(this.activity.context));
            String response = WebApi.getOrderDetail(this.activity.context, param1, param2);
            JSONObject localJSONObject = new JSONObject(response);
            // A missing "code" key throws here and is reported as -1, not 0.
            if (localJSONObject.getString("code").equals("100")) {
                localMessage.what = 1;
                // Only index 0 is read. An empty order array throws and becomes code -1.
                localMessage.obj = ((JSONArray) localJSONObject.get("order")).get(0);
                this.handler.sendMessage(localMessage);
                return;
            }
            localMessage.what = 0;
            this.handler.sendMessage(localMessage);
            return;
        } catch (Exception e) {
            localMessage.what = -1;
            this.handler.sendMessage(localMessage);
        }
    }
}
