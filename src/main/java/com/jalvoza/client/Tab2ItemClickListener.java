/*
 * Handles taps on the Tab2 settings list, where each row's map supplies a url and a title. A url
 * of "#" marks a built-in action picked by title: share app, about, customer service or log out.
 * Any other url opens SubPageActivity with that url as the "url" extra. Every navigation goes
 * through activity.navigate with tabContext.
 */
package com.jalvoza.client;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.jalvoza.adapter.ShareAdapter;
import com.jalvoza.db.CacheDao;
import com.jalvoza.model.OnItemActionCallback;
import com.jalvoza.util.CqmcUtils;
import com.jalvoza.util.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;

class Tab2ItemClickListener implements OnItemActionCallback {
	final Tab2NewActivity activity;

	Tab2ItemClickListener(Tab2NewActivity context) {
		activity = context;
	}
	@Override
	public void onItemAction(Integer position, View view) {
		@SuppressWarnings("unchecked")
		HashMap<String, Object> item = (HashMap<String, Object>) activity.listView.getData().get(position);
		String url = (String) item.get("url");
		String title = (String) item.get("title");
		if (url.equals("#")) {
			// The titles are tested one by one, so a "#" row whose title matches none of them does
			// nothing.
			if (title.equals("分享应用")) {
				
					ArrayList<Object> mAllApplications = CqmcUtils.getShareTargets(activity.tabContext);
					ShareDialog sDialog = ShareDialog.create(activity.tabContext);
					sDialog.setupLayout("分享应用", 0.8D, R.layout.layout_share);
					ShareAdapter shareAdapter = new ShareAdapter(activity.tabContext, mAllApplications, sDialog);
					sDialog.setAdapter(shareAdapter);
					sDialog.show();
				
			}
			if (title.equals("关于")) {
				Intent navIntent = new Intent();
				activity.navigate(activity.tabContext, navIntent, "com.jalvoza.client", "com.jalvoza.client.AboutUsActivity", "0");
			}
			if (title.equals("客户服务")) {

				Intent navIntent = new Intent();
				activity.navigate(activity.tabContext, navIntent, "com.jalvoza.client", "com.jalvoza.client.ServiceFieldActivity", "0");
			}
			
			// Logging out opens LoginActivity and calls initRouter. It then deletes from t_cd_msg
			// through CacheDao with no where clause and closes the DAO.
			if (title.equals("注销登录")) {
			
				Intent navIntent = new Intent();
				activity.navigate(activity.tabContext, navIntent, "com.jalvoza.client", "com.jalvoza.client.LoginActivity", "0");
				activity.initRouter(activity.tabContext);
				CacheDao dao = new CacheDao(activity.tabContext);
				dao.delete("t_cd_msg", (String) null, (String[]) null);
				dao.close();
			}
		}else {
			Intent intent = new Intent();
			intent.putExtra("url", url);
			activity.navigate(activity.tabContext, intent, "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", "0");
		}
	}

}
