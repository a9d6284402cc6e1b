/*
 * Opens a web-page row by copying the row's "url" and "title" into an Intent and passing it to the
 * owning adapter with the row's package, activity and login values.
 */
package com.jalvoza.adapter;

import android.content.Intent;
import android.view.View;

import java.util.Map;

class BrowserClickListener implements View.OnClickListener {
	final MultiTypeListAdapter owner;
	private final int position;

	BrowserClickListener(MultiTypeListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("url", (String) ((Map) owner.data.get(position)).get("url"));
		intent.putExtra("title", (String) ((Map) owner.data.get(position)).get("title"));
		// All five values are read from the adapter data at click time, so the row must still be
		// at this position.
		owner.openActivityWith(owner.context, intent, (String) ((Map) owner.data.get(position)).get("package_name"),
				(String) ((Map) owner.data.get(position)).get("activity_name"), (String) ((Map) owner.data.get(position)).get("login"));
	}
}
