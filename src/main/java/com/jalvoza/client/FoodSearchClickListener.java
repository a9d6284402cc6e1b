/*
 * On click, clears the map markers and, once a location fix exists, opens the POI search screen
 * with a fixed title, type "food" and the last coordinates.
 */
package com.jalvoza.client;

import android.content.Intent;
import android.view.View;

class FoodSearchClickListener implements View.OnClickListener {
	final Tab4Activity activity;

	FoodSearchClickListener(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.clearMarkers();
		// Without both coordinates the search screen would get no position, so the click stops
		// after a toast.
		if (activity.lastLatitude == null || activity.lastLongitude == null) {
			activity.showToast("正在定位中，请稍等...");
			return;
		}
		else {
			Intent intent = new Intent();
			intent.putExtra("title", "中餐厅");
			intent.putExtra("type", "food");
			// Coordinates travel as strings, so 29.5 is sent as "29.5".
			intent.putExtra("latitude", String.valueOf(activity.lastLatitude));
			intent.putExtra("longitude", String.valueOf(activity.lastLongitude));
			activity.navigate(activity.context, intent, "com.jalvoza.client.PoiSearchActivity");
		}
	}
}
