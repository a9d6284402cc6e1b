/*
 * Handles a tap on a list row by turning the tags in the row's trimmed "param2" text into Intent
 * extras and opening the activity named in the row's "activityName2" through the owning adapter.
 */
package com.jalvoza.adapter;

import android.content.Intent;
import android.view.View;

import com.jalvoza.net2.WebApi;

import java.util.HashMap;
import java.util.Map;

class ActivityParamClickListener implements View.OnClickListener {
	final MultiTypeListAdapter owner;
	private final int position;

	ActivityParamClickListener(MultiTypeListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The row at position must be a Map whose "param2" value is a non-null String, or this
		// line throws.
		HashMap<String, String> params = WebApi.parseXmlTags(((String) ((Map) owner.data.get(position)).get("param2")).trim());
		for (String key : params.keySet()) {
			intent.putExtra(key, params.get(key));
		}
		owner.openActivity(owner.context, intent, (String) ((Map) owner.data.get(position)).get("activityName2"));
	}

}
