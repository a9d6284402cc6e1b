package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

class ForwardClickListener implements OnClickListener{
	final SubPageActivity activity;
	ForwardClickListener(SubPageActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		if(activity.webView.canGoForward()){
			activity.webView.goForward();
		}
	}
}
