package com.jalvoza.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalvoza.andong.MainDataManager;

import org.json.JSONObject;

class AdClickListener implements View.OnClickListener {
	final AdManager owner;
	private final JSONObject itemJson;
	private final Context context;

	AdClickListener(AdManager adManager, JSONObject item, Context ctx) {
		owner = adManager;
		itemJson = item;
		context = ctx;
	}

	@Override
	public void onClick(View v) {
		try {
			String activity = itemJson.getString("activity_name")
					.trim();
			String packageName = itemJson.getString("package_name")
					.trim();
			String params = itemJson.getString("param").trim();
			String loginName = itemJson.getString("login").trim();

			Intent i = new Intent();
			MainDataManager.getInstance().launchActivityWithParams(context, i,
					packageName, activity, params, loginName);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
