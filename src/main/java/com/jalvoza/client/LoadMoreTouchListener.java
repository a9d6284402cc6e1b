/*
 * Loads the next product page from touches on the scroll view. pageIndex counts move events since
 * the last load. On finger-up, when there was at least one move, no load is running and priceIndex
 * is above pageNo, it checks how close to the bottom the view is.
 */
package com.jalvoza.client;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class LoadMoreTouchListener implements android.view.View.OnTouchListener {
	final MallPhoneActivity activity;
	LoadMoreTouchListener(MallPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			++activity.pageIndex;
			break;
		default:
		}

		if (event.getAction() == MotionEvent.ACTION_UP
				&& activity.pageIndex > 0
				&& !activity.isLoading
				&& activity.priceIndex > activity.pageNo) {
			activity.pageIndex = 0;
			ScrollView scrollView = (ScrollView) v;
			int scrollViewHeight = scrollView.getChildAt(0).getMeasuredHeight();// 滚动内容的高度
			int scrollViewScroll = scrollView.getScrollY(); // 滚动条的位置
			int viewHeight = scrollView.getHeight(); // 视图的高度
			// Example: content 3000 px tall, scrolled to 1200, with a view 800 high gives (1200 +
			// 800) * 1.5 = 3000, which is not less than 3000, so the next page loads.
			if (scrollViewHeight <= (scrollViewScroll + viewHeight) * 1.5) {
				++activity.pageNo;
				// 加载下一页
				activity.refreshList();
			}
		} else if (activity.priceIndex == activity.pageNo) {
			activity.contentView.findViewById(com.jalvoza.client.R.id.more).setVisibility(View.GONE);
		}
		// Returning false leaves the touch to the scroll view, so it still scrolls.
		return false;
	}
}
