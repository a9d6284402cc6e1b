/*
 * One instance per tab header; a click moves the activity's pager to the page index fixed at
 * construction.
 */
package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

public class GprsSortTabClickListener implements OnClickListener {

	final GprsSortActivity	activity;
	private int				index	= 0;

	public GprsSortTabClickListener(final GprsSortActivity activity, final int i) {
		this.activity = activity;
		this.index = i;
	}

	@Override
	public void onClick(final View v) {
		this.activity.pager.setCurrentItem(this.index);
	}

}
