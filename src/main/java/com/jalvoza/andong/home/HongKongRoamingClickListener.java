/*
 * Click handler that opens the client's SubPageActivity through the binder's openActivity. It
 * passes a fixed title and a fixed Hong Kong roaming tariff page URL as the "title" and "url"
 * extras.
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

//热门服务----香港漫游
class HongKongRoamingClickListener implements View.OnClickListener{
	final HomeTab1Binder binder;
	private final Context context;
	HongKongRoamingClickListener(HomeTab1Binder binder,Context context){
		this.binder = binder;
		this.context = context;
	}	
	
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("title", "香港漫游资费");
		intent.putExtra("url", "http://wap.carrier.example/gmy/guoman_hk.html");
		binder.openActivity(context, intent, "com.jalvoza.client.SubPageActivity");
	}
}
