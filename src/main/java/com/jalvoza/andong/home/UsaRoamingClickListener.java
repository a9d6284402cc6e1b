/*
 * Click handler that opens the client's SubPageActivity through the binder's openActivity. It
 * passes a fixed title and a fixed USA roaming tariff page URL as the "title" and "url" extras.
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class UsaRoamingClickListener implements View.OnClickListener{
	final HomeTab1Binder binder;
	private final Context context;
	UsaRoamingClickListener(HomeTab1Binder binder,Context context){
		this.binder = binder;
		this.context = context;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("title", "美国漫游资费");
		intent.putExtra("url", "http://wap.carrier.example/gmy/guoman_usa.html");
		binder.openActivity(context, intent, "com.jalvoza.client.SubPageActivity");
	}
}
