package com.jalvoza.client;

import android.view.MotionEvent;
import android.view.View;

/**
 * 投诉内容超过六行时，让输入框自己滚动，而不是由外层滚动视图拦截
 */
class IssueContentTouchListener implements View.OnTouchListener {

	final IssueTextWatcher watcher;

	IssueContentTouchListener(IssueTextWatcher watcher) {
		this.watcher = watcher;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.getParent().requestDisallowInterceptTouchEvent(true);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			v.getParent().requestDisallowInterceptTouchEvent(false);
		}
		return false;
	}
}
