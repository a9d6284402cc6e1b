package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

class ClearCacheClickListener implements OnClickListener{
	final SubPageActivity activity;
	ClearCacheClickListener(SubPageActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.webView.clearCache(true);//清除cache
        activity.loadUrlInBackground();
	}
}
