/*
 * Caches one hot grid cell's image and title views, found once per inflated cell.
 */
package com.jalvoza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HotGridHolder {

	ImageView imageView;
	TextView titleView;
	final HotGridAdapter adapter;

	HotGridHolder(HotGridAdapter adapter){
		this.adapter = adapter;
	}
}
