/*
 * Fetches privilege and service lists from WebApi, decrypts and flattens them into maps for
 * MultiTypeListAdapter, and switches a three-tab screen between the lists it fills. A caller runs
 * loadPrivileges, then passes items and extra items to showTabLists (getType 1) or items to
 * showTabList (getType 3), or calls showErrorView on failure. showTab1, showTab2 and showTab3 then
 * set which of the three list views is visible. Result codes carry the outcome: 100 and 200 for
 * the two successful queries, 102 for a server code other than "100", and 101 otherwise.
 * requestVerify sends five encrypted fields through WebApi.cancelSpBiz and reports 300 or 103.
 */
package com.jalvoza.andong.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.jalvoza.adapter.MultiTypeListAdapter;
import com.jalvoza.client.R;
import com.jalvoza.model.LinearLayoutForListView;
import com.jalvoza.model.QueryResult;
import com.jalvoza.net2.WebApi;
import com.jalvoza.net2.AesCrypto;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppMarketHelper {

	/**
	 * Created on the first getInstance call and shared by every later caller; the class holds no
	 * other state.
	 */
	private static AppMarketHelper instance = null;

	public static AppMarketHelper getInstance() {
		if (instance == null) {
			instance = new AppMarketHelper();
		}
		return instance;
	}
	
	@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
	public QueryResult loadPrivileges(Context ctx,int getType )  
	{
		QueryResult result = new QueryResult();
		// Starts at 101, which is what the caller gets when offline, for a getType other than 1 or
		// 3, or when any step below throws, since 100, 200 and 102 are set only after every step
		// that can fail.
		result.setResultCode(101);
		boolean isKeyReady = WebApi.isNetworkConnected(ctx);
		try {
			if (isKeyReady) {
	
				// getType 1 uses the "privilege" query and fills two lists; getType 3 uses "sp"
				// and fills one.
				if(getType==1){
					String resultJson = WebApi.queryPrivilege(ctx,"privilege");
					JSONObject jo = new JSONObject(resultJson);
					
					// Any other server code yields 102 with no lists.
					if (jo.getString("code").equals("100")) {
		
							ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
							
							// The decryption key is the WebApi.fetchMapKey string reversed, and the
							// decrypted text is URL-decoded before JSON parsing. All three lists
							// derive the key the same way.
							String serviceString= AesCrypto.decrypt(jo.getString("services"),reverseString(WebApi.fetchMapKey(ctx)));
							serviceString=URLDecoder.decode(serviceString, "UTF-8");
							JSONArray serviceArray = new JSONArray(serviceString);
							
							// Each entry must have NAME, SDATE and EDATE; getString throws on a
							// missing key, which drops the whole result back to 101 rather than
							// skipping that entry.
							for (int i = 0; i < serviceArray.length(); i++)
							{
								JSONObject joTemp = serviceArray.getJSONObject(i);
								HashMap<String, Object> map = new HashMap<String, Object>();
	
								map.put("type", "privilege");
								map.put("NAME", joTemp.getString("NAME"));
								map.put("SDATE", joTemp.getString("SDATE"));
								map.put("EDATE", joTemp.getString("EDATE"));
								// TAB 1 rows end up in applist_my_list_btn1 through showTabLists.
								map.put("TAB", 1);
								list.add(map);
							}
							
							ArrayList<HashMap<String, Object>> list1 = new ArrayList<HashMap<String, Object>>();
							
							// Same decrypt and decode steps as the services field, applied to the
							// key spelled privliges in the response.
							String priviligeString= AesCrypto.decrypt(jo.getString("privliges"),reverseString(WebApi.fetchMapKey(ctx)));
							priviligeString=URLDecoder.decode(priviligeString, "UTF-8");
							JSONArray priviligeArray = new JSONArray(priviligeString);
							
							for (int i = 0; i < priviligeArray.length(); i++)
							{
								JSONObject joTemp = priviligeArray.getJSONObject(i);
								HashMap<String, Object> map1 = new HashMap<String, Object>();
								map1.put("type", "privilege");
								map1.put("NAME", joTemp.getString("NAME"));
								map1.put("SDATE", joTemp.getString("SDATE"));
								map1.put("EDATE", joTemp.getString("EDATE"));
								// get rather than getString keeps BIZ_URL's JSON value as it is,
								// so it can be a non-string such as JSONObject.NULL; the key must
								// still be present.
								map1.put("BIZURL", joTemp.get("BIZ_URL"));
								// TAB 2 rows go to extraItems and end up in applist_my_list_btn2.
								map1.put("TAB", 2);
								list1.add(map1);
							}
	
							result.setItems(list);
							result.setExtraItems(list1);
							// Success here is 100, while getType 3 reports 200; items and
							// extraItems are both set only on this path.
							result.setResultCode(100);
							return result;
					}else {
	
						result.setResultCode(102);
					}					
				}else if(getType == 3){
					// The sp response uses other field names: SERVICENAME and STARTDATE are stored
					// under the same NAME and SDATE map keys used for getType 1, and DEAL_TYPE
					// under DEALTYPE.
					String resultJson = WebApi.queryPrivilege(ctx,"sp");
					JSONObject jo = new JSONObject(resultJson);
					
					if (jo.getString("code").equals("100")) {
						ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
						
						String serviceString= AesCrypto.decrypt(jo.getString("services"),reverseString(WebApi.fetchMapKey(ctx)));
						serviceString=URLDecoder.decode(serviceString, "UTF-8");
						JSONArray serviceArray = new JSONArray(serviceString);
						for (int i = 0; i < serviceArray.length(); i++)
						{
							JSONObject joTemp = serviceArray.getJSONObject(i);
							HashMap<String, Object> map = new HashMap<String, Object>();
	
							map.put("type", "privilege");
							map.put("NAME", joTemp.getString("SERVICENAME"));
							map.put("SDATE", joTemp.getString("STARTDATE"));
							map.put("SPID", joTemp.getString("SPID"));
							map.put("BIZID", joTemp.getString("BIZID"));
							map.put("BIZTYPE", joTemp.getString("BIZTYPE"));
							map.put("DEALTYPE", joTemp.getString("DEAL_TYPE"));
							map.put("DOMAIN", joTemp.getString("DOMAIN"));
							// TAB 3 rows are shown in applist_my_list_btn3 by showTabList.
							map.put("TAB", 3);
							list.add(map);
						}
						
						
						result.setItems(list);
						// Only items is set on this path; extraItems is left as QueryResult starts
						// it.
						result.setResultCode(200);
						return result;
					}else {
		
						result.setResultCode(102);
					}	
				}
			}
		} catch (Exception e) {
			// Decrypt, decode and JSON failures all end here with code 101.
			return result;
		}
		return result;
	}

	/**
	 * Gives tab 1 the tab_selector background and the selected text color, clears the other two
	 * headers to transparent with the unselected color, and shows only applist_my_list_btn1.
	 * showTab2 and showTab3 do the same for their own tab, so one list view is visible after any
	 * of them.
	 */
	public void showTab1(View view) {
		View tab2 = view.findViewById(R.id.RelativeLayout_app_market_btn2);
		tab2.setBackgroundColor(Color.TRANSPARENT);
		TextView tab2Text = (TextView) view.findViewById(R.id.TextView_app_market_btn2_text);
		tab2Text.setTextColor(Color.parseColor("#7E7E7E"));
		View tab3 = view.findViewById(R.id.RelativeLayout_app_market_btn3);
		tab3.setBackgroundColor(Color.TRANSPARENT);
		TextView tab3Text = (TextView) view.findViewById(R.id.TextView_app_market_btn3_text);
		tab3Text.setTextColor(Color.parseColor("#7E7E7E"));
		View tab1 = view.findViewById(R.id.RelativeLayout_app_market_btn1);
		tab1.setBackgroundResource(R.drawable.tab_selector);
		TextView tab1Text = (TextView) view.findViewById(R.id.TextView_app_market_btn1_text);
		tab1Text.setTextColor(Color.parseColor("#0696F0"));
		
		View myList2 = view.findViewById(R.id.applist_my_list_btn1);
		myList2.setVisibility(View.VISIBLE);
		View myList5 = view.findViewById(R.id.applist_my_list_btn2);
		myList5.setVisibility(View.GONE);
		View myList = view.findViewById(R.id.applist_my_list_btn3);
		myList.setVisibility(View.GONE);
	}
	
	
	/**
	 * Shows the error module in place of the scroll view holding the lists; showTabLists and
	 * showTabList undo this.
	 */
	public void showErrorView(Context context, View view) {
		View errorModule = view.findViewById(R.id.errormodule);
		errorModule.setVisibility(View.VISIBLE);
		View dataLayout = view.findViewById(R.id.my_scrollview);
		dataLayout.setVisibility(View.GONE);
	}

	/**
	 * Binds both lists from a getType 1 load at once, list1 (extraItems) into applist_my_list_btn2
	 * and list (items) into applist_my_list_btn1, so tabs 1 and 2 switch without a reload. Which
	 * one is visible is left to showTab1 and showTab2.
	 */
	public void showTabLists(Context context, View view, ArrayList<HashMap<String, Object>> list, ArrayList<HashMap<String, Object>> list1) {
		View errorModule = view.findViewById(R.id.errormodule);
		errorModule.setVisibility(View.GONE);
		View dataLayout = view.findViewById(R.id.my_scrollview);
		dataLayout.setVisibility(View.VISIBLE);
		
		LinearLayoutForListView myList1 = (LinearLayoutForListView) view.findViewById(R.id.applist_my_list_btn2);

		MultiTypeListAdapter adapter1 = new MultiTypeListAdapter(context, list1, 0, new String[] {}, new int[] {});
		myList1.setAdapter(adapter1,0);

		LinearLayoutForListView myList = (LinearLayoutForListView) view.findViewById(R.id.applist_my_list_btn1);

		MultiTypeListAdapter adapter = new MultiTypeListAdapter(context, list, 0, new String[] {}, new int[] {});
		myList.setAdapter(adapter,0);
	}
	
	/**
	 * Binds the getType 3 list into applist_my_list_btn3, clearing the view's existing children
	 * before setting the adapter.
	 */
	public void showTabList(Context context, View view, ArrayList<HashMap<String, Object>> list) {
		View errorModule = view.findViewById(R.id.errormodule);
		errorModule.setVisibility(View.GONE);
		View dataLayout = view.findViewById(R.id.my_scrollview);
		dataLayout.setVisibility(View.VISIBLE);

		MultiTypeListAdapter adapter = new MultiTypeListAdapter(context, list, 0, new String[] {}, new int[] {});
		LinearLayoutForListView myList = (LinearLayoutForListView) view.findViewById(R.id.applist_my_list_btn3);
		myList.removeAllViews();
		myList.setAdapter(adapter, 0);
	}
	
	/**
	 * Reverses s by writing mirrored positions, reading each character from the unchanged s so
	 * edits to the buffer never feed back: "abcd" becomes "dcba". The last loop step either writes
	 * the middle character onto itself or rewrites a pair already in place.
	 */
	private String reverseString(String s) {
		StringBuffer buffer = new StringBuffer(s);  
	    int length = s.length();  
	    for (int i = 0; i < length/2+1; ++i) {  
	        char c = s.charAt(i);  
	        buffer.replace(i, i+1, String.valueOf(s.charAt(length-i-1)));  
	        buffer.replace(length-i-1, length-i, String.valueOf(c));  
	    }  
	    return new String(buffer);  
	}

	/**
	 * Tab 2 counterpart of showTab1, leaving only applist_my_list_btn2 (the TAB 2 rows) visible.
	 */
	public void showTab2(View view) {
		View tab1 = view.findViewById(R.id.RelativeLayout_app_market_btn1);
		tab1.setBackgroundColor(Color.TRANSPARENT);
		TextView tab1Text = (TextView) view.findViewById(R.id.TextView_app_market_btn1_text);
		tab1Text.setTextColor(Color.parseColor("#7E7E7E"));
		View tab3 = view.findViewById(R.id.RelativeLayout_app_market_btn3);
		tab3.setBackgroundColor(Color.TRANSPARENT);
		TextView tab3Text = (TextView) view.findViewById(R.id.TextView_app_market_btn3_text);
		tab3Text.setTextColor(Color.parseColor("#7E7E7E"));
		View tab2 = view.findViewById(R.id.RelativeLayout_app_market_btn2);
		tab2.setBackgroundResource(R.drawable.tab_selector);
		TextView tab2Text = (TextView) view.findViewById(R.id.TextView_app_market_btn2_text);
		tab2Text.setTextColor(Color.parseColor("#0696F0"));
		
		View myList1 = view.findViewById(R.id.applist_my_list_btn1);
		myList1.setVisibility(View.GONE);
		View myList2 = view.findViewById(R.id.applist_my_list_btn2);
		myList2.setVisibility(View.VISIBLE);
		View myList = view.findViewById(R.id.applist_my_list_btn3);
		myList.setVisibility(View.GONE);
	}

	/**
	 * Tab 3 counterpart, leaving only applist_my_list_btn3 visible; its rows come from showTabList
	 * rather than showTabLists.
	 */
	public void showTab3(View view) {
		View tab1 = view.findViewById(R.id.RelativeLayout_app_market_btn1);
		tab1.setBackgroundColor(Color.TRANSPARENT);
		TextView tab1Text = (TextView) view.findViewById(R.id.TextView_app_market_btn1_text);
		tab1Text.setTextColor(Color.parseColor("#7E7E7E"));
		View tab2 = view.findViewById(R.id.RelativeLayout_app_market_btn2);
		tab2.setBackgroundColor(Color.TRANSPARENT);
		TextView tab2Text = (TextView) view.findViewById(R.id.TextView_app_market_btn2_text);
		tab2Text.setTextColor(Color.parseColor("#7E7E7E"));
		View tab3 = view.findViewById(R.id.RelativeLayout_app_market_btn3);
		tab3.setBackgroundResource(R.drawable.tab_selector);
		TextView tab3Text = (TextView) view.findViewById(R.id.TextView_app_market_btn3_text);
		tab3Text.setTextColor(Color.parseColor("#0696F0"));
		
		View myList1 = view.findViewById(R.id.applist_my_list_btn1);
		myList1.setVisibility(View.GONE);
		View myList2 = view.findViewById(R.id.applist_my_list_btn2);
		myList2.setVisibility(View.GONE);
		View myList = view.findViewById(R.id.applist_my_list_btn3);
		myList.setVisibility(View.VISIBLE);
	}

	/**
	 * Each field is encrypted with the WebApi.fetchMapKey string as is, not reversed. "300" in items[0]
	 * gives 300. Otherwise the result is 103 with items[1] as the message, and any exception gives
	 * 103 with its text.
	 */
	public QueryResult requestVerify(Context context, 
			String service_id, String user_id, String device_id,String login_id, String user_name) 
	{
		QueryResult result = new QueryResult();
		try { 
			String [] items=WebApi.cancelSpBiz(context,
					AesCrypto.encrypt(service_id,WebApi.fetchMapKey(context)),
					AesCrypto.encrypt(user_id,WebApi.fetchMapKey(context)),
					AesCrypto.encrypt(device_id,WebApi.fetchMapKey(context)),
					AesCrypto.encrypt(login_id,WebApi.fetchMapKey(context)),
					AesCrypto.encrypt(user_name,WebApi.fetchMapKey(context)));
			// items[1] is read only when items[0] is not "300", so a one-entry array is enough for
			// the 300 case.
			if("300".equals(items[0])){
				result.setResultCode(300);
			}else{
				result.setResultCode(103);
				result.setMessage(items[1]);
			}
		} catch (Exception e) {
			result.setResultCode(103);
			result.setMessage(e.toString());
		} 
	    return result;
	}
}
