/*
 * Fetches payment records from WebApi.queryPayHistory, turns each into a map with a split date and
 * time and a formatted amount, and shows them in a list. parseChargeHistory returns the maps in a
 * QueryResult whose message is the response's nowtime, and showHistory renders them, while
 * showErrorView covers the screen in their place. Unlike BillHelper, this helper does not
 * lowercase the response, so its keys must already arrive in lowercase.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargeHistoryHelper extends BaseHelper {

	/**
	 * Created on the first getInstance call and shared; the helper keeps no per-call state.
	 */
	private static ChargeHistoryHelper instance = null;

	public static ChargeHistoryHelper getInstance() {
		if (instance == null) {
			instance = new ChargeHistoryHelper();
		}
		return instance;
	}

	@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
	public QueryResult parseChargeHistory(Context ctx, String setting) {
		QueryResult result = new QueryResult();
		// -1 remains when offline, on a code other than "100" and "192", or on any JSONException,
		// including a missing nowtime.
		result.setResultCode(-1);
		try {
			boolean isKeyReady = WebApi.isNetworkConnected(ctx);
			if (isKeyReady) {
				ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
				HashMap<String, Object> map = new HashMap<String, Object>();
	
				String resultJson =  WebApi.queryPayHistory(ctx, setting);
				JSONObject json = new JSONObject(resultJson);
				String code = json.getString("code");
	
				if (code.equals("100")) {
					if(json.has("data")){
						Object sections = json.get("data");
						JSONArray secitem = (JSONArray)sections;
						if(secitem.length() > 0){
							for (int i = 0; i < secitem.length(); i++) {
								JSONObject d = secitem.getJSONObject(i);
								HashMap<String, Object> hm = new HashMap<String, Object>();
								hm.put("type", "adapter_charge_history");
								
								try{
									// recdate in yyyy-MM-dd HH:mm:ss form is split into day (the
									// date part) and daytime (the time part); a value in another
									// format leaves both keys out but keeps the row.
									Date date=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(d.getString("recdate"));
									SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");   
							        hm.put("day",sdf1.format(date));  
							        sdf1 = new SimpleDateFormat("HH:mm:ss");  
							        hm.put("daytime",sdf1.format(date));
								}catch(Exception e){
									
								}
								try{
									// recfee is in hundredths, so "1500" becomes 15.00, formatted
									// with the default locale's symbols; a value that does not
									// parse leaves val out.
									Double valdouble = Double.parseDouble(d.getString("recfee"));
						            DecimalFormat df = new DecimalFormat("#####0.00"); 
						            Double.valueOf(valdouble);
									hm.put("val",df.format(valdouble/100));
								}catch(Exception e){
								}
				               
								list.add(hm);
							}
							
							// Every success path, including an empty or missing data array,
							// reports code 100 with nowtime as the message.
							result.setMessage(json.getString("nowtime"));
							result.setResultCode(100);
							result.setItems(list);
							return result;
						}else{
							result.setMessage(json.getString("nowtime"));
							result.setResultCode(100);
							result.setItems(list);
							return result;
						}
					}else{
						result.setMessage(json.getString("nowtime"));
						result.setResultCode(100);
						result.setItems(list);
						return result;
					}
	
				} else if (code.equals("192")) {
					result.setMessage(json.getString("nowtime"));
					result.setResultCode(100);
					result.setItems(list);
					return result;
				}
			}
		} catch (JSONException e) {
		}
		return result;
	}

	public void showErrorView(Context context, View view) {
		View errorModule = view.findViewById(R.id.activity_charge_history_errormodule);
		errorModule.setVisibility(View.VISIBLE);
		View dataLayout = view.findViewById(R.id.activity_charge_history_order);
		dataLayout.setVisibility(View.GONE);
	}

	/**
	 * A null or empty list shows the no-payment text in place of the list; otherwise the list is
	 * cleared and rebound, so getChildCount passes 0 to setAdapter. The error module is then
	 * hidden, undoing showErrorView.
	 */
	public void showHistory(Context ctx, View view, ArrayList<HashMap<String, Object>> items) {
		// 刷新列表
		LinearLayoutForListView billList = (LinearLayoutForListView) view.findViewById(R.id.activity_charge_history_my_listview);
		TextView txt_none = (TextView) view.findViewById(R.id.activity_charge_history_none);
		if (items == null || items.size() == 0) {
			billList.setVisibility(View.GONE);
			txt_none.setVisibility(View.VISIBLE);
			txt_none.setText("您好！您在该月暂无交费记录！");
		} else {
			MultiTypeListAdapter adapter = new MultiTypeListAdapter(ctx, items, 0, new String[] {}, new int[] {});
			billList.removeAllViews();
			billList.setAdapter(adapter, billList.getChildCount());
			billList.setVisibility(View.VISIBLE);
			txt_none.setVisibility(View.GONE);
		}
		
		// The notice is updated only when isConnected holds; otherwise it keeps its previous text.
		if(isConnected(ctx)){
			TextView notice = (TextView) view.findViewById(R.id.activity_charge_history_notice);
			notice.setText("　　以上信息为移动用户 " + getChannel(ctx) + " 最近6个月的交费历史查询结果。");
		}

		View errorModule = view.findViewById(R.id.activity_charge_history_errormodule);
		errorModule.setVisibility(View.GONE);
		View dataLayout = view.findViewById(R.id.activity_charge_history_order);
		dataLayout.setVisibility(View.VISIBLE);
	}
}
