/*
 * Handles a click on a home tab item: it builds an intent with fixed title and url extras and asks
 * the owning home tab page to start an activity with that intent.
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class ComicLaunchListener implements View.OnClickListener {

	private final Context context;
	final HomeTabPage owner;

	ComicLaunchListener(final HomeTabPage homeTabPage, final Context context) {
		this.owner = homeTabPage;
		this.context = context;

	}

	@Override
	public void onClick(View v) {
		
		
		 final Intent newIntent = new Intent();

        newIntent.putExtra("title", "和动漫");
        newIntent.putExtra("url", "http://comic.example/m/p/mh.jsp?&vt=3&f=113&pg=2&eid=2_113_TT_1");
        // Any exception from the first start is caught, and the same intent, extras already set,
        // goes to this client's own sub page activity.
        try{
        owner.openActivityWith(context,
        		newIntent, "com.hisunflytone.android",
				"com.cmdm.android.controller.InitActivity", "0");
        }catch (Exception e) {
        	// comic app not available: open the page in the built-in sub page
    		owner.openActivityWith(context, newIntent, "com.jalvoza.client",
    				"com.jalvoza.client.SubPageActivity", "0");
		}
		
	}

}
