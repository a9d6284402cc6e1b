/*
 * Moves the nearby search forward one page. pageNum is increased and the saved search option is
 * sent again, keeping its keyword and radius, around the current location.
 */
package com.jalvoza.client;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

class PoiNextPageClickListener implements View.OnClickListener {
	final PoiSearchActivity activity;

	PoiNextPageClickListener(PoiSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// A page holding fewer than 10 results is the last one
		if (this.activity.poiItems.size() < 10) {
			this.activity.showToast("已经是最后一页！");
			return;
		}
		// Exactly 10 results means a full page, so a next page may exist.
		if (this.activity.poiItems.size() == 10) {
			this.activity.pageNum = (1 + this.activity.pageNum);
			this.activity.loadingDialog.show();
			this.activity.searchOption
					.pageNum(this.activity.pageNum);
			this.activity.searchOption.location(new LatLng(
					this.activity.latitude, this.activity.longitude));
			this.activity.poiSearch
					.searchNearby(this.activity.searchOption);
		}
	}
}
