package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener3 implements OnClickListener{
	final SubPageActivity activity;
	BackClickListener3(SubPageActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if(activity.webView.canGoBack()){
			activity.webView.goBack();
		}
	}
}
