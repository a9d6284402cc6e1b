/*
 * Caches one grid cell's image and title views, found once per inflated cell.
 */
package com.jalvoza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GridHolder {

	ImageView imageView;
	TextView titleView;
	final GridAdapter adapter;

	GridHolder(GridAdapter adapter){
		this.adapter = adapter;
	}
}
