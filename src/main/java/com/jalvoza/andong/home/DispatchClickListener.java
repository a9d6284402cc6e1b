/*
 * Click handler that hands its stored URL, package name and activity name to the host page's
 * openBrowser. It uses the context captured at construction, not the clicked view's context.
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.view.View;

class DispatchClickListener implements View.OnClickListener{
	private final Context context;
	private final String url;
	private final String packageName;
	private final String activityName;
	final HomeTabPage host;
	
	DispatchClickListener(HomeTabPage host,Context context, String url,String packageName,String activityName){
		this.host = host;
		this.context = context;
		this.url = url;
		this.packageName = packageName;
		this.activityName = activityName;
	}
	
	@Override
	public void onClick(View v) {
		host.openBrowser(context, this.url, this.packageName, this.activityName);
	}
}
