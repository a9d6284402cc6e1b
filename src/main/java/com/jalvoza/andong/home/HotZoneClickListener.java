/*
 * Click handler that turns a list of raw item strings into maps of title, url, img, detail, login,
 * package_name and activity_name, each tagged with type "activity". It then opens
 * CommonListViewActivity with the list as "listinfo" under a fixed title.
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//热门专区事件
class HotZoneClickListener implements View.OnClickListener{
	final HomeTab1Binder binder;
	private final Context context;
	private final List itemList;
	HotZoneClickListener(HomeTab1Binder binder,List list,Context context){
		this.binder = binder;
		this.itemList = list;
		this.context = context;
	}	
	
	public void onClick(View v) {
		ArrayList<HashMap<String, String>> listInfo = new ArrayList<HashMap<String, String>>();
		   for(int i=0;i<itemList.size();i++){
			   HashMap<String, String> map = new HashMap<String, String>();
			   // Each element is cast to String before getConfigValue extracts a field from it, so
			   // a non-string element throws ClassCastException.
			   map.put("title", HomeTab1Binder.getConfigValue("title",(String)itemList.get(i)));
			   map.put("url", HomeTab1Binder.getConfigValue("url",(String)itemList.get(i)));
			   map.put("img", HomeTab1Binder.getConfigValue("img",(String)itemList.get(i)));
			   map.put("detail", HomeTab1Binder.getConfigValue("detail",(String)itemList.get(i)));
			   map.put("type", "activity");
			   map.put("login", HomeTab1Binder.getConfigValue("login",(String)itemList.get(i)));
				map.put("package_name", HomeTab1Binder.getConfigValue("package_name",(String)itemList.get(i)));
				map.put("activity_name", HomeTab1Binder.getConfigValue("activity_name",(String)itemList.get(i)));
			   listInfo.add(map);
		   }
		Intent intent = new Intent();
		intent.putExtra("title", "热门专区");
		// An empty itemList still opens the activity, with an empty list.
		intent.putExtra("listinfo", ((Serializable)listInfo));
		binder.openActivityWith(context, intent, "com.jalvoza.client", "com.jalvoza.client.CommonListViewActivity", "0");
		
	}	
}
