/*
 * Click handler that parses its stored parameter string with WebApi.parseXmlTags and copies every
 * resulting key and value into intent extras. It then opens the stored activity through the page
 * and finishes the current activity.
 */
package com.jalvoza.andong.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalvoza.net2.WebApi;

import java.util.HashMap;
import java.util.Iterator;

class ParamsDispatchClickListener implements View.OnClickListener{
	final AlipayPage page;
	private final String paramString;
	private final String activityName;
	private final Context context;
	
	ParamsDispatchClickListener(AlipayPage page,String param,Context context,String activity){
		this.page = page;
		this.paramString = param;
		this.context = context;
		this.activityName = activity;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent();
		HashMap<String, String> dtoLogin = WebApi.parseXmlTags(paramString.trim());
		Iterator<String> iter = dtoLogin.keySet().iterator();
		while(iter.hasNext()){
			String key = iter.next();
			String value = dtoLogin.get(key);
			intent.putExtra(key,value);
		}
		// The new activity is opened before finish() is called, and the cast after this call
		// requires the stored context to be an Activity.
		this.page.openActivity(this.context, intent, this.activityName);
		((Activity)this.context).finish();
	}
}
