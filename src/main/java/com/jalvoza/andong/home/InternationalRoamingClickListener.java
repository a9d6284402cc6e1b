/*
 * Reacts to a click by filling an Intent's "title" and "url" extras and handing it, with the
 * constructor's Context, to base.openActivity.
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class InternationalRoamingClickListener implements View.OnClickListener {
	
	private final Context context;
	
	InternationalRoamingClickListener(HomeTab1Binder base, Context context) {
		this.base = base;
		this.context = context;
	}
	/**
	 * The binder whose openActivity receives the built Intent; it is set once in the constructor
	 * and never reassigned.
	 */
	final HomeTab1Binder base;
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		i.putExtra("title", "国际漫游专区");
		// The query part "?tabId=3" is passed along as part of the URL string, unchanged.
		i.putExtra("url", "http://wap.portal.carrier.example/gmy/index.html?tabId=3");

		base.openActivity(context, i, "com.jalvoza.client.SubPageActivity");
	}
}
