package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

class Cartoon2ClickListener implements View.OnClickListener {
	private final ArrayList<HashMap<String, String>> links;

	private final Context context;

	final HomeTabPage owner;

	Cartoon2ClickListener(final HomeTabPage o, final ArrayList links,
			final Context context) {
		owner = o;
		this.links = links;
		this.context = context;

	}

	@Override
	public void onClick(final View v) {

		final Intent newIntent = new Intent();

		// Links is read at click time, not at construction; it needs at least three entries or
		// get(2) throws IndexOutOfBoundsException, and a missing key gives a null extra.
		newIntent.putExtra("title", links.get(2).get("title"));
		newIntent.putExtra("url", links.get(2).get("url"));

		owner.openActivityWith(context, newIntent, "com.jalvoza.client",
				"com.jalvoza.client.SubPageActivity", "0");

	}

}
