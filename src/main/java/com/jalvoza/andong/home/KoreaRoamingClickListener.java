/*
 * Responds to a click by putting a title and a page URL into a new Intent's extras and giving it
 * to base.openActivity with the stored Context.
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class KoreaRoamingClickListener implements View.OnClickListener {

	private final Context context;

	KoreaRoamingClickListener(HomeTab1Binder base, Context context) {
		this.base = base;
		this.context = context;
	}
	
	final HomeTab1Binder base;
	
	@Override
	public void onClick(View v) {

		// Only the extras are set; the Intent has no action or component until openActivity gets
		// the class-name string.
		Intent i = new Intent();
		i.putExtra("title",
				"韩国漫游资费");

		i.putExtra("url", "http://wap.portal.carrier.example/gmy/guoman_Korea.html");

		base.openActivity(context, i, "com.jalvoza.client.SubPageActivity");
	}
}
