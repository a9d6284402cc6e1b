package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

//彩铃模块----标题：彩铃专区
class PolychromeDownloadListener implements View.OnClickListener{
	final HomeTab1Binder binder;
	private final Context context;
	PolychromeDownloadListener(HomeTab1Binder binder,Context context){
		this.binder = binder;
		this.context = context;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("title", "彩铃专区");
		intent.putExtra("url", "http://wap.carrier.example/wmbp/index.jsp");
		binder.openActivityWith(context, intent, "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", "0");
	}
}
