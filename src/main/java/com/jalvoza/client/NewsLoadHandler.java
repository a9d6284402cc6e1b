/*
 * Applies the result of NewsLoadThread on the UI thread. Code 0 reports a failed load with a
 * toast, and code 1 wraps the fetched items in an adapter and shows them. Both cases reset the
 * more-news label and clear the loading flag so another load can start.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.jalvoza.adapter.MultiTypeListAdapter;

@SuppressLint({ "HandlerLeak" })
public class NewsLoadHandler extends Handler {
	final NewsActivity activity;

	public NewsLoadHandler(NewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			this.activity.loadingDialog.dismiss();
			this.activity.showToast("加载失败，请检查网络连接！");
			((TextView) this.activity.findViewById(R.id.more_news_text))
					.setText("显示下10条");
			this.activity.loading = false;
			break;
		case 1:
			this.activity.loadingDialog.dismiss();
			this.activity.findViewById(R.id.surfing_toplayout).setVisibility(View.VISIBLE);
			MultiTypeListAdapter adapter = new MultiTypeListAdapter(
					this.activity.hostContext, this.activity.newsItems,
					R.layout.adapter_news, new String[0], new int[0]);
			// The click listener goes on the list view as a whole and is given the new adapter to
			// look up entries by tag.
			this.activity.newsListView.setOnClickListener(new NewsItemOpenListener(this,adapter));
			
			// scrollIndex counts loaded pages. At 0 the list is emptied first; after that,
			// setAdapter gets 10 × scrollIndex as its second argument, e.g. 20 for the third page.
			if (this.activity.scrollIndex == 0) {
				this.activity.newsListView.removeAllViews();
			}
			this.activity.newsListView.setAdapter(adapter,
					10 * this.activity.scrollIndex);
			// scrollIndex advances only when items came back, so the next NewsLoadThread asks for
			// page scrollIndex + 1, e.g. page 2 after the first success.
			if (this.activity.newsItems != null) {
				this.activity.scrollIndex = (1 + this.activity.scrollIndex);
			}
			((TextView) this.activity.findViewById(R.id.more_news_text))
					.setText("显示下10条");
			this.activity.loading = false;
		}
	}
}
