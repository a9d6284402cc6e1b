/*
 * Reacts to page changes on the main tab screen. It slides the cursor image by twice cursorOffset
 * over 300 ms and swaps text colours and icons so the selected tab shows white text and a blue
 * icon. Selecting page 1 also refreshes the order list.
 */
package com.jalvoza.client;

import android.graphics.Color;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.jalvoza.gprs.OrderListFragment;

public class TabPageListener implements OnPageChangeListener {
    final GprsActivity activity;

    int slideDistance;
    int doubleSlide;

    public TabPageListener(GprsActivity a) {
        this.activity = a;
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
            // Selecting page 0 starts the slide at slideDistance whatever the previous page was.
            // Example: a cursorOffset of 30 gives a slide from x 60 to 0.
            ani = new TranslateAnimation(slideDistance, 0, 0F, 0F);
            activity.tab1Button.setTextColor(Color.parseColor("#ffffff"));
            activity.tab1Image.setImageResource(R.drawable.icon_234g_blue);
            activity.tab2Button.setTextColor(Color.parseColor("#d7d7d7"));
            activity.tab2Image.setImageResource(R.drawable.icon_wifi);
            break;
        case 1:
            ani = new TranslateAnimation(0, slideDistance, 0F, 0F);
              // refresh runs each time page 1 is selected, on the OrderListFragment obtained from
              // tab2View, the activity and cursorOffsetBase.
              OrderListFragment.getInstance(activity.tab2View, activity.activity, activity.cursorOffsetBase).refresh();
            activity.tab1Button.setTextColor(Color.parseColor("#d7d7d7"));
            activity.tab1Image.setImageResource(R.drawable.icon_234g);
            activity.tab2Button.setTextColor(Color.parseColor("#ffffff"));
            activity.tab2Image.setImageResource(R.drawable.icon_wifi_blue);
            break;
        }
        ani.setFillAfter(true);
        ani.setDuration(300);
        activity.cursorImage.startAnimation(ani);
    }

}
