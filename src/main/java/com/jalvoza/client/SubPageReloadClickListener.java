package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

class SubPageReloadClickListener implements OnClickListener{
	final SubPageActivity activity;
	SubPageReloadClickListener(SubPageActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.loadUrlInBackground();
		
	}
}
