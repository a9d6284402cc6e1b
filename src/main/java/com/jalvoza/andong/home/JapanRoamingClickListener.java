/*
 * Builds an Intent carrying a title and a page URL on each click and passes it, with the held
 * Context, to base.openActivity together with a class name.
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class JapanRoamingClickListener implements View.OnClickListener {
	/**
	 * Kept from construction so onClick can pass it on; the context of the clicked view is not
	 * used.
	 */
	private final Context context;

	JapanRoamingClickListener(HomeTab1Binder base, Context context) {
		this.base = base;
		this.context = context;
	}

	final HomeTab1Binder base;

	@Override
	public void onClick(View v) {

		Intent i = new Intent();
		i.putExtra("title", "日本漫游资费");
		i.putExtra("url", "http://wap.portal.carrier.example/gmy/guoman_Japan.html");

		base.openActivity(context, i, "com.jalvoza.client.SubPageActivity");
	}
}
