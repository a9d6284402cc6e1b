/*
 * Turns a stored query string into intent extras, opens the configured target through the owning
 * page, then closes the current screen.
 */
package com.jalvoza.andong.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalvoza.net2.WebApi;

import java.util.HashMap;

class ExtrasClickListener implements View.OnClickListener {

	final AlipayPage owner;

	private final String query;

	private final Context context;

	private final String target;

	ExtrasClickListener(final AlipayPage alipayPage, final String query,
			final Context context, final String target) {
		this.owner = alipayPage;
		this.query = query;
		this.context = context;
		this.target = target;
	}

	@Override
	public void onClick(final View v) {
		final Intent newIntent = new Intent();
		// Each parsed tag becomes a string extra, and the keys are unique because they come from a
		// HashMap. An empty result still opens the target, with no extras.
		final HashMap<String, String> map = WebApi.parseXmlTags(query
				.trim());
		for (final String str : map.keySet()) {
			newIntent.putExtra(str, map.get(str));
		}
		// The context is cast to Activity and finished after the target is opened, so this
		// listener must be built with an Activity context.
		owner.openTarget(context, newIntent, target);
		((Activity) context).finish();

	}

}
