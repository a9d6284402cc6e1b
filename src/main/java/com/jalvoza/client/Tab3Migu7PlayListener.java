package com.jalvoza.client;

import android.view.View;

import com.jalvoza.net2.WebApi;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Records the click. Only when WebApi.isNetworkConnected is true does it pass items[1]'s url to
 * togglePlay with code 7.
 */
class Tab3Migu7PlayListener implements View.OnClickListener {

	final Tab3Activity activity;
	private final ArrayList<HashMap<String, Object>> items;

	Tab3Migu7PlayListener(Tab3Activity context,
			ArrayList<HashMap<String, Object>> itemsParam) {
		activity = context;
		items = itemsParam;
	}
	@Override
	public void onClick(View v) {
		activity.recordStatistic(activity.tabContext,v.getId());
		if (WebApi.isNetworkConnected(activity.tabContext)) {
			String url = (String) items.get(1).get("url");
			activity.togglePlay(v, url, 7);
		}
	}

}
