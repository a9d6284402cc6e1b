/*
 * Caches one gift grid cell's image, title and badge views, found once when the cell is inflated.
 */
package com.jalvoza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GiftGridHolder {

	ImageView imageView;
	TextView titleView;
	TextView giftTextView;
	final GiftGridAdapter adapter;

	GiftGridHolder(GiftGridAdapter adapter){
		this.adapter = adapter;
	}
}
