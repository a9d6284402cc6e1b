/*
 * Follows the business screen's view pager. On each page selection it slides the cursor image from
 * the old tab's x position to the new one over 300 ms, records the new tab on the activity and
 * highlights that tab's icon. Selecting page 1 or 2 also refreshes that page's panel once when its
 * enabled flag is set, then clears the flag. Scroll events are ignored.
 */
package com.jalvoza.client;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.jalvoza.client.mall.BusinessPanel;
import com.jalvoza.client.mall.SpecialBusinessPanel;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final BusinessMainActivity activity;
	
	int tabOffset;
	int tabOffsetDouble;
	
	public TabPageChangeListener(final BusinessMainActivity activity) {
		this.activity = activity;
		// Example of the cursor x positions: a cursorOffset of 30 puts tab 1 at 60 and tab 2 at
		// 120. Tab 0 is at 0, where leaving it starts and returning to it ends.
		this.tabOffset = activity.cursorOffset * 2;
		this.tabOffsetDouble = tabOffset * 2;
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
        // The start x comes from the previous tab, so the slide begins where the cursor was left.
        // With a cursorOffset of 30, moving from tab 2 to tab 0 runs from 120 to 0.
        switch (position) {
            case 0:
                if (activity.currentTab == 1) {
                    animation = new TranslateAnimation(tabOffset, 0, 0, 0);
                } else if (activity.currentTab == 2) {
                    animation = new TranslateAnimation(tabOffsetDouble, 0, 0, 0);
                }
                break;
            case 1:
                if (activity.currentTab == 0) {
                    animation = new TranslateAnimation(0, tabOffset, 0, 0);
                } else if (activity.currentTab == 2) {
                    animation = new TranslateAnimation(tabOffsetDouble, tabOffset, 0, 0);
                }
                // The panel refreshes only on the first visit after its flag is set, because
                // clearing the flag skips the refresh on later visits.
                if (BusinessPanel.enabled) {
                    BusinessPanel.getInstance(activity.firstPanelView, activity.context).refresh();
                    BusinessPanel.setEnabled(false);
                }
                break;
            case 2:
                if (activity.currentTab == 0) {
                    animation = new TranslateAnimation(0, tabOffsetDouble, 0, 0);
                } else if (activity.currentTab == 1) {
                    animation = new TranslateAnimation(tabOffset, tabOffsetDouble, 0, 0);
                }
                if (SpecialBusinessPanel.enabled) {
                	SpecialBusinessPanel.getInstance(activity.secondPanelView, activity.context).refresh();
                	SpecialBusinessPanel.setEnabled(false);
                }
                break;
        }
        // currentTab is updated only after the switch, because the switch needs the old value to
        // pick the start x.
        activity.currentTab = position;
        updateTabIcons(position);
        animation.setFillAfter(true);//True:图片停在动画结束位置
        animation.setDuration(300);
        activity.cursorImage.startAnimation(animation);
	}
	
	/**
	 * Resets all three tab icons to their default images, then swaps in the blue icon for the
	 * given index. An index outside 0 to 2 leaves all three at their defaults.
	 */
	public void updateTabIcons(final int index) {
		activity.tab1Image.setImageResource(R.drawable.icon_business_tab1);
		activity.tab2Image.setImageResource(R.drawable.icon_business_tab2);
		activity.tab3Image.setImageResource(R.drawable.icon_business_tab3);
		if (index == 0) {
			activity.tab1Image.setImageResource(R.drawable.icon_business_tab1_blue);
		} else if (index == 1) {
			activity.tab2Image.setImageResource(R.drawable.icon_business_tab2_blue);
		} else if (index == 2) {
			activity.tab3Image.setImageResource(R.drawable.icon_business_tab3_blue);
		}
	}

}
