/*
 * Click handler that tries an external news app's splash activity first. It falls back to the
 * client's NewsActivity only when that call throws, and sends the same titled intent either way.
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class NewsClickListener implements View.OnClickListener{
	private final Context context;
	final HomeTabPage host;
	
	NewsClickListener(HomeTabPage host,Context context){
		this.host = host;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("title","新闻快讯");
		try{
			host.openActivityWith(context, intent, "com.cplatform.surfdesktop", "com.cplatform.surfdesktop.activity.SplashActivity", "0");
		}catch(Exception e){
			host.openActivityWith(context, intent, "com.jalvoza.client", "com.jalvoza.client.NewsActivity", "0");
		}
	}
	
}
