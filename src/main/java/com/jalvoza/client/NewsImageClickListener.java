/*
 * Each instance is bound to one news item's id and title. On click it records a statistic for the
 * pager and opens the news image screen with those two values as extras.
 */
package com.jalvoza.client;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class NewsImageClickListener implements View.OnClickListener {
	final Tab3Activity activity;

	private final Context context;
	private final String itemId;
	private final String itemTitle;

	/**
	 * The context is stored apart from the activity and is used for both the statistic and the
	 * navigation.
	 */
	NewsImageClickListener(Tab3Activity activity, Context context, String itemId, String itemTitle) {
		this.activity = activity;
		this.context = context;
		this.itemId = itemId;
		this.itemTitle = itemTitle;
	}

	@Override
	public void onClick(View v) {
		activity.recordStatistic(context, R.id.tab3_surfing_adv_pager);
		Intent intent = new Intent();
		intent.putExtra("id", itemId);
		intent.putExtra("title", itemTitle);
		activity.navigate(context, intent, "com.jalvoza.client", "com.jalvoza.client.NewsImgActivity", "0");
	}
}
