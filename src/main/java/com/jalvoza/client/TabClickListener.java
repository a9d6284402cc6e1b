/*
 * When its tab view is clicked, switches the activity's view pager to the tab index fixed at
 * construction.
 */
package com.jalvoza.client;

import android.view.View;

public class TabClickListener implements View.OnClickListener {
	
	final BusinessMainActivity activity;
	private int tabIndex;
	
	public TabClickListener(final BusinessMainActivity activity, final int tabIndex) {
		this.activity = activity;
		this.tabIndex = 0;
		this.tabIndex = tabIndex;
	}
	
    @Override
    public void onClick(final View view) {
        activity.viewPager.setCurrentItem(tabIndex);
    }
    
}
