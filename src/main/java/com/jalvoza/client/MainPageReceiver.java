/*
 * Handles TAB1_RECEIVER broadcasts by updating the gift-count badge on the second tab, choosing
 * the branch by the type extra. getBalance shows or hides the badge according to the gift count.
 * Logout and Gift_click reset the application's stored badge to zero and hide the badge.
 */
package com.jalvoza.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class MainPageReceiver extends BroadcastReceiver {

	final MainPageActivity activity;

	MainPageReceiver(MainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("TAB1_RECEIVER")) {
			if ("getBalance".equals(intent.getStringExtra("type"))) {
				// A missing gift extra defaults to 0. For example, a gift of 3 sets the text to 3
				// and shows the badge, while 0 or less sets the text to 0 and hides it.
				int gift = intent.getIntExtra("gift", 0);
				if (gift > 0) {
					((TextView) activity.findViewById(R.id.tab2_gift_text))
							.setText(String.valueOf(gift));
					((TextView) activity.findViewById(R.id.tab2_gift_text))
							.setVisibility(View.VISIBLE);
				} else {
					((TextView) activity.findViewById(R.id.tab2_gift_text))
							.setText("0");
					((TextView) activity.findViewById(R.id.tab2_gift_text))
							.setVisibility(View.GONE);
				}

			} else if ("Logout".equals(intent.getStringExtra("type"))) { // 退出登录
				// Unlike the getBalance branch, this branch also resets the application-wide badge
				// count through updateGiftBadge.
				activity.app.updateGiftBadge(0);

				((TextView) activity.findViewById(R.id.tab2_gift_text))
						.setText("0");
				((TextView) activity.findViewById(R.id.tab2_gift_text))
						.setVisibility(View.GONE);
			} else if ("Gift_click".equals(intent.getStringExtra("type"))) { // 点击礼品区
				activity.app.updateGiftBadge(0);

				((TextView) activity.findViewById(R.id.tab2_gift_text))
						.setText("0");
				((TextView) activity.findViewById(R.id.tab2_gift_text))
						.setVisibility(View.GONE);
			}

		}
	}

}
