package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.jalvoza.net2.HttpUtil;
import com.jalvoza.net2.WebApi;

//后台拉取天气信息，保存到 INFO1_TAB1_WEATHER，然后通知首页（TAB1_RECEIVER，type 为 title_extra）
class WeatherLoadThread extends Thread{
	final HomeTab1Binder binder;
	private final String url;
	private final Context context;
	private final String titleExtra;
	private static final String[] KEYS = { "REGION_NAME", "LOWESTTEMP", "HIGHESTTEMP", "QUALITY",
			"WEATHER", "WINDDIRECTION", "WEATHERPIC" };
	WeatherLoadThread(HomeTab1Binder binder,String url,Context context,String titleExtra){
		this.binder = binder;
		this.url = url;
		this.context = context;
		this.titleExtra = titleExtra;
	}

	public void run() {
		String response = HttpUtil.httpGet(context, url, 10000, "UTF-8", false);
		if (response.equals("-1") || WebApi.extractTag("REGION_NAME", response).equals("")) {
			return;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences("INFO1_TAB1_WEATHER", Context.MODE_PRIVATE).edit();
		for (String key : KEYS) {
			editor.putString(key, WebApi.extractTag(key, response));
		}
		editor.commit();
		Intent intent = new Intent("TAB1_RECEIVER");
		intent.putExtra("type", titleExtra);
		context.sendBroadcast(intent);
	}
}
