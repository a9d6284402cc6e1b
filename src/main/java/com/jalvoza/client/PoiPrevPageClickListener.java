/*
 * Moves the nearby search back one page, or shows a toast on page 0. Otherwise pageNum drops by
 * one and the saved search option is sent again around the current location, e.g. going from page
 * 2 to page 1.
 */
package com.jalvoza.client;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

class PoiPrevPageClickListener implements View.OnClickListener {
	final PoiSearchActivity activity;

	PoiPrevPageClickListener(PoiSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (this.activity.pageNum == 0) {
			this.activity.showToast("已经是第一页！");
			return;
		}
		if (this.activity.pageNum > 0) {
			this.activity.pageNum = (-1 + this.activity.pageNum);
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
