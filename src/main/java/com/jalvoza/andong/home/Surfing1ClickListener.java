/*
 * Forwards a click to the owning home tab page's browser opener, passing the title, url and id
 * given at construction.
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.view.View;

class Surfing1ClickListener implements View.OnClickListener {

	private final Context context;
	private final String title;
	private final String url;
	private final String id;

	final HomeTabPage owner;

	Surfing1ClickListener(final HomeTabPage homeTabPage, final Context context,
			final String title, final String url, final String id) {
		this.owner = homeTabPage;
		this.context = context;
		this.title = title;
		this.url = url;
		this.id = id;
	}

	@Override
	public void onClick(final View v) {
		// All four values are final, so every click on this instance opens the same page.
		owner.openBrowser( context,  title,  url, id);

	}

}
