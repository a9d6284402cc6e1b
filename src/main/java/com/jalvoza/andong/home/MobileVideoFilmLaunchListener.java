/*
 * Handles a click by filling an intent with a fixed title and a video page url and asking the
 * owning home tab page to start another app's activity with it.
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class MobileVideoFilmLaunchListener implements View.OnClickListener{

	private final Context context;
	final HomeTabPage owner;

	MobileVideoFilmLaunchListener(final HomeTabPage homeTabPage, final Context context) {
		this.owner = homeTabPage;
		this.context = context;

	}

	@Override
	public void onClick(View v) {
		
		
		 final Intent newIntent = new Intent();

        newIntent.putExtra("title", "和视频");
        newIntent.putExtra("url", "http://video.example/wap/mh/and/sy/lmlby/index.jsp?pid=10081138&whid=14013405");
        // If that start throws, the catch sends the same intent to this client's sub page activity
        // instead. The second call has no guard of its own.
        try{
        owner.openActivityWith(context,
        		newIntent, "com.cmcc.mobilevideo",
				"com.cmcc.mobilevideo.StartActivity", "0");
        }catch (Exception e) {
        	// video app not available: open the page in the built-in sub page
    		owner.openActivityWith(context, newIntent, "com.jalvoza.client",
    				"com.jalvoza.client.SubPageActivity", "0");
		}
		
	}

}
