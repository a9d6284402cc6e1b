/*
 * Slides the tab cursor image when the ViewPager selects a page. Positions 0, 1 and 2 map to x
 * offsets 0, tcOffset and one. Each selection animates from the previous tab's offset to the new
 * one over 300 ms and then stores the new position in currentTab.
 */
package com.jalvoza.client;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class GprsSortPageChangeListener implements OnPageChangeListener {

	final GprsSortActivity	activity;
	int						tcOffset	= 0;
	int						one			= 0;

	public GprsSortPageChangeListener(final GprsSortActivity activity) {
		this.activity = activity;
		// Both offsets derive from the activity's cursorOffset: for cursorOffset 20, tcOffset is
		// 40 and one is 80.
		this.tcOffset = activity.cursorOffset * 2;
		this.one = this.tcOffset * 2;
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(final int position) {
		Animation animation = null;
		switch (position) {
		case 0:
			if (this.activity.currentTab == 1) {
				animation = new TranslateAnimation(this.tcOffset, 0, 0, 0);
			} else if (this.activity.currentTab == 2) {
				animation = new TranslateAnimation(this.one, 0, 0, 0);
			}
			break;
		case 1:
			if (this.activity.currentTab == 0) {
				animation = new TranslateAnimation(0,
						this.tcOffset, 0, 0);
			} else if (this.activity.currentTab == 2) {
				animation = new TranslateAnimation(this.one, this.tcOffset, 0, 0);
			}
			break;
		case 2:
			if (this.activity.currentTab == 0) {
				animation = new TranslateAnimation(0,
						this.one, 0, 0);
			} else if (this.activity.currentTab == 1) {
				animation = new TranslateAnimation(this.tcOffset, this.one, 0, 0);
			}
			break;
		}
		this.activity.currentTab = position;
		// setFillAfter keeps the cursor at its end position once the animation finishes instead of
		// snapping back.
		animation.setFillAfter(true);
		animation.setDuration(300);
		this.activity.cursorImage.startAnimation(animation);
	}
}
