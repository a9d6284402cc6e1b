/*
 * Opens one payment channel when its view is clicked. The url, package name and activity name
 * fixed at construction go to the activity's navigate call, with "1" as the last argument. Each
 * instance serves exactly one channel.
 */
package com.jalvoza.client;

import android.content.Intent;
import android.view.View;

class PayChannelClickListener implements View.OnClickListener {
	
	final ChargeActivity activity;
	
	private final String url;
	private final String packageName;
	private final String activityName;
	
	PayChannelClickListener(final ChargeActivity activity, final String inputUrl,
			final String inputPackageName, final String inputActivityName) {
		this.activity = activity;
		url = inputUrl;
		packageName = inputPackageName;
		activityName = inputActivityName;
	}
	
	@Override
	public void onClick(final View view) {
		final Intent intent = new Intent();
		intent.putExtra("url", url);
		activity.navigate(activity.context, intent, packageName, activityName, "1");
	}
	
}
