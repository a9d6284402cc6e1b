/*
 * Item click handler for a grid of ItemConfig entries. A detail value that contains an http or
 * https scheme opens directly. Otherwise a cached configuration string from preferences is parsed
 * into a list of maps. The item then either switches the parent tab host to tab 3, opens
 * Tab1NavIconActivity, or opens its own target with that list as the "listinfo" extra.
 */
package com.jalvoza.andong.home;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TabHost;

import com.jalvoza.model.ItemConfig;
import com.jalvoza.model.MyGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//功能首页中GridView按钮点击事件
class GridItemClickListener implements AdapterView.OnItemClickListener{
	final HomeTab1Binder binder;
	private final Context context;
	private final MyGridView grid;
	GridItemClickListener(HomeTab1Binder binder,MyGridView gridView,Context context){
		this.binder = binder;
		this.grid = gridView;
		this.context = context;
	}
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ItemConfig config1 = (ItemConfig)grid.getAdapter().getItem(position); 
		String detail_url = config1.getDetail();
		// Uses contains rather than startsWith, so a scheme anywhere in the detail string selects
		// the direct path.
		if(detail_url.contains("http://") || detail_url.contains("https://")){
			Intent intent = new Intent();
			intent.putExtra("url",detail_url);
			intent.putExtra("title", config1.getTitle());
			// Passes getImageUrl, getUrl and getPackageName in the positions where other listeners
			// here pass package, activity and login flag.
			binder.openActivityWith(context, intent, config1.getImageUrl(), config1.getUrl(), config1.getPackageName());
		}else{
			String title = config1.getTitle();
			String jsonstr = "";
			// A title matching both keywords reads the query store, because it is checked first. A
			// title matching neither leaves jsonstr empty, and a missing preference yields "-".
			if(title.contains("查询")){
				jsonstr = context.getSharedPreferences("INFO1_QUERY", Context.MODE_PRIVATE).getString("xml", "-");
			}else if(title.contains("办理")){
				jsonstr = context.getSharedPreferences("INFO1_BUSINESS", Context.MODE_PRIVATE).getString("xml", "-");
			}
			ArrayList<HashMap<String, String>> listInfo = new ArrayList<HashMap<String, String>>();
			List<String> ilist = HomeTab1Binder.getConfigList("item", jsonstr);
			for(int i=0;i<ilist.size();i++){
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("type", "common");
				map.put("title", HomeTab1Binder.getConfigValue("title",ilist.get(i)));
				String str = HomeTab1Binder.getConfigValue("url",ilist.get(i));
				map.put("url",str );
				// Only entries whose url is "sub" also carry their whole raw item text under
				// "content".
				if(str.equals("sub")){
					map.put("content", ilist.get(i));
				}
				map.put("img", HomeTab1Binder.getConfigValue("img",ilist.get(i)));
				map.put("detail", HomeTab1Binder.getConfigValue("detail",ilist.get(i)));
				map.put("login", HomeTab1Binder.getConfigValue("login",ilist.get(i)));
				map.put("package_name", HomeTab1Binder.getConfigValue("package_name",ilist.get(i)));
				map.put("activity_name", HomeTab1Binder.getConfigValue("activity_name",ilist.get(i)));
				listInfo.add(map);
			}		

			// The casts require context to be an Activity whose parent is a TabActivity; otherwise
			// a ClassCastException is thrown.
			if(config1.getUrl().equals("com.jalvoza.client.MallActivity")){
				TabHost h = ((TabActivity)((Activity)context).getParent()).getTabHost();
				h.setCurrentTab(3);
			}else{
				// A subtitle of "add" opens Tab1NavIconActivity with an empty intent, ignoring the
				// parsed list.
				if(config1.getSubtitle().equals("add")){
					Intent intent = new Intent();
					binder.openActivityWith(context, intent, "com.jalvoza.client", "com.jalvoza.client.Tab1NavIconActivity", "0");
				}else{
					Intent intent = new Intent();
					intent.putExtra("title", config1.getTitle());
					// ArrayList and HashMap are both Serializable, which lets the whole list
					// travel as one intent extra.
					intent.putExtra("listinfo", ((Serializable)listInfo));
					binder.openActivityWith(context, intent, config1.getImageUrl(), config1.getUrl(), config1.getPackageName());
				}
			}
		}
	}
}
