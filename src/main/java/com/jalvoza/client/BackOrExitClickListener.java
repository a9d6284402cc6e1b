package com.jalvoza.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalvoza.andong.MainDataManager;

class BackOrExitClickListener implements OnClickListener{
	final SubPageActivity activity;
	BackOrExitClickListener(SubPageActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		if (!activity.webView.canGoBack()) {
	    	if (activity.isQuickJump()) {
	    		Intent it = new Intent();
	    		MainDataManager.getInstance().openActivity(activity.context32, it, "com.jalvoza.client.MainPageActivity");
	    	}else{
	    		((Activity)activity.context32).finish();
	    	}
    	}else {
    		activity.goingBack = true;
			activity.webView.goBack();
		}
	}
}
