/*
 * Reads a config string through WebApi.fetchReadCfg only when the network is connected. A non-null
 * result is posted as what 10 with the string in obj. A missing network or a null result both post
 * 0, leaving obj unset.
 */
package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.net2.WebApi;

class SplashLoginThread extends Thread {
	
	final SplashActivity activity;
	
	SplashLoginThread(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		String imsi = null;
		Message msg = activity.splashTimer.obtainMessage();

		if (WebApi.isNetworkConnected(activity.context)) {
			
			imsi = WebApi.fetchReadCfg(activity.context);
			if(imsi!=null){
				msg.obj = imsi;
				msg.what = 10;
				activity.splashTimer.sendMessage(msg);
			}
			else{
				msg.what = 0;
				activity.splashTimer.sendMessage(msg);
			}
		} else {
			
			msg.what = 0;
			activity.splashTimer.sendMessage(msg);
		}
	}

}
