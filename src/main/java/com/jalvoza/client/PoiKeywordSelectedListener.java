/*
 * Starts a nearby search whenever a keyword is picked from the type spinner. It shows the loading
 * dialog, stores the keyword as title, resets paging to the first page and searches around the
 * activity's latitude and longitude.
 */
package com.jalvoza.client;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.model.LatLng;

class PoiKeywordSelectedListener implements AdapterView.OnItemSelectedListener {
	final PoiSearchActivity activity;

	PoiKeywordSelectedListener(PoiSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		this.activity.loadingDialog.show();
		
		this.activity.title = this.activity.typeSpinner.getSelectedItem()
				.toString();
		this.activity.searchOption
				.keyword(this.activity.title);
		// A new search starts again at the first page.
		this.activity.pageNum = 0;
		this.activity.searchOption.pageNum(0);
		// The location is rebuilt from the current coordinates on every search, so a changed
		// position is picked up.
		this.activity.searchOption.location(new LatLng(
				this.activity.latitude, this.activity.longitude));
		this.activity.poiSearch.searchNearby(this.activity.searchOption);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
