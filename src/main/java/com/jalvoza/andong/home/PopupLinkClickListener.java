/*
 * Click handler that dismisses its popup, then opens the stored package and activity through the
 * binder. The stored URL goes in the "url" extra, with login flag "0".
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

class PopupLinkClickListener implements View.OnClickListener{
	final HomeTab1Binder binder;
	private final String url;
	private final PopupWindow popup;
	private final Context context;
	private final String packageName;
	private final String activityName;
	
	PopupLinkClickListener(HomeTab1Binder binder,String url,PopupWindow popup,Context context,String packageName,String activityName){
		this.binder = binder;
		this.url = url;
		this.popup = popup;
		this.context = context;
		this.packageName = packageName;
		this.activityName = activityName;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("url",url);
		// Dismissing first closes the popup before the new activity is requested.
		popup.dismiss();
		binder.openActivityWith(context, intent, packageName, activityName, "0");
	}
}
