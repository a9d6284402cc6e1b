package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

class SubPageBackClickListener implements OnClickListener{
	final SubPageActivity activity;
	SubPageBackClickListener(SubPageActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if(activity.webView.canGoBack()){
			activity.webView.goBack();
		}
	}
}
