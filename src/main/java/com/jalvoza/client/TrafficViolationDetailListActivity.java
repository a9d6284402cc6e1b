/*
 * Lists the traffic-violation results passed as JSON in the "jtcx" intent extra. onCreate parses
 * that string with parseViolationList and binds the result to the ListView through an
 * OrderListAdapter. When parsing returns null, the list gets no adapter and stays empty.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.jalvoza.adapter.OrderListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class TrafficViolationDetailListActivity extends BaseActivity {

	private ListView resultList;
	
	private Context context37 = this;
	
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setupViews();
        
		ArrayList<HashMap<String, Object>> violationList = new ArrayList<HashMap<String, Object>>();
		String jsonStr = getIntent().getStringExtra("jtcx");
		ArrayList<HashMap<String, Object>> violationList2 = parseViolationList(jsonStr);
		if (violationList2!=null){
			OrderListAdapter listAdapter = new OrderListAdapter(context37, violationList2);
			resultList = (ListView) findViewById(R.id.traffic_violation_detail_list);
			resultList.setAdapter(listAdapter);
			resultList.setVerticalScrollBarEnabled(false);
			resultList.setHorizontalScrollBarEnabled(false);
		}
		
	}
	
	/**
	 * Only Result "1" produces items. Each List element is copied into a map of its string fields
	 * plus type "traffic". Any other Result, a missing key or malformed JSON returns null. A
	 * Result of "1" with an empty List returns an empty, non-null list.
	 */
	private ArrayList<HashMap<String, Object>> parseViolationList(String jsonStr) {
		 
		 ArrayList<HashMap<String, Object>> violationList = new ArrayList<HashMap<String, Object>>();
			
			try {
				
				JSONObject jsonObj = new JSONObject(jsonStr);
				String result = jsonObj.getString("Result");
				if (result.equals("1")){
					JSONArray jsonArray = (JSONArray) jsonObj.get("List");
					for (int i = 0; i < jsonArray.length(); i++) {
						HashMap<String, Object> item = new HashMap<String, Object>();
						// jsonObj is reused for each element, so after the loop starts it no
						// longer points at the top-level object.
						jsonObj = jsonArray.getJSONObject(i);
						
						item.put("Jfz", jsonObj.getString("Jfz"));//扣分值
						item.put("Wfsj", jsonObj.getString("Wfsj"));//违法时间
						item.put("Wfxwmc", jsonObj.getString("Wfxwmc"));//违法行为描述
						item.put("Wfbh", jsonObj.getString("Wfbh"));//违法编号
						item.put("Wfclsj", jsonObj.getString("Wfclsj"));//违法处理时间
						item.put("Hphm", jsonObj.getString("Hphm"));//车牌号码
						item.put("Wfdd", jsonObj.getString("Wfdd"));//违法地点
						item.put("Cljg", jsonObj.getString("Cljg"));
						item.put("Jkbz", jsonObj.getString("Jkbz"));//缴款标志
						// A fine amount without a decimal point gets ".00" appended: "200" becomes
						// "200.00", while "200.5" is left as it is.
						String feekbz=jsonObj.getString("Fkje");
						if(!feekbz.contains(".")) {
							feekbz = feekbz + ".00";
						}
						item.put("Fkje",feekbz);
						item.put("type", "traffic");
						violationList.add(item);
					}	
				}
				else if (result.equals("0")){
					return null;
				}
				else if (result.equals("-1")){
					return null;
				}
				else {
					return null;
				}
			} catch (JSONException e) {
				return null;
				
			}		
		return violationList;
	}
	private void setupViews() {
		
		setContentView(R.layout.activity_traffic_violation_detail_list);
		// The plate number in the title comes from the "title" extra, after a fixed prefix.
		setTitleText("车牌号: "+ " 渝"+ getIntent().getStringExtra("title"));
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleMenuVisible(true);
	}
}
