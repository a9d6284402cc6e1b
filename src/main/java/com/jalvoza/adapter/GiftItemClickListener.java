/*
 * Handles a tap on a gift grid cell. It opens the target given by the row's title, url,
 * package_name, activity_name and login through MainDataManager. For 礼品盒 rows it also clears the
 * application's retry count, rebinds the grid and broadcasts "Gift_click" on "TAB1_RECEIVER".
 */
package com.jalvoza.adapter;

import android.content.Intent;
import android.view.View;

import com.jalvoza.andong.MainDataManager;
import com.jalvoza.util.CqmcApplication;

import java.util.HashMap;

class GiftItemClickListener implements View.OnClickListener {
	final GiftGridAdapter adapter;
	private final HashMap item;

	GiftItemClickListener(GiftGridAdapter adapter, final HashMap item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		String title = (String) item.get("title");
		String url = (String) item.get("url");
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		MainDataManager.getInstance().openActivityWith(adapter.context, intent, (String) item.get("package_name"),
				(String) item.get("activity_name"), (String) item.get("login"));
		// 如果是礼品盒，清零计数并刷新列表
		if(((String) item.get("title")).contains("礼品盒")){
			CqmcApplication application = (CqmcApplication)adapter.context.getApplicationContext();
			application.setRetryCount(0);
			// notifyDataSetChanged rebinds the cells, and GiftGridAdapter hides the badge now that
			// the count is zero.
			adapter.notifyDataSetChanged();
			// 广播礼品点击事件
			Intent intent2 = new Intent("TAB1_RECEIVER");
			intent2.putExtra("type", "Gift_click");
			adapter.context.sendBroadcast(intent2);
		}
	}

}
