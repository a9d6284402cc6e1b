/*
 * Loads bill rows from WebApi.queryBill, sorts them into numbered rows (top-level or sub-rows) and
 * unnumbered adjustment rows, and renders them with totals. parseBills builds the maps and a
 * QueryResult whose message is the response's nowtime or the current yyyyMM. showBills, or
 * showErrorView on failure, puts them on screen and calls updateTotals to fill the total, the
 * gift, other-pay and group rows, and the remainder. Grouping relies on the lastBillItemNo field,
 * which parseBills carries from row to row.
 */
package com.jalvoza.andong.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvoza.adapter.MultiTypeListAdapter;
import com.jalvoza.client.R;
import com.jalvoza.model.BaseHelper;
import com.jalvoza.model.LinearLayoutForListView;
import com.jalvoza.model.QueryResult;
import com.jalvoza.net2.WebApi;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillHelper extends BaseHelper {

	private static BillHelper instance = null;

	/**
	 * Bill item number of the most recent top-level row; a later row whose number contains it is a
	 * sub-row. The first row of every non-empty parse resets it, so values from an earlier call on
	 * the shared instance never affect grouping.
	 */
	private String lastBillItemNo = "";
	
	public static BillHelper getInstance() {
		if (instance == null) {
			instance = new BillHelper();
		}
		return instance;
	}
	
	@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
	public QueryResult parseBills(Context ctx, String setting,String sn) {
		QueryResult result = new QueryResult();
		// -1 remains when offline, for server codes other than "100" and "0", or on a
		// JSONException.
		result.setResultCode(-1);
		try {
			boolean isKeyReady = WebApi.isNetworkConnected(ctx);
			if (isKeyReady) {
				ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
				ArrayList<HashMap<String, Object>> exList = new ArrayList<HashMap<String, Object>>();
				HashMap<String, Object> map = new HashMap<String, Object>();
	
	
				String resultJson = WebApi.queryBill(ctx, setting,sn);
				// Lowercasing the whole response lets mixed-case keys match the lowercase lookups
				// below, and lowercases every value too; the Chinese names matched in updateTotals
				// have no case and pass through unchanged.
				resultJson = resultJson.toLowerCase();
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
								// The first row seeds lastBillItemNo and, through the i > 0 test
								// below, is always top-level.
								if(i == 0){
									lastBillItemNo = d.getString("billitemnno");
								}
								try{
									// fee is in hundredths: "1234" becomes "12.34". Locale.US
									// fixes the decimal point so updateTotals can read the string
									// back with Double.parseDouble. If fee does not parse, the row
									// has no val key.
									Double valdouble = Double.parseDouble(d.getString("fee"));
									DecimalFormat df = new DecimalFormat("#####0.00", new DecimalFormatSymbols(Locale.US));
									Double.valueOf(valdouble);
									hm.put("val",df.format(valdouble / 100));
								}catch(Exception e){
									
								}
								hm.put("type", "adapter_bill");
								hm.put("name", d.getString("name").trim());
	
								// A row whose number contains the current reference is a sub-row
								// ("1"); otherwise it is top-level ("0") and, if numbered, becomes
								// the new reference. Numbers 01, 0101, 02 give flags 0, 1, 0, and
								// the reference moves from 01 to 02.
								if(!lastBillItemNo.equals("") && d.getString("billitemnno").contains(lastBillItemNo) && i > 0){
									hm.put("billitemNno", "1");
								}else{
									hm.put("billitemNno", "0");
									if(!d.getString("billitemnno").equals("")){
										lastBillItemNo = d.getString("billitemnno");
									}
								}
	
	
								// Unnumbered rows go to exList, where updateTotals looks them up
								// by name; all numbered rows go to the displayed list.
								if(d.getString("billitemnno") != null && !d.getString("billitemnno").equals("")){
									list.add(hm);
								}else{
									exList.add(hm);
								}
							}
	
							// With data rows the message is the server's nowtime; the empty and
							// missing-data branches use the current yyyyMM instead.
							result.setMessage(json.getString("nowtime"));
							result.setResultCode(100);
							result.setItems(list);
							result.setExtraItems(exList);
							return result;
		
						}else{
							// extraItems is not set here; showBills reads it through updateTotals
							// only when items is non-empty, which this branch never produces.
							result.setMessage(new SimpleDateFormat("yyyyMM").format(new Date()));
							result.setResultCode(100);
							result.setItems(list);
							return result;
						}
					}else{
						result.setMessage(new SimpleDateFormat("yyyyMM").format(new Date()));
						result.setResultCode(100);
						result.setItems(list);
						return result;
					}
	
				} else if (code.equals("0")) {
					// A code of "0" is also reported as success with an empty list.
					result.setMessage(new SimpleDateFormat("yyyyMM").format(new Date()));
					result.setResultCode(100);
					result.setItems(list);
					return result;
				}
			}
		} catch (JSONException e) {
		}
		return result;
	}
	
	public void showErrorView(Context ctx, View view) {
		View errorModule = view.findViewById(R.id.activity_bill_errormodule);
		errorModule.setVisibility(View.VISIBLE);
		View dataLayout = view.findViewById(R.id.activity_bill_order);
		dataLayout.setVisibility(View.GONE);
	}

	/**
	 * Expects the lists from parseBills, whose val and billitemNno keys updateTotals reads. A null
	 * or empty items list hides the list, separator line and totals block and shows the no-bill
	 * text; otherwise the list is rebuilt and the totals recomputed. Either way the error module
	 * is hidden and the data layout shown, undoing showErrorView.
	 */
	public void showBills(Context ctx, View view, ArrayList<HashMap<String, Object>> items, ArrayList<HashMap<String, Object>> exItems) {

		// 刷新列表
		LinearLayoutForListView billList = (LinearLayoutForListView) view.findViewById(R.id.activity_bill_my_listview);
		TextView txt_none = (TextView) view.findViewById(R.id.activity_bill_none);
		View line = view.findViewById(R.id.activity_bill_border_caculate);
		LinearLayout caculate = (LinearLayout) view.findViewById(R.id.activity_bill_caculate);
		if (items == null || items.size() == 0) {
			billList.setVisibility(View.GONE);
			txt_none.setVisibility(View.VISIBLE);
			txt_none.setText("您好！您在该月暂无账单记录！");
			line.setVisibility(View.GONE);
			caculate.setVisibility(View.GONE);
		} else {
			MultiTypeListAdapter adapter = new MultiTypeListAdapter(ctx, items, 0, new String[] {}, new int[] {});
			// removeAllViews runs first, so getChildCount passes 0 to setAdapter.
			billList.removeAllViews();
			billList.setAdapter(adapter, billList.getChildCount());
			updateTotals(ctx, view, items,exItems);
			billList.setVisibility(View.VISIBLE);
			txt_none.setVisibility(View.GONE);
			line.setVisibility(View.VISIBLE);
			caculate.setVisibility(View.VISIBLE);
		}

		// The notice text is replaced only when isConnected holds; otherwise it keeps its previous
		// content.
		if(isConnected(ctx)){
			TextView notice = (TextView) view.findViewById(R.id.activity_bill_notice);
			notice.setText("　　以上信息为移动用户 " + getChannel(ctx) + " 最近6个月的账单查询结果。");
		}
		
		View errorModule = view.findViewById(R.id.activity_bill_errormodule);
		errorModule.setVisibility(View.GONE);
		View dataLayout = view.findViewById(R.id.activity_bill_order);
		dataLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Sums val over top-level rows (billitemNno "0") only, shows that as the total, then subtracts
	 * each non-zero gift, other-pay or group amount from exItems and shows the remainder in
	 * activity_bill_myself. Example: top-level 50.00 and 30.00 with a gift of 10.00 give a total
	 * of 80.00 and a remainder of 70.00. Any exception, such as a row without val, stops the rest
	 * silently and leaves later fields as they were.
	 */
	private void updateTotals(Context ctx, View view, ArrayList<HashMap<String, Object>> items,ArrayList<HashMap<String, Object>> exItems) {
		try {
			if(isConnected(ctx)){
				Double total = 0.0;
				TextView txtTotal;
				TextView txtMyself;
				for (int i = 0; i < items.size(); i++) {
					HashMap<String, Object> map = items.get(i);
					if (map.get("billitemNno").equals("0")) {
						Double val = Double.parseDouble((String) map.get("val"));
						total = total + val;
					}
				}
				DecimalFormat df = new DecimalFormat("#####0.00");
				txtTotal = (TextView) view.findViewById(R.id.activity_bill_total);
				txtTotal.setText("¥" + df.format(total));
				// All three adjustment rows start hidden; only a matching non-zero exItems entry
				// shows one again.
				view.findViewById(R.id.activity_bill_l_gift).setVisibility(View.GONE);
				view.findViewById(R.id.activity_bill_l_other_pay).setVisibility(View.GONE);
				view.findViewById(R.id.activity_bill_l_group).setVisibility(View.GONE);
		
				for (int i = 0; i < exItems.size(); i++) {
					HashMap<String, Object> map = exItems.get(i);
					Double val = Double.parseDouble((String) map.get("val"));
					// A zero amount shows "-" and keeps its row hidden; names other than the three
					// checked are ignored in both branches.
					if(val == 0){
						TextView txtGift;
						TextView txtOtherPay;
						TextView txtGroup;
						if(((String) map.get("name")).equals( "总赠送金额")){
							txtGift = (TextView) view.findViewById(R.id.activity_bill_gift);
							txtGift.setText("-");
							View l_txtGift = view.findViewById(R.id.activity_bill_l_gift);
							l_txtGift.setVisibility(View.GONE);
						}else if(((String) map.get("name")).equals( "他人代付")){
							txtOtherPay = (TextView) view.findViewById(R.id.activity_bill_other_pay);
							txtOtherPay.setText("-");
							View l_txtOtherPay = view.findViewById(R.id.activity_bill_l_other_pay);
							l_txtOtherPay.setVisibility(View.GONE);
						}else if(((String) map.get("name")).equals( "集团代付")){
							txtGroup = (TextView) view.findViewById(R.id.activity_bill_group);
							txtGroup.setText("-");
							View l_txtGropup = view.findViewById(R.id.activity_bill_l_group);
							l_txtGropup.setVisibility(View.GONE);
						}
					}else{
						TextView txtGift;
						TextView txtOtherPay;
						TextView txtGroup;
						if(((String) map.get("name")).equals( "总赠送金额")){
							txtGift = (TextView) view.findViewById(R.id.activity_bill_gift);
							txtGift.setText("¥" + df.format(val));
							View l_txtGift = view.findViewById(R.id.activity_bill_l_gift);
							l_txtGift.setVisibility(View.VISIBLE);
							total = total - val;
						}else if(((String) map.get("name")).equals( "他人代付")){
							txtOtherPay = (TextView) view.findViewById(R.id.activity_bill_other_pay);
							txtOtherPay.setText("¥" + df.format(val));
							View l_txtOtherPay = view.findViewById(R.id.activity_bill_l_other_pay);
							l_txtOtherPay.setVisibility(View.VISIBLE);
							total = total - val;
						}else if(((String) map.get("name")).equals( "集团代付")){
							txtGroup = (TextView) view.findViewById(R.id.activity_bill_group);
							txtGroup.setText("¥" + df.format(val));
							View l_txtGropup = view.findViewById(R.id.activity_bill_l_group);
							l_txtGropup.setVisibility(View.VISIBLE);
							total = total - val;
						}
					}
				}
				txtMyself = (TextView) view.findViewById(R.id.activity_bill_myself);
				txtMyself.setText("¥" + df.format(total));
			}
		  }catch(Exception e){
		}
	}
}
