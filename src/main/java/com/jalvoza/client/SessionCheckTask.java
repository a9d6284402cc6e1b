package com.jalvoza.client;

import android.content.Intent;
import android.os.Message;

import com.jalvoza.net2.WebApi;

class SessionCheckTask implements Runnable{
	final SubPageActivity activity;
	private final int mode;
	private final String url;
	SessionCheckTask(SubPageActivity activity, int mode,String url){
		this.activity = activity;
		this.mode = mode;
		this.url = url;
	}
	@Override
	public void run() {
		Message msg = activity.loader.obtainMessage();
		if(mode == 0){
			String result = WebApi.createSession(activity.context32, 0);
			if(result.equals("100")){
				msg.obj = url;
				msg.what = 900;
			}else{
				msg.what = 901;
			}
		}else if(mode == 1){
			String result = WebApi.createSession(activity.context32, 1);
			if(result.equals("100")){
				msg.obj = url;
				msg.what = 910;
			}else if(result.equals("0")){
				Intent intent = new Intent("TAB1_RECEIVER");
				intent.putExtra("type", "Login");
				activity.context32.sendBroadcast(intent);
				msg.what = 920;
			}else{
				msg.what = 901;
			}
		}
		activity.loader.sendMessage(msg);
	}
}
