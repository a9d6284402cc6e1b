package com.jalvoza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one navigation grid cell's image and title views, found once per inflated cell.
 */
class NavGridHolder {

	ImageView imageView;
	TextView titleView;
	final NavGridAdapter adapter;

	NavGridHolder(NavGridAdapter adapter){
		this.adapter = adapter;
	}
}
