/*
 * Turns the codes posted by BrowserLoadRunnable into UI changes on the handler's thread. Code 0
 * hides the error view; 1 installs this package's WebView and Chrome clients and loads a local
 * HTML file; -1 shows the error view, hides the WebView and dismisses the loading dialog; any
 * other code does nothing.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

@SuppressLint("HandlerLeak")
class BrowserMessageHandler
extends Handler {

	final BrowerByMobileSurfingActivity activity;	

	BrowserMessageHandler(BrowerByMobileSurfingActivity browerbymobilesurfingactivity) {		
		activity = browerbymobilesurfingactivity;		
	}       

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:			
			activity.errorView.setVisibility(View.GONE);		    
			break;			
		case 1:			
			// The clients are attached before loadUrl, so BrowserWebViewClient's page callbacks
			// drive the loading dialog and navigation icons for this first load too.
			activity.webView.setWebViewClient(new BrowserWebViewClient(activity));		
			activity.webView.setWebChromeClient(new BrowserWebChromeClient(activity));   		           
			activity.webView.loadUrl("file:////mnt/sdcard/CQMC/html/index.html");			 		
		    break;		 			
		 default:                 			
			 break;               		
		 case -1:                 			
			 activity.errorView.setVisibility(View.VISIBLE);		
			 activity.webView.setVisibility(View.GONE);			 
			 activity.loadingDialog.dismiss();		         
		         
		}	  		 
	}

}
