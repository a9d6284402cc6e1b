/*
 * Moves the banner ViewPager to the page whose index is the message's what, then lets the default
 * Handler processing run. For example, what 2 shows the third page.
 */
package com.jalvoza.client;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;

class MallPageHandler extends Handler {

	final MallActivity activity;

	MallPageHandler(MallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		((ViewPager) activity.findViewById(R.id.tab1_banners))
				.setCurrentItem(msg.what);
		super.handleMessage(msg);
	}

}
