package com.jalvoza.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalvoza.andong.MainDataManager;

class HomeClickListener implements OnClickListener{
	final SubPageActivity activity;
	HomeClickListener(SubPageActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		if (activity.isQuickJump()) {
    		Intent it = new Intent();
    		MainDataManager.getInstance().openActivity(activity.context32, it, "com.jalvoza.client.MainPageActivity");
    	}else{
    		((Activity)activity.context32).finish();
    	}
	}
}
