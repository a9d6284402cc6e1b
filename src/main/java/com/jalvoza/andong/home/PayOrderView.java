/*
 * Fills a payment screen from Intent extras, requests an order from the server, and switches the
 * screen to a status panel. The panels activity_alipay_mobile_order, _pay_status and _errormodule
 * are shown one at a time: fillOrderView shows the order panel and showPayStatus shows the status
 * panel, each hiding the other two. createOrder reports through a QueryResult rather than
 * throwing, so callers branch on its result code. getInstance creates one shared instance on first
 * use.
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvoza.client.R;
import com.jalvoza.model.BaseHelper;
import com.jalvoza.model.QueryResult;
import com.jalvoza.net2.WebApi;
import com.jalvoza.net2.AesCrypto;
import com.jalvoza.util.CqmcUtils;

import org.json.JSONObject;

public class PayOrderView extends BaseHelper {
	private static PayOrderView instance;

	public static PayOrderView getInstance() {
		if (instance == null) {
			instance = new PayOrderView();
		}
		return instance;
	}

	public void fillOrderView(Context context, View view, Intent data,String orderId) {
		// Only the "charge" type styles the texts through CqmcUtils with a colour and size and
		// appends " 元" to the price; other types set the raw extras.
		if (data.getStringExtra("type").equals("charge")) {
			CqmcUtils
				.setHighlightedText(
							(TextView) view.findViewById(R.id.product_subject),data.getStringExtra("subject"),0, "#333333", 17, "");
			CqmcUtils
				.setHighlightedText(
							(TextView) view.findViewById(R.id.product_price),data.getStringExtra("price") + " 元",2, "#298409", 17, "");
			CqmcUtils
				.setHighlightedText(
							(TextView) view.findViewById(R.id.order_id),orderId,0, "#333333", 13, "");
		} else {
			((TextView) view.findViewById(R.id.product_subject))
					.setText(data.getStringExtra("subject"));
			((TextView) view.findViewById(R.id.product_price)).setText(data
					.getStringExtra("price"));
			((TextView) view.findViewById(R.id.order_id)).setText(orderId);
		}
		((TextView) view.findViewById(R.id.collection)).setText(data
				.getStringExtra("collection"));
		((TextView) view.findViewById(R.id.product_body)).setText(data
				.getStringExtra("body"));
		
		// Hiding the error and status panels here means the order panel is the only one shown,
		// whichever panel was visible before.
		view.findViewById(R.id.activity_alipay_mobile_errormodule).setVisibility(View.GONE);
		view.findViewById(R.id.activity_alipay_mobile_pay_status).setVisibility(View.GONE);
		view.findViewById(R.id.activity_alipay_mobile_order).setVisibility(View.VISIBLE);
	}


	/**
	 * Result codes: 100 means the message holds order_id. 101 means the message holds the server
	 * "info" or "服务器异常！". 102 means WebApi.isNetworkConnected returned false.
	 */
	public QueryResult createOrder(Context context,String requiredFilter,String payFilter,String Balance) {
		QueryResult queryResult = new QueryResult();
		queryResult.setResultCode(101);
		
		if (WebApi.isNetworkConnected(context)) {
			try {
				// Both filters pass through AesCrypto.encrypt with the same second argument. Balance is
				// sent unchanged.
				String data = WebApi.directPay(context,
							AesCrypto.encrypt(requiredFilter, WebApi.fetchMapKey(context)), 
							AesCrypto.encrypt(payFilter, WebApi.fetchMapKey(context)), 
							Balance);
				// An exception from the request, from encryption, from parsing, or from a missing
				// "code", "order_id" or "info" key ends in the catch below.
				JSONObject jsonObject = new JSONObject(data);
				if (jsonObject.getString("code").equals("100")) {
					queryResult.setResultCode(100);
					queryResult.setMessage(jsonObject.getString("order_id"));
				} else {
					queryResult.setResultCode(101);
					queryResult.setMessage(jsonObject.getString("info"));
				}
			} catch (Exception e) {
				queryResult.setResultCode(101);
				queryResult.setMessage("服务器异常！");
			}
		} else {
			// In this case the message is left unset.
			queryResult.setResultCode(102);
		}
		return queryResult;
	}
	
	public void showPayStatus(Context context,View view,String status,String body) {
		view.findViewById(R.id.activity_alipay_mobile_errormodule).setVisibility(View.GONE);
		view.findViewById(R.id.activity_alipay_mobile_order).setVisibility(View.GONE);
		view.findViewById(R.id.activity_alipay_mobile_pay_status).setVisibility(View.VISIBLE);
						
		((TextView) view.findViewById(R.id.activity_weixin_mobile_pay_status_title)).setText(status);     
		((TextView) view.findViewById(R.id.activity_weixin_mobile_pay_status_detail)).setText(body);
		// The logo is set to R.drawable.success whatever status text is passed.
		view.findViewById(R.id.activity_alipay_mobile_pay_status_logo).setBackgroundResource(R.drawable.success);
	}
}
