/*
 * Tracks the pager's selected page by storing its index in the activity's atomic counter and
 * showing the matching title in the label view. Scroll callbacks do nothing.
 */
package com.jalvoza.client;

import android.view.View;
import android.widget.TextView;

class PagerPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final Tab3Activity activity;

	private final View pagerLabel;

	PagerPageChangeListener(Tab3Activity activity, View pagerLabel) {
		this.activity = activity;
		this.pagerLabel = pagerLabel;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int state) {
		// surfingTitles needs an entry for every page index reached, because the index is used
		// directly.
		activity.pageCounter.getAndSet(state);
		((TextView) pagerLabel.findViewById(R.id.tab3_surfing_viewGroup)).setText(activity.surfingTitles[state]);
	}
}
