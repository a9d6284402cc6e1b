/*
 * Click handler that opens the client's SubPageActivity through the binder's openActivity. It
 * passes a fixed title and a fixed tariff zone page URL as the "title" and "url" extras.
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

//主资费查询
class TariffQueryClickListener implements View.OnClickListener{
	final HomeTab1Binder binder;
	private final Context context;
	TariffQueryClickListener(HomeTab1Binder binder,Context context){
		this.binder = binder;
		this.context = context;
	}	
	
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("title", "主资费查询");
		intent.putExtra("url", "http://wap.carrier.example/mapp/pagemobile/mobiletariff/TariffZone.html");
		binder.openActivity(context, intent, "com.jalvoza.client.SubPageActivity");
	}
}
