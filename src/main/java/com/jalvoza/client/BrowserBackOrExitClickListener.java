/*
 * Acts as the browser screen's back control. It goes back one page while history allows. At the
 * first page it either opens MainPageActivity, when the screen was reached by a quick jump, or
 * finishes the hosting activity.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalvoza.andong.MainDataManager;

class BrowserBackOrExitClickListener implements OnClickListener {
	
	final BrowerByMobileSurfingActivity activity;
	
	BrowserBackOrExitClickListener(BrowerByMobileSurfingActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View button) {
		if (!activity.webView.canGoBack()) {
			// When true, MainPageActivity is opened and this activity is not finished.
			if (activity.isQuickJump()) {
				MainDataManager.getInstance().openActivity(activity.context,
						new Intent(), "com.jalvoza.client.MainPageActivity");	
			} else {
				((Activity)activity.context).finish();
			}
		} else {
			activity.webView.goBack();
		}
	}
}
