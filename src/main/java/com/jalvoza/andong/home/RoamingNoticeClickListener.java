/*
 * Handles a click by placing a title and a page URL into a fresh Intent and handing it with the
 * stored Context to base.openActivity.
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class RoamingNoticeClickListener implements View.OnClickListener {
	
	private final Context context;
	
	RoamingNoticeClickListener(HomeTab1Binder base, Context context) {
		this.base = base;
		this.context = context;
	}
	final HomeTab1Binder base;
	
	@Override
	public void onClick(View view) {
		// The view argument is ignored; every click produces an Intent with the same two extras.
		Intent i = new Intent();
		i.putExtra("title", "漫游须知");
		i.putExtra("url", "http://wap.portal.carrier.example/gmy/index.html");

		base.openActivity(context, i, "com.jalvoza.client.SubPageActivity");
	}
}
