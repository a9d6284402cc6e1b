/*
 * Restarts the nearby search at the first page with a new radius whenever one is picked from the
 * distance spinner.
 */
package com.jalvoza.client;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.model.LatLng;

class PoiRadiusSelectedListener implements AdapterView.OnItemSelectedListener {
	final PoiSearchActivity activity;

	PoiRadiusSelectedListener(PoiSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		this.activity.loadingDialog.show();
		// The spinner item must be digits followed by the unit suffix removed here, so "500米"
		// gives a radius of 500. Any other text makes parseInt throw NumberFormatException.
		int i = Integer.parseInt(this.activity.distanceSpinner
				.getSelectedItem().toString().replace("米", ""));
		this.activity.searchOption.radius(i);
		// A new search starts again at the first page.
		this.activity.pageNum = 0;
		this.activity.searchOption.pageNum(0);
		this.activity.searchOption.location(new LatLng(
				this.activity.latitude, this.activity.longitude));
		this.activity.poiSearch.searchNearby(this.activity.searchOption);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
