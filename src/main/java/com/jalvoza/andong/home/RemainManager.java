/*
 * Fetches the user's remaining package allowances and shows them grouped by kind.
 * queryRemainPackages turns the reply's pac_info entries into item maps inside a QueryResult.
 * showRemainList regroups those items under title rows and binds them to a
 * LinearLayoutForListView. showRemainError swaps the content for an error module. The caller
 * passes the items from the query result to showRemainList.
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.view.View;

import com.jalvoza.adapter.MultiTypeListAdapter;
import com.jalvoza.client.R;
import com.jalvoza.model.LinearLayoutForListView;
import com.jalvoza.model.QueryResult;
import com.jalvoza.net2.WebApi;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemainManager {

	private static RemainManager instance;

	public static RemainManager getInstance() {
		if (instance == null) {
			instance = new RemainManager();
		}
		return instance;
	}

	public QueryResult queryRemainPackages(Context context, ArrayList<HashMap<String, Object>> items) {
		QueryResult result = new QueryResult();
		// -1 remains for no network, a JSON error, a reply code other than "100", or an empty
		// pac_info.
		result.setResultCode(-1);
		boolean checkRoot = WebApi.isNetworkConnected(context);
		if (checkRoot) {
			ArrayList<HashMap<String, Object>> mydata = new ArrayList<HashMap<String, Object>>();
			HashMap<String, Object> item;
			final String responseText = WebApi.queryRemaining(context);
			JSONObject jObj;
			try {
				jObj = new JSONObject(responseText);
				String resultV = jObj.getString("code");
				if (resultV.equals("100")) {
					JSONArray JArrayUser = (JSONArray) jObj.get("pac_info");
					// A non-empty pac_info gives 100 even if no entry is active, in which case
					// items is an empty list.
					if (JArrayUser.length() > 0) {
						for (int i = 0; i < JArrayUser.length(); i++) {
							JSONObject tempJsonObj = JArrayUser.getJSONObject(i);
							item = new HashMap<String, Object>();
							// Only entries with PRIV_STATUS "1" are kept. Every field is read with
							// getString, so one missing key throws and leaves the whole result at
							// -1.
							if (tempJsonObj.getString("PRIV_STATUS").equals("1")) {
								item.put("type", "remain");
								item.put("PRIV_STATUS", tempJsonObj.getString("PRIV_STATUS"));
								item.put("TOTAL", tempJsonObj.getString("TOTAL"));
								item.put("PRIV_TUPE", tempJsonObj.getString("PRIV_TUPE"));
								// The server's TYPE field is stored as REMAIN_TYPE, which
								// groupByRemainType reads.
								item.put("REMAIN_TYPE", tempJsonObj.getString("TYPE"));
								item.put("PRIV_NAME", tempJsonObj.getString("PRIV_NAME"));
								item.put("REMAIN", tempJsonObj.getString("REMAIN"));
								item.put("USED", tempJsonObj.getString("USED"));
								item.put("TFFLAG", tempJsonObj.getString("TFFLAG"));
								mydata.add(item);
							}
						}
						result.setResultCode(100);
						result.setItems(mydata);
					}
				}
			} catch (JSONException e) {
			}
		}
		return result;
	}

	public void showRemainError(Context context, View container) {
		// Shows the error module and hides both the content area and the list.
		container.findViewById(R.id.activity_remain_errormodule).setVisibility(View.VISIBLE);
		container.findViewById(R.id.activity_remain_content).setVisibility(View.GONE);
		container.findViewById(R.id.activity_remain_my_listview).setVisibility(View.GONE);
	}

	public void showRemainList(Context context, View container, ArrayList<HashMap<String, Object>> items) {
		// Items are regrouped before binding, so the adapter receives title rows mixed with data
		// rows.
		MultiTypeListAdapter adapter = new MultiTypeListAdapter(context, groupByRemainType(items), 0, new String[0], new int[0]);
		LinearLayoutForListView list = (LinearLayoutForListView) container.findViewById(R.id.activity_remain_my_listview);
		list.setAdapter(adapter, list.getChildCount());
		container.findViewById(R.id.activity_remain_errormodule).setVisibility(View.GONE);
		container.findViewById(R.id.activity_remain_content).setVisibility(View.VISIBLE);
		container.findViewById(R.id.activity_remain_my_listview).setVisibility(View.VISIBLE);
	}

	/**
	 * Sorts items into voice (1a, 1b), SMS (2, 3), data (4a, 4b) and other (5, 6) groups; letter
	 * codes match case-insensitively. Items with any other REMAIN_TYPE are dropped. The groups are
	 * output in the order SMS, data, voice, other, each preceded by a remain_title row. Example:
	 * types "4A", "2" and "7" give [SMS title, the "2" item, data title, the "4A" item]. An empty
	 * list is returned unchanged.
	 */
	private ArrayList<HashMap<String, Object>> groupByRemainType(ArrayList<HashMap<String, Object>> items) {
		if (items.size() > 0) {
			ArrayList<HashMap<String, Object>> groupByVoice = new ArrayList<HashMap<String, Object>>();
			ArrayList<HashMap<String, Object>> groupBySms = new ArrayList<HashMap<String, Object>>();
			ArrayList<HashMap<String, Object>> groupByData = new ArrayList<HashMap<String, Object>>();
			ArrayList<HashMap<String, Object>> groupByOthers = new ArrayList<HashMap<String, Object>>();
			ArrayList<HashMap<String, Object>> remainGroupByType = new ArrayList<HashMap<String, Object>>();
			HashMap<String, Object> item;
			for (int i = 0; i < items.size(); i++) {
				if (((String) items.get(i).get("REMAIN_TYPE")).equalsIgnoreCase("1a")) {
					groupByVoice.add(items.get(i));
				}
				else if (((String) items.get(i).get("REMAIN_TYPE")).equalsIgnoreCase("1b")) {
					groupByVoice.add(items.get(i));
				}
				else if (items.get(i).get("REMAIN_TYPE").equals("2")) {
					groupBySms.add(items.get(i));
				}
				else if (items.get(i).get("REMAIN_TYPE").equals("3")) {
					groupBySms.add(items.get(i));
				}
				else if (((String) items.get(i).get("REMAIN_TYPE")).equalsIgnoreCase("4a")) {
					groupByData.add(items.get(i));
				}
				else if (((String) items.get(i).get("REMAIN_TYPE")).equalsIgnoreCase("4b")) {
					groupByData.add(items.get(i));
				}
				else if (items.get(i).get("REMAIN_TYPE").equals("5")) {
					groupByOthers.add(items.get(i));
				}
				else if (items.get(i).get("REMAIN_TYPE").equals("6")) {
					groupByOthers.add(items.get(i));
				}
			}
			if (groupBySms.size() > 0) {
				item = new HashMap<String, Object>();
				// In a title row, REMAIN_TYPE holds display text rather than a type code, and
				// REMAIN_TYPE_MORE holds a second label.
				item.put("type", "remain_title");
				item.put("REMAIN_TYPE", "短信资源");
				item.put("REMAIN_TYPE_MORE", "办理短信包");
				remainGroupByType.add(item);
				remainGroupByType.addAll(groupBySms);
			}
			if (groupByData.size() > 0) {
				item = new HashMap<String, Object>();
				item.put("type", "remain_title");
				item.put("REMAIN_TYPE", "流量资源");
				item.put("REMAIN_TYPE_MORE", "办理流量加油包");
				remainGroupByType.add(item);
				remainGroupByType.addAll(groupByData);
			}
			if (groupByVoice.size() > 0) {
				item = new HashMap<String, Object>();
				item.put("type", "remain_title");
				item.put("REMAIN_TYPE", "语音资源");
				item.put("REMAIN_TYPE_MORE", "办理语音流量包");
				remainGroupByType.add(item);
				remainGroupByType.addAll(groupByVoice);
			}
			if (groupByOthers.size() > 0) {
				// This title row is the only one without a REMAIN_TYPE_MORE label.
				item = new HashMap<String, Object>();
				item.put("type", "remain_title");
				item.put("REMAIN_TYPE", "其它资源");
				remainGroupByType.add(item);
				remainGroupByType.addAll(groupByOthers);
			}
			items = remainGroupByType;
		}
		return items;
	}

}
