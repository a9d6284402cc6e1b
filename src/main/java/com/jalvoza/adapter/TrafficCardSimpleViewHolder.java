/*
 * Caches the icon, title and detail views of one TrafficCardSimpleAdapter row.
 */
package com.jalvoza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TrafficCardSimpleViewHolder {
	TextView titleView, detailView;
	ImageView iconView;
	final TrafficCardSimpleAdapter owner;
	
	TrafficCardSimpleViewHolder(TrafficCardSimpleAdapter owner){
		this.owner = owner ;
	}
}
