/*
 * Opens the news through Tab3Activity.showNews whenever the ifeng_img2 layout is tapped.
 */
package com.jalvoza.client;

import android.view.View;

class IfengImg2NewsClickListener implements View.OnClickListener {
	
	final Tab3NewsCallback callback;

	IfengImg2NewsClickListener(Tab3NewsCallback context) {
		callback = context;
	}
	@Override
	public void onClick(View v) {
		callback.activity.showNews();
	}

}
