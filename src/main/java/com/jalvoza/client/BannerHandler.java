package com.jalvoza.client;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;

class BannerHandler extends Handler{
	final Tab1Activity activity;
	BannerHandler(Tab1Activity activity){
		this.activity = activity;
	}
	@Override  
    public void handleMessage(final Message msg) {
    	((ViewPager)activity.findViewById(R.id.tab1_banners)).setCurrentItem(msg.what);
    	super.handleMessage(msg);  
    }
}
