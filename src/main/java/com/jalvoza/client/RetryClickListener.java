/*
 * Reload button of the error panel set up by ListResultHandler. It hides the scroll view, shows
 * the loading dialog and reloads with the activity's current page and sort settings.
 */
package com.jalvoza.client;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final ListResultHandler handler;

	RetryClickListener(
			ListResultHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.contentView.findViewById(com.jalvoza.client.R.id.my_scrollview).setVisibility(View.GONE);
		handler.activity.loadingDialog.show();
		handler.activity.refreshList();
	}
}
