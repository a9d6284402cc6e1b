/*
 * Fetches the user's fee-return records and shows them in a LinearLayoutForListView.
 * queryReturnFeeRecords flattens every record array in the reply into return_fee item maps, with
 * reformatted day and val fields, inside a QueryResult. showReturnFeeList binds those items or
 * shows a no-records prompt, and adds a notice naming the channel value. showReturnFeeError
 * replaces the view with an error module.
 */
package com.jalvoza.andong.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalvoza.adapter.MultiTypeListAdapter;
import com.jalvoza.client.R;
import com.jalvoza.model.BaseHelper;
import com.jalvoza.model.LinearLayoutForListView;
import com.jalvoza.model.QueryResult;
import com.jalvoza.net2.WebApi;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReturnFeeManager extends BaseHelper {

	private static ReturnFeeManager instance;

	public static ReturnFeeManager getInstance() {
		if (instance == null) {
			instance = new ReturnFeeManager();
		}
		return instance;
	}

	@SuppressLint("SimpleDateFormat")
	public QueryResult queryReturnFeeRecords(Context context, ArrayList<HashMap<String, Object>> items) {
		QueryResult result = new QueryResult();
		// -1 means no network, a reply code other than "100", or a JSON error.
		result.setResultCode(-1);
		boolean checkRoot = WebApi.isNetworkConnected(context);
		if (checkRoot) {
			ArrayList<HashMap<String, Object>> mydata = new ArrayList<HashMap<String, Object>>();
			HashMap<String, Object> item = new HashMap<String, Object>();
			final String responseText = WebApi.queryCostReturnDetail(context);
			JSONObject jObj;
			try {
				jObj = new JSONObject(responseText);
				final String resultV = jObj.getString("code");
				if (resultV.equals("100")) {
					JSONArray JArrayUser = (JSONArray) jObj.get("data");
					// 100 and the list are set before the list is filled, so a later JSONException
					// resets the code to -1 while items still points to the partly filled list.
					result.setResultCode(100);
					result.setItems(mydata);
					if (JArrayUser.length() > 0) {
						for (int i = 0; i < JArrayUser.length(); i++) {
							JSONObject tempJsonObj = JArrayUser.getJSONObject(i);
							// Entries without a record array are skipped. A reply with no records
							// gives 100 with an empty list.
							if (tempJsonObj.has("record")) {
								JSONArray dateArray = (JSONArray) tempJsonObj.get("record");
								if (dateArray.length() > 0) {
									for (int j = 0; j < dateArray.length(); j++) {
										item = new HashMap<String, Object>();
										JSONObject dateJsonObj = dateArray.getJSONObject(j);
										item.put("type", "return_fee");
										try {
											// Rewrites the day from yyyyMMdd to yyyy-MM-dd. If
											// parsing fails, the item has no day key but is still
											// added.
											java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyyMMdd");
											java.util.Date date = sdf.parse(dateJsonObj.getString("day"));
											java.text.SimpleDateFormat sdf1 = new java.text.SimpleDateFormat("yyyy-MM-dd");
											item.put("day", sdf1.format(date));
										} catch (Exception ex) {
										}
										try {
											double val = Double.parseDouble(dateJsonObj.getString("val"));
											DecimalFormat df = new DecimalFormat("#####0.00");
											// The value is divided by 100 and formatted to two
											// decimals: "1234" becomes "12.34" and "5" becomes
											// "0.05". A non-numeric val leaves the key out.
											double valN = Double.valueOf(val) / 100;
											item.put("val", String.valueOf(df.format(valN)));
										} catch (Exception ex) {
										}
										mydata.add(item);
									}
								}
							}
						}
					}
				}
			} catch (JSONException e) {
				result.setResultCode(-1);
			}
		}
		return result;
	}

	public void showReturnFeeError(Context context, View container) {
		container.findViewById(R.id.activity_return_fee_errormodule).setVisibility(View.VISIBLE);
		container.findViewById(R.id.activity_return_fee_order).setVisibility(View.GONE);
	}

	public void showReturnFeeList(Context context, View container, ArrayList<HashMap<String, Object>> items) {
		LinearLayoutForListView list = (LinearLayoutForListView) container.findViewById(R.id.activity_return_fee_my_listview);
		TextView nonePrompt = (TextView) container.findViewById(R.id.activity_return_fee_none);
		// A null or empty list hides the list and shows a fixed no-records message instead.
		if (items == null || items.size() == 0) {
			list.setVisibility(View.GONE);
			nonePrompt.setVisibility(View.VISIBLE);
			nonePrompt.setText("您好！您暂无返费记录！");
		} else {
			MultiTypeListAdapter adapter = new MultiTypeListAdapter(context, items, 0, new String[0], new int[0]);
			list.setAdapter(adapter, list.getChildCount());
			list.setVisibility(View.VISIBLE);
			nonePrompt.setVisibility(View.GONE);
		}
		// The notice embedding the getChannel value is set only when BaseHelper.isConnected
		// reports true; otherwise the notice keeps its current text.
		if (isConnected(context)) {
			TextView textview = (TextView) container.findViewById(R.id.activity_return_fee_notice);
			textview.setText("\u3000\u3000以上信息为移动用户 " + getChannel(context) + " 最近6个月的返费记录查询结果。");
		}
		container.findViewById(R.id.activity_return_fee_errormodule).setVisibility(View.GONE);
		container.findViewById(R.id.activity_return_fee_order).setVisibility(View.VISIBLE);
	}

}
