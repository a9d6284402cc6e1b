/*
 * Tracks the banner pager. Each selection stores the position in advIndex, so the auto-scroll loop
 * carries on from there, and shows that page's title.
 */
package com.jalvoza.client;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

class NewsPageChangeListener implements ViewPager.OnPageChangeListener {
	final NewsActivity activity;
	private final View view;

	NewsPageChangeListener(NewsActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// advTitles must have an entry for every pager position, or the lookup throws
		// ArrayIndexOutOfBoundsException.
		this.activity.advIndex.getAndSet(position);
		((TextView) this.view.findViewById(R.id.surfing_viewGroup))
				.setText(this.activity.advTitles[position]);
	}
}
