/*
 * Click handler whose URL, package name, activity name and login flag are all fixed at
 * construction. On click it puts the URL in the "url" extra and forwards the other three values
 * unchanged to the binder's openActivityWith.
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class SubPageLinkClickListener implements View.OnClickListener{
	final HomeTab1Binder binder;
	private final String url;
	private final Context context;
	private final String packageName;
	private final String activityName;
	private final String loginFlag;
	
	SubPageLinkClickListener(HomeTab1Binder binder,String url,Context context,String packageName,String activityName,String loginFlag){
		this.binder = binder;
		this.url = url;
		this.context = context;
		this.packageName = packageName;
		this.activityName = activityName;
		this.loginFlag = loginFlag;
	}
	
	public void onClick(View v){
		Intent intent = new Intent();
		intent.putExtra("url",url);
		binder.openActivityWith(context, intent, packageName, activityName, loginFlag);
	}
}
