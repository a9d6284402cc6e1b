/*
 * Loads, shows and acts on the user's orders. loadMyOrders fetches the order list and splits it by
 * age into recent and older lists. selectFirstTab and selectSecondTab switch between those two
 * lists or an empty view. bindOrderList and setupOrderListView attach them to a ListView through
 * OrderListAdapter. sendOrderRequest and queryOrderStatus post one order number to WebApi. Every
 * request encrypts its arguments with AesCrypto, using the key from WebApi.fetchMapKey, and
 * reports its outcome as a QueryResult code.
 */
package com.jalvoza.andong.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvoza.adapter.OrderListAdapter;
import com.jalvoza.client.R;
import com.jalvoza.model.BaseHelper;
import com.jalvoza.model.QueryResult;
import com.jalvoza.net2.WebApi;
import com.jalvoza.net2.AesCrypto;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyOrderManager extends BaseHelper {

	private static MyOrderManager instance;

	public static MyOrderManager getInstance() {
		if (instance == null) {
			instance = new MyOrderManager();

		}
		return instance;
	}

	/**
	 * Marks the first tab as active and greys the second. It hides the older-orders list and the
	 * empty view, then shows either the empty view, when items is null or has no entries, or
	 * my_order_list.
	 */
	public void selectFirstTab(View container, ArrayList<HashMap<String, Object>> items) {
		container.findViewById(R.id.RelativeLayout_app_market_btn2)
			.setBackgroundColor(Color.TRANSPARENT);
		((TextView) container.findViewById(R.id.TextView_app_market_btn2_text))
			.setTextColor(Color.parseColor("#7E7E7E"));
		container.findViewById(R.id.RelativeLayout_app_market_btn1)
			.setBackgroundResource(R.drawable.tab_selector);
		((TextView) container.findViewById(R.id.TextView_app_market_btn1_text))
			.setTextColor(Color.parseColor("#0696F0"));
		container.findViewById(R.id.empty)
			.setVisibility(View.GONE);
		container.findViewById(R.id.my_order_list_before)
			.setVisibility(View.GONE);
		if (items == null || items.size() <= 0)
			container.findViewById(R.id.empty)
				.setVisibility(View.VISIBLE);
		else
			container.findViewById(R.id.my_order_list)
				.setVisibility(View.VISIBLE);
	}

	/**
	 * Mirrors selectFirstTab with the roles swapped: the second tab is marked active,
	 * my_order_list is hidden, and my_order_list_before or the empty view is shown.
	 */
	public void selectSecondTab(View container, ArrayList<HashMap<String, Object>> items) {
		container.findViewById(R.id.RelativeLayout_app_market_btn1)
			.setBackgroundColor(Color.TRANSPARENT);
		((TextView) container.findViewById(R.id.TextView_app_market_btn1_text))
			.setTextColor(Color.parseColor("#7E7E7E"));
		container.findViewById(R.id.RelativeLayout_app_market_btn2)
			.setBackgroundResource(R.drawable.tab_selector);
		((TextView) container.findViewById(R.id.TextView_app_market_btn2_text))
			.setTextColor(Color.parseColor("#0696F0"));
		container.findViewById(R.id.empty)
			.setVisibility(View.GONE);
		container.findViewById(R.id.my_order_list)
			.setVisibility(View.GONE);
		if (items == null || items.size() <= 0)
			container.findViewById(R.id.empty)
				.setVisibility(View.VISIBLE);
		else
			container.findViewById(R.id.my_order_list_before)
				.setVisibility(View.VISIBLE);
	}

	public QueryResult sendOrderRequest(Context context, String orderno, String type) {
		QueryResult result = new QueryResult();
		// 201 remains on any exception or a reply code other than "100". On success, type "0"
		// gives 200 and type "1" gives 300; any other type keeps 201.
		result.setResultCode(201);
		try {
			// The channel value from getChannel and the order number are each encrypted separately
			// with the fetched key.
			final String responseText = WebApi.removeOrder(context, AesCrypto.encrypt(getChannel(context), WebApi.fetchMapKey(context)), AesCrypto.encrypt(orderno, WebApi.fetchMapKey(context)));
			JSONObject jObj = new JSONObject(responseText);
			String resultCode = jObj.getString("code");
			if (resultCode.equals("100")) {
				if (type.equals("0")) {
					result.setResultCode(200);
				}
				else if (type.equals("1")) {
					result.setResultCode(300);
				}
			}
		}
		catch (Exception e) {
		}
		return result;
	}

	public QueryResult queryOrderStatus(Context context, String orderno) {
		QueryResult result = new QueryResult();
		// Sends the encrypted channel and order number to WebApi.doRepeal. The result is 400 only
		// when the reply code is "100", and 401 otherwise, including on any exception.
		result.setResultCode(401);
		try {
			final String responseText = WebApi.doRepeal(context, AesCrypto.encrypt(getChannel(context), WebApi.fetchMapKey(context)), AesCrypto.encrypt(orderno, WebApi.fetchMapKey(context)));
			JSONObject jObj = new JSONObject(responseText);
			String resultV = jObj.getString("code");
			if (resultV.equals("100")) {
				result.setResultCode(400);
			}
		}
		catch (Exception e) {
		}
		return result;
	}

	@SuppressLint("SimpleDateFormat")
	public QueryResult loadMyOrders(Context context) {
		QueryResult result = new QueryResult();
		// 101 covers no network, any exception and unexpected reply codes; 110 means the server
		// answered "0"; 100 means both lists are filled.
		result.setResultCode(101);
		try {
			boolean checkRoot = WebApi.isNetworkConnected(context);
			if (checkRoot) {
				final String responseText = WebApi.listOrders(context, (AesCrypto.encrypt(getChannel(context), WebApi.fetchMapKey(context))));
				ArrayList<HashMap<String, Object>> mydataFcNo = new ArrayList<HashMap<String, Object>>();
				ArrayList<HashMap<String, Object>> mydataFes = new ArrayList<HashMap<String, Object>>();
				JSONObject jObj = new JSONObject(responseText);
				String resultV = jObj.getString("code");
				if (resultV.equals("100")) {
					JSONArray JArrayorder = (JSONArray) jObj.get("product_list");
					HashMap<String, Object> item = null;
					JSONObject tempJsonObj = null;
					// 28 days in milliseconds: 28 × 24 × 3600 × 1000 = 2,419,200,000.
					Long fourWeeks = Long.valueOf("2419200000");
					for (int i = 0; i < JArrayorder.length(); i++) {
						tempJsonObj = JArrayorder.getJSONObject(i);
						item = new HashMap<String, Object>();
						item.put("type", "mall_my_order");
						item.put("ORDER_NO", tempJsonObj.getString("ORDER_NO"));
						// The server sends a relative image path, so it is prefixed with the web
						// host here.
						item.put("PRODUCT_IMG", "http://wap.carrier.example" + tempJsonObj.getString("PRODUCT_IMG"));
						item.put("ORDER_STATUS", tempJsonObj.getString("ORDER_STATUS_DESC"));
						item.put("IS_DELETE", tempJsonObj.getString("IS_DELETE"));
						item.put("IS_REPEAL", tempJsonObj.getString("IS_REPEAL"));
						item.put("ORDERD_TIME", tempJsonObj.getString("ORDERD_TIME"));
						item.put("SUMMARY", tempJsonObj.getString("SUMMARY"));
						item.put("ORDER_AMOUNT", tempJsonObj.getString("ORDER_AMOUNT"));
						item.put("PRODUCT_NAME", tempJsonObj.getString("PRODUCT_NAME"));
						java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						// The time is parsed in the device's default time zone. An unparseable
						// time throws, which abandons the whole load with code 101.
						java.util.Date date = sdf.parse(tempJsonObj.getString("ORDERD_TIME"));
						Long orderTime = date.getTime();
						Long nowTime = new java.util.Date().getTime();
						// Example: an order placed 27 days ago differs from now by about
						// 2,332,800,000 ms, which is within the limit, so it goes to the recent
						// list with list_type "0". One placed 29 days ago goes to the older list.
						if (nowTime - orderTime <= (fourWeeks))	//28天以内订单
						{
							item.put("list_type", "0");
							mydataFcNo.add(item);
						}
						else	//除外订单
						{
							item.put("list_type", "1");
							mydataFes.add(item);
						}
					}
					result.setResultCode(100);
					// Recent orders are returned in items and older ones in extraItems.
					result.setItems(mydataFcNo);
					result.setExtraItems(mydataFes);
				}
				else if (resultV.equals("0")) {
					result.setResultCode(110);
				}
			}
		}
		catch (Exception e) {
		}
		return result;
	}

	public void bindOrderList(Context context, ArrayList<HashMap<String, Object>> items, ListView list) {
		OrderListAdapter adapter = new OrderListAdapter(context, items);
		list.setAdapter(adapter);
	}

	/**
	 * Binds like bindOrderList, and also hides both scrollbars, sets a transparent cache colour
	 * hint, and sets a 15 dp gap between rows, converted by dpToPx.
	 */
	public void setupOrderListView(Context context, ArrayList<HashMap<String, Object>> items, ListView list) {
		OrderListAdapter adapter = new OrderListAdapter(context, items);
		list.setAdapter(adapter);
		list.setVerticalScrollBarEnabled(false);
		list.setHorizontalScrollBarEnabled(false);
		list.setCacheColorHint(0);
		list.setDividerHeight(dpToPx(context, 15.0F));
	}
}
