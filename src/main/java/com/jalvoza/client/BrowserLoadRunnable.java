/*
 * Background task that fetches news content for the browser activity and reports to its handler.
 * It first posts what=0, then posts what=1 if the network is up and WebApi.fetchNewsContent
 * succeeds for activity.key, and what=-1 in every other case.
 */
package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.net2.WebApi;

class BrowserLoadRunnable
implements Runnable {

	final BrowerByMobileSurfingActivity activity;       

	BrowserLoadRunnable(BrowerByMobileSurfingActivity browerbymobilesurfingactivity) {     
		activity = browerbymobilesurfingactivity;     
	} 

	@Override
	public void run() {
		// The what=0 message is sent before any network work, so the handler hides the error view
		// at the start of every attempt.
		Message msg = activity.handler.obtainMessage();
		msg.what = 0;  
		activity.handler.sendMessage(msg);		
		if (!WebApi.isNetworkConnected(activity.context)) {
			msg = activity.handler.obtainMessage();
			msg.what = -1;       
		}else{	               
			msg = activity.handler.obtainMessage();
			if(WebApi.fetchNewsContent(activity.context, activity.key)){			    
				msg.what = 1; 
			}else{
				msg.what = -1;
			}			
		}
		activity.handler.sendMessage(msg);	
	}

}
