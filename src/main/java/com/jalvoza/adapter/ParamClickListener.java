/*
 * Opens the activity named in a row's "activity_name". Its extras are the tag pairs that
 * WebApi.parseXmlTags reads from the row's trimmed "param" text.
 */
package com.jalvoza.adapter;

import android.content.Intent;
import android.view.View;

import com.jalvoza.net2.WebApi;

import java.util.HashMap;
import java.util.Map;

class ParamClickListener implements View.OnClickListener {
	final MultiTypeListAdapter owner;
	private final int position;

	ParamClickListener(MultiTypeListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		HashMap<String, String> params = WebApi.parseXmlTags(((String) ((Map) owner.data.get(position)).get("param")).trim());
		// Each parsed key becomes one String extra; HashMap iteration order is unspecified, but
		// order does not matter for extras.
		for (String key : params.keySet()) {
			intent.putExtra(key, params.get(key));
		}
		owner.openActivity(owner.context, intent, (String) ((Map) owner.data.get(position)).get("activity_name"));
	}

}
