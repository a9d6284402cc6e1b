/*
 * Opens GprsAppInfoActivity for one row and passes the row's "uid" as an extra; the row map is
 * captured when the listener is made, not looked up by position.
 */
package com.jalvoza.adapter;

import android.content.Intent;
import android.view.View;

import java.util.Map;

class GprsInfoClickListener implements View.OnClickListener {
	final MultiTypeListAdapter owner;
	private final Map item;

	GprsInfoClickListener(MultiTypeListAdapter owner, Map item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("uid", (String) item.get("uid"));
		owner.openActivity(owner.context, intent, "com.jalvoza.client.GprsAppInfoActivity");
	}
}
