/*
 * Forwards each tap on the ifeng_img1 news layout to showNews on the callback's Tab3Activity.
 */
package com.jalvoza.client;

import android.view.View;

class IfengImg1NewsClickListener implements View.OnClickListener {
	
	final Tab3NewsCallback callback;

	IfengImg1NewsClickListener(Tab3NewsCallback context) {
		callback = context;
	}
	
	@Override
	public void onClick(View v) {
		callback.activity.showNews();
	}

}
