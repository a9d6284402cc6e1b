/*
 * Handles a click on the load-more control: unless a load is already running, it sets the shared
 * loading flag, shows the loading text and starts loading the news list.
 */
package com.jalvoza.client;

import android.view.View;
import android.widget.TextView;

class LoadMoreClickListener implements View.OnClickListener {
	final NewsActivity activity;

	LoadMoreClickListener(NewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!this.activity.loading) {
			// NewsLoadHandler clears this flag on either result, so clicks made before then do
			// nothing.
			this.activity.loading = true;
			((TextView) this.activity.findViewById(R.id.more_news_text))
					.setText("正在加载中...");
			this.activity.loadNewsList();
		}
	}
}
