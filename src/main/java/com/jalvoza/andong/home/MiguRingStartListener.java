package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

//彩铃模块----开通彩铃
class MiguRingStartListener implements View.OnClickListener{
	final HomeTab1Binder binder;
	private final Context context;
	MiguRingStartListener(HomeTab1Binder binder,Context context){
		this.binder = binder;
		this.context = context;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("title", "开通彩铃");
		intent.putExtra("url", "http://wap.carrier.example/wmbp/open.jsp");
		binder.openActivityWith(context, intent, "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", "1");
	}
}
