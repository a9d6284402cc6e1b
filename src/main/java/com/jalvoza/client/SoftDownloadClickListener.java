/*
 * Download button of the voice-assistant dialog: opens the sub-page screen with a fixed download
 * url, reaching the activity through the owning search listener, then dismisses the dialog.
 */
package com.jalvoza.client;

import android.content.Intent;
import android.view.View;

import com.jalvoza.util.ShareDialog;

class SoftDownloadClickListener implements View.OnClickListener {
	final SearchClickListener owner;

	private final ShareDialog dialog;

	SoftDownloadClickListener(SearchClickListener owner, ShareDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("url", "http://wap.carrier.example/app?listener=initPage&service=page/app.download.SoftList&id=501540");
		owner.activity.navigate(owner.activity.context, intent, "com.jalvoza.client.SubPageActivity");
		// The dialog closes only after the new screen has been requested.
		dialog.dismiss();
	}
}
