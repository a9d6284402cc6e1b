/*
 * Opens LocationActivity for a row, passing a fixed map title and the row's "data" and "position"
 * strings, then finishes the hosting activity.
 */
package com.jalvoza.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Map;

class LocationClickListener implements View.OnClickListener {
	final MultiTypeListAdapter owner;
	private final int position;

	LocationClickListener(MultiTypeListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("title", "地图位置");
		intent.putExtra("data", (String) ((Map) owner.data.get(position)).get("data"));
		intent.putExtra("position", (String) ((Map) owner.data.get(position)).get("position"));
		owner.openActivityWith(owner.context, intent, "com.jalvoza.client", "com.jalvoza.client.LocationActivity", "0");
		((Activity) owner.context).finish();
	}

}
