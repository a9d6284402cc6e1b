package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

class ReloadClickListener3 implements OnClickListener{
	final SubPageActivity activity;
	ReloadClickListener3(SubPageActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.loadUrlInBackground();
		
	}
}
