package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

//城市服务----标题：无线城市
class WiCityLaunchListener implements View.OnClickListener{
	final HomeTab1Binder binder;
	private final Context context;
	WiCityLaunchListener(HomeTab1Binder binder,Context context){
		this.binder = binder;
		this.context = context;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("title", "无线城市");
		intent.putExtra("url", "http://wap.city.example/city/index.php");
		binder.openActivity(context, intent, "com.jalvoza.client.SubPageActivity");
	}
}
