/*
 * Slides the tab cursor image between two tabs when the ViewPager page changes. The slide is twice
 * cursorOffset and runs for 300 ms, and the cursor stays at its end position.
 */
package com.jalvoza.client;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class PresentPageListener implements OnPageChangeListener {
    final GprsPresentActivity activity;

    int slideDistance;
    int doubleSlide;

    public PresentPageListener(GprsPresentActivity a) {
        this.activity = a;
        // Example: a cursorOffset of 40 gives slideDistance 80, so page 1 moves the cursor from x
        // 0 to 80, and page 0 moves it from 80 back to 0.
        slideDistance = activity.cursorOffset * 2;
        doubleSlide = slideDistance * 2;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        Animation ani = null;
        switch (arg0) {
        case 0:
            if (activity.currentTab == 1) {
                ani = new TranslateAnimation(slideDistance, 0, 0F, 0F);
            }
            break;
        case 1:
            if (activity.currentTab == 0) {
                ani = new TranslateAnimation(0 , slideDistance, 0F, 0F);
            }
            break;
        }
        // currentTab is updated only after the animation is chosen, because that choice compares
        // the new page with the previous tab.
        activity.currentTab = arg0;
        ani.setFillAfter(true);
        ani.setDuration(300);
        activity.cursorImage.startAnimation(ani);
    }
}
