package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

//彩铃模块----设置：我的铃音盒
class MiguRingDownloadListener implements View.OnClickListener{
	final HomeTab1Binder binder;
	private final Context context;
	MiguRingDownloadListener(HomeTab1Binder binder,Context context){
		this.binder = binder;
		this.context = context;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("title", "我的铃音盒");
		intent.putExtra("url", "http://wap.carrier.example/wmbp/tonebox.jsp");
		binder.openActivityWith(context, intent, "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", "1");
	}
}
