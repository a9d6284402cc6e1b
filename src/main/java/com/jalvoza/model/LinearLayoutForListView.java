/*
 * Lays out every item of a MultiTypeListAdapter as a child of this LinearLayout, without view
 * recycling: setAdapter stores the adapter and at once builds and inserts all item views.
 */
package com.jalvoza.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvoza.adapter.MultiTypeListAdapter;

/**
 * 以LinearLayout方式展示适配器中的列表项
 */
public class LinearLayoutForListView extends LinearLayout {

	private MultiTypeListAdapter adapter;
	private OnClickListener clickListener = null;

	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public LinearLayoutForListView(Context context) {
		super(context);
	}

	/**
	 * Items fill child slots from index on and get the listener stored at call time, so
	 * setOnClickListener must come first; index may not exceed the current child count.
	 */
	public void addViews(int index) {
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			View itemView = adapter.getView(i, null, null);
			itemView.setOnClickListener(clickListener);
			addView(itemView, i + index);
		}
	}

	public MultiTypeListAdapter getAdpater() {
		return this.adapter;
	}

	public void setAdapter(MultiTypeListAdapter adapter, int index) {
		this.adapter = adapter;
		addViews(index);
	}

	public OnClickListener getOnClickListener() {
		return this.clickListener;
	}

	@Override
	public void setOnClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}
}
