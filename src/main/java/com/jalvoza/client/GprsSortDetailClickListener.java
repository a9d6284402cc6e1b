/*
 * Opens the detail page for the chosen sales item: the click passes the activity's selectedUrl as
 * the "url" extra and navigates to SubPageActivity by class name.
 */
package com.jalvoza.client;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class GprsSortDetailClickListener implements OnClickListener {

	final GprsSortActivity	activity;

	GprsSortDetailClickListener(final GprsSortActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final Intent intent = new Intent();
		intent.putExtra("url", this.activity.selectedUrl);

		this.activity.navigate(this.activity.context, intent, "com.jalvoza.client.SubPageActivity");
	}
}
