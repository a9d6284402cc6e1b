package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

//流量专区----更多：流量管家
class GprsOpenListener implements View.OnClickListener{
	final HomeTab1Binder binder;
	private final Context context;
	GprsOpenListener(HomeTab1Binder binder,Context context){
		this.binder = binder;
		this.context = context;
	}

	public void onClick(View v) {
		binder.openActivityWith(context, new Intent(), "com.jalvoza.client", "com.jalvoza.client.GprsActivity", "1");
	}
}
