package com.jalvoza.client;

import android.view.View;

/**
 * Opens the news view via showNews; the tapped view is ignored.
 */
class Tab3NewsClickListener0 implements View.OnClickListener {

	final Tab3NewsCallback callback;

	Tab3NewsClickListener0(Tab3NewsCallback context) {
		callback = context;
	}

	@Override
	public void onClick(View v) {
		callback.activity.showNews();
	}

}
