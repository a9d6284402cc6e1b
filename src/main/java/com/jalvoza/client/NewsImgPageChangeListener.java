/*
 * Keeps the image viewer's page state in step with the pager. On each selection it updates
 * currentPage and pageCounter, redraws the counter text and shows detailText on the first image
 * only. The scroll callbacks are empty.
 */
package com.jalvoza.client;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

class NewsImgPageChangeListener implements ViewPager.OnPageChangeListener {
	final NewsImgActivity activity;

	NewsImgPageChangeListener(NewsImgActivity activity) {
		this.activity = activity;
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
		// position is 0-based; currentPage and the counter are 1-based, e.g. "1/5" on the first of
		// five images.
		this.activity.currentPage = position + 1;
		// pageCounter holds the 0-based position while currentPage is 1-based.
		// SaveImageClickListener subtracts 1 from currentPage to index imageViews.
		this.activity.pageCounter.getAndSet(position);
		((TextView) this.activity.findViewById(R.id.page)).setText(position + 1
				+ "/" + String.valueOf(this.activity.imageItems.size()));
		// Only the first page shows detailText.
		if (position == 0) {
			this.activity.findViewById(R.id.detail).setVisibility(View.VISIBLE);
			((TextView) this.activity.findViewById(R.id.detail))
					.setText(this.activity.detailText);
		} else {
			this.activity.findViewById(R.id.detail).setVisibility(View.GONE);
		}
	}
}
