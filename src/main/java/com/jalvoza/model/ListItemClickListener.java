/*
 * Handles taps on list rows whose items are String maps. It chooses the action from the row's
 * "url" value. Inside the "#" branch the choice then depends on the row's title. Every branch
 * hands navigation to MainDataManager.openActivityWith, passing package, activity and login values
 * from the row, except that fixed targets replace some of them. The nested-list branches convert
 * row data into ArrayLists of HashMaps and put them in the Intent as "listinfo" for the next
 * screen.
 */
package com.jalvoza.model;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvoza.adapter.ShareAdapter;
import com.jalvoza.andong.MainDataManager;
import com.jalvoza.client.R;
import com.jalvoza.net2.WebApi;
import com.jalvoza.util.CqmcApplication;
import com.jalvoza.util.CqmcUtils;
import com.jalvoza.util.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ListItemClickListener implements AdapterView.OnItemClickListener {
	final ListViewHelper owner;

	ListItemClickListener(ListViewHelper owner) {
		this.owner = owner;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> adaptView, View view,
			int position, long id) {
		// The adapter behind owner.listView must return HashMap<String,String> items; any other
		// type fails this unchecked cast.
		HashMap<String, String> map = (HashMap<String, String>) owner.listView
				.getItemAtPosition(position);
		// Every row needs a "url" entry; a missing one is null and the equals call below throws.
		String url = map.get("url");	
		// A row whose url is exactly "*" only shows a short toast and opens nothing.
		if (url.equals("*")) {
			Toast.makeText(owner.context.getApplicationContext(),
					"即将开放，敬请关注!", Toast.LENGTH_SHORT).show();
		} else if (url.contains("http://") || url.contains("https://")) {
			
			Intent nextIntent = new Intent();
			String title = map.get("title");
			nextIntent.putExtra("title", title);
			nextIntent.putExtra("url", url);
			MainDataManager.getInstance().openActivityWith(owner.context, nextIntent, map.get("package_name"),map.get("activity_name"),map.get("login"));
			// For the gift-box row, the badge count view is reset to "0" and hidden, the
			// application retry count is set to 0, and a "Gift_click" broadcast goes to
			// "TAB1_RECEIVER".
			if (title.contains("礼品盒")) {
				TextView testURL = (TextView) view
						.findViewById(R.id.my_list_item_gift);
				testURL.setText("0");
				testURL.setVisibility(View.GONE);
				((CqmcApplication) owner.context.getApplicationContext())
						.setRetryCount( 0 );
				Intent intent = new Intent("TAB1_RECEIVER");
				intent.putExtra("type", "Gift_click");
				owner.context.sendBroadcast(intent);
			}
		} else if (url.equals("#")) {
			String title = map.get("title");
			// The share dialog is built from CqmcUtils.getShareTargets, and the ShareAdapter is
			// handed the dialog itself.
			if ( title.equals("分享应用") ){
				ArrayList<Object> datas = CqmcUtils
						.getShareTargets(owner.context);
				ShareDialog dialog = ShareDialog.create(owner.context);
				dialog.setupLayout("分享应用", 0.8,
						R.layout.layout_share);
				dialog.setAdapter(new ShareAdapter(owner.context, datas,dialog));
				dialog.show();
			}
			else if( title.equals("关于") ){ //专门为关于作特别处理
				Intent nextIntent = new Intent();
				// The About page opens with a fixed package and activity and login flag "0"; the
				// row's own values are ignored.
				MainDataManager.getInstance().openActivityWith(owner.context, nextIntent, "com.jalvoza.client",
						"com.jalvoza.client.AboutUsActivity" , "0");							
			}
			else if( title.equals("流量管家") ){
				Intent nextIntent = new Intent();
				// Fixed target with login flag "1", unlike the About page's "0".
				MainDataManager.getInstance().openActivityWith(owner.context, nextIntent, "com.jalvoza.client",
						"com.jalvoza.client.GprsActivity" , "1");							
			}
			else {
				Intent nextIntent = new Intent();
				nextIntent.putExtra("title", map.get("title"));
				MainDataManager.getInstance().openActivityWith(owner.context, nextIntent, map.get("package_name"),map.get("activity_name"),map.get("login"));
			}
		} else if (url.equals("listView")) {//  打开列表
			String info = map.get("data");
			Intent nextIntent = new Intent();
			ArrayList<HashMap<String, String>> dataList;
			try {
				JSONArray jsonArray = new JSONArray(info);
				dataList = new ArrayList<HashMap<String, String>>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					HashMap<String, String> starMap = new HashMap<String, String>();
					starMap.put("img", jsonObject.getString("img"));
					starMap.put("title", jsonObject.getString("title"));
					starMap.put("detail", jsonObject.getString("detail"));
					starMap.put("url", jsonObject.getString("url"));
					starMap.put("login",jsonObject.getString("login"));
					starMap.put("package_name",jsonObject.getString("package_name"));
					starMap.put("activity_name", jsonObject.getString("activity_name"));
					dataList.add(starMap);
				}			
				nextIntent.putExtra("title", map.get("title"));
				nextIntent.putExtra("listinfo", dataList);
				// Any JSONException skips this call, so a bad entry anywhere in "data" turns the
				// tap into a no-op.
				MainDataManager.getInstance().openActivityWith(owner.context, nextIntent, map.get("package_name"),map.get("activity_name"),map.get("login"));
			} catch (JSONException e) {
			}
		} else if (url.equals("sub")) {// 打开列表
			
			// "content" is split on "sub_item". Each part has its fields read with
			// WebApi.extractTag, keyed by field name.
			String info = map.get("content");
			String _title = map.get("title");
			String _packageName = map.get("package_name");
			String _activityName = map.get("activity_name");
			String _login = map.get("login");
			List<String> subs = WebApi
					.extractAllTags("sub_item", info);			
			ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
			for (int i = 0; i < subs.size(); i++) {
				String content = subs.get(i);			
				HashMap<String, String> item = new HashMap<String, String>();				
				HashMap<String, String> map1 = new HashMap<String, String>();
				map1.put("title",WebApi.extractTag("title", content));			
				map1.put("detail", WebApi.extractTag("detail", content));
				map1.put("url",WebApi.extractTag("url", content));
				map1.put("img", WebApi.extractTag("img", content));
				// Each entry built here also gets "type" set to "common", which the JSON branch
				// above does not add.
				map1.put("type", "common");
				map1.put("package_name",WebApi.extractTag("package_name", content));
				map1.put("activity_name", WebApi.extractTag("activity_name", content));
				map1.put("login", WebApi.extractTag("login", content));
				dataList.add(map1);
			}
			Intent nextIntent = new Intent();
			nextIntent.putExtra("title", _title);
			// For this one title the parsed list is not attached; GprsTcGroupActivity is opened
			// with only the title extra and the row's login flag.
			if ( _title.equals("上网业务") ){
				MainDataManager.getInstance().openActivityWith(owner.context, nextIntent, "com.jalvoza.client",
						"com.jalvoza.client.GprsTcGroupActivity" ,_login);
			}
			else{
				nextIntent.putExtra("listinfo", dataList);			
				MainDataManager.getInstance().openActivityWith(owner.context, nextIntent, _packageName,_activityName,_login);
			}
		} else {
			// Any other url value opens the row's activity with an empty Intent; the url itself is
			// not passed on.
			Intent nextIntent = new Intent();
			MainDataManager.getInstance().openActivityWith(owner.context, nextIntent, map.get("package_name"),map.get("activity_name"),map.get("login"));
		}
	}
}
