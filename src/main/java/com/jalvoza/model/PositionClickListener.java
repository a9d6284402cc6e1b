/*
 * Forwards a click on a row's inner button to the list's onItemClickListener, together with the
 * row position fixed at construction. That listener must be set before a click, or the call throws
 * NullPointerException.
 */
package com.jalvoza.model;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
	// 自定义按钮(部件)被点击的位置
	private final int position;
	final NoScrollListView listView;
	 
	// 构造器
	PositionClickListener(NoScrollListView listView, int position) {
		this.listView = listView;
		this.position = position;
	}
	@Override
	public void onClick(View v) {		 
		 listView.onItemClickListener.onItemAction( this.position , v );
	}
}
