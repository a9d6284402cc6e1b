package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.net2.WebApi;

class NetworkCheckTask implements Runnable{
	final SubPageActivity activity;
	NetworkCheckTask(SubPageActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		Message setlogmsg = activity.loader.obtainMessage();
		setlogmsg.what = 0;
		activity.loader.sendMessage(setlogmsg);
		Message netmsg;
		boolean roote = WebApi.isNetworkConnected(activity.context32);
		if(!roote){
			netmsg = activity.loader.obtainMessage();
			netmsg.what = -1;
		}else{
			netmsg = activity.loader.obtainMessage();
			netmsg.what = 1;
		}
		activity.loader.sendMessage(netmsg);
	}
}
