/*
 * Click handler that opens the client's SubPageActivity with the stored URL as the "url" extra. It
 * passes "1" as the last argument to openActivityWith, where several other listeners here pass
 * "0".
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class SubPageHomeClickListener implements View.OnClickListener{
	final HomeTab1Binder binder;
	private final String url;
	private final Context context;
	SubPageHomeClickListener(HomeTab1Binder binder,String url,Context context){
		this.binder = binder;
		this.url = url;
		this.context = context;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("url",url);
		binder.openActivityWith(context, intent, "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", "1");
	}
}
