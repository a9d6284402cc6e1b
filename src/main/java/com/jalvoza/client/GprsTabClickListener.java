/*
 * Click listener that moves the activity's ViewPager to the page index fixed at construction,
 * whatever view was clicked.
 */
package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

public class GprsTabClickListener implements OnClickListener {

    private int page = 0;
    final GprsActivity activity;

    public GprsTabClickListener(GprsActivity a, int p) {
    	this.activity = a;
        this.page = p;
    }

    @Override
    public void onClick(View arg0) {
        activity.viewPager.setCurrentItem(page);
    }

}
