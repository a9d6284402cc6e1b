/*
 * Navigation callbacks for the browser activity's WebView. Followed links load in the same view. A
 * page start shows the loading dialog and hides the WebView, and a page finish reverses that,
 * turns automatic image loading back on and sets the back and forward icons from the WebView's
 * history. A load error clears the activity's status text.
 */
package com.jalvoza.client;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

class BrowserWebViewClient extends WebViewClient {    
	
    final BrowerByMobileSurfingActivity activity;    
    
    BrowserWebViewClient(BrowerByMobileSurfingActivity browerbymobilesurfingactivity) {     
    	activity = browerbymobilesurfingactivity;      
    }     
    
   @Override
   public boolean  shouldOverrideUrlLoading(WebView view, String url)
    {
    	// Image loading stays off from here until onPageFinished turns it back on, so images of
    	// the new page wait until its load completes.
    	activity.webView.getSettings().setLoadsImagesAutomatically(false);
    	view.loadUrl(url);
    	// Returning true means the app handled the URL itself, so the page opens in this WebView
    	// instead of being passed to another app.
    	return true; 
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
	   activity.loadingDialog.show();
        activity.webView.setVisibility(View.GONE);
    }


    @Override
    public void onPageFinished(WebView view, String url) {        
	  // Each icon gets its active selector drawable when history allows that move, and its
	  // disabled drawable otherwise.
	  if(activity.webView.canGoBack()){
		  ImageView iv = (ImageView)activity.findViewById(R.id.brower_back_id);
	  	   iv.setImageResource(R.drawable.selector_brower_return);
	  }else{
		  ImageView iv = (ImageView)activity.findViewById(R.id.brower_back_id);
	  	   iv.setImageResource(R.drawable.pub_back_disable);
	  }        
	  if(activity.webView.canGoForward()){
		  ImageView iv = (ImageView)activity.findViewById(R.id.brower_forward_id);
		  iv.setImageResource(R.drawable.selector_brower_next);
	   }else{
		  ImageView iv = (ImageView)activity.findViewById(R.id.brower_forward_id);
		  iv.setImageResource(R.drawable.mini_webview_forward_disable);
	   }     
	   activity.webView.setVisibility(View.VISIBLE);
       activity.webView.getSettings().setLoadsImagesAutomatically(true);
       activity.loadingDialog.dismiss();
       }


    @Override
    public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.statusText.setText("");
    }
}
