/*
 * Third shopping shortcut: records the tap, then navigates to the search with the coordinates,
 * label and type, finishing the current screen.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * 购物
 */
class ShoppingEntry3Listener implements View.OnClickListener {
	final LbsActivity activity;

	ShoppingEntry3Listener(LbsActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 执行按钮操作
	 */
	@Override
	public void onClick(View v) {
		// The tap is logged by view id whether or not navigation follows.
		activity.recordStatistic(activity.context16, v.getId());
		if (activity.latitude != null && activity.longitude != null) {
			Intent i = new Intent();
			i.putExtra("latitude", String.valueOf(activity.latitude));
			i.putExtra("longitude", String
					.valueOf(activity.longitude));
			// The title comes from shopping_3 as displayed when tapped.
			i.putExtra("title", ((TextView) activity
					.findViewById(R.id.shopping_3)).getText());
			i.putExtra("type", "shopping");
			// The screen is finished only on this path, not when the location is missing.
			activity.navigate(activity.context16, i,
					"com.jalvoza.client.PoiSearchActivity");
			((Activity) activity.context16).finish();
		} else {
			activity.showToast("正在定位中，请稍等...");
		}
	}
}
