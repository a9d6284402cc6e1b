/*
 * Click handler that opens the client's SubPageActivity through the binder's openActivity. It
 * passes a fixed title and a fixed portal URL as the "title" and "url" extras.
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class FieldLifeClickListener implements View.OnClickListener{
	final HomeTab1Binder binder;
	private final Context context;
	FieldLifeClickListener(HomeTab1Binder binder,Context context){
		this.binder = binder;
		this.context = context;
	}	
	
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("title", "田园生活汇");
		intent.putExtra("url", "http://garden.portal.example/Theme/WxIndex/1/43");
		binder.openActivity(context, intent, "com.jalvoza.client.SubPageActivity");
	}
}
