/*
 * Toggles the sidebar on each click: it collapses when sidebarVisible is true and expands
 * otherwise.
 */
package com.jalvoza.client;

import android.view.View;

class FollowToggleListener implements View.OnClickListener {
	final Tab4Activity activity;

	FollowToggleListener(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.sidebarVisible) {
			activity.collapseSidebar();
		}
		else {
			activity.expandSidebar();
		}
	}
}
