/*
 * Loads the next news page when a drag ends near the bottom of the scroll view. Move events are
 * counted in loadedPages, and on finger-up the count is reset and the scroll position tested.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

class NewsScrollTouchListener implements View.OnTouchListener {
	final NewsActivity activity;

	NewsScrollTouchListener(NewsActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint({ "ClickableViewAccessibility" })
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			this.activity.loadedPages = (1 + this.activity.loadedPages);
		}

		// Load more once the user lifts the finger near the bottom after scrolling
		if ((event.getAction() == MotionEvent.ACTION_UP)
				&& (this.activity.loadedPages > 0)) {
			this.activity.loadedPages = 0;
			// The load starts once the content height is at most 1.5 × (scrollY + view height).
			// For example, with 3000 px of content in an 800 px view this holds from scrollY 1200,
			// since 1.5 × 2000 = 3000. A scrollIndex above 0 means the first page is already in.
			if ((((ScrollView) view).getChildAt(0).getMeasuredHeight() <= 1.5D
					* (view.getScrollY() + view.getHeight()))
					&& (!this.activity.loading)
					&& (this.activity.scrollIndex > 0)) {
				this.activity.loading = true;
				((TextView) this.activity.findViewById(R.id.more_news_text))
						.setText("正在加载中...");
				this.activity.loadNewsList();
			}
		}
		// Returning false leaves the touch for the scroll view to handle as usual.
		return false;
	}
}
