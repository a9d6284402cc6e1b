/*
 * Click handler that launches a stored package and activity through the binder's openActivityWith.
 * The stored URL goes in the "url" extra, and the stored login flag is passed as the last
 * argument. All of these values come from the constructor.
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class CarrierLinkClickListener implements View.OnClickListener{
	final HomeTab1Binder binder;
	private final String url;
	private final Context context;
	private final String packageName;
	private final String activityName;
	private final String loginFlag;
	CarrierLinkClickListener(HomeTab1Binder binder,String url,Context context,String packageName,String activityName,String loginFlag){
		this.binder = binder;
		this.url = url;
		this.context = context;
		this.packageName = packageName;
		this.activityName = activityName;
		this.loginFlag = loginFlag;
	}
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("url", url);
		binder.openActivityWith(context, intent, packageName, activityName, loginFlag);
	}
}
