/*
 * Caches the icon, title, detail, use-type and buy-type views of one TrafficCardAdapter row.
 */
package com.jalvoza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TrafficCardViewHolder {
	TextView titleView, detailView,useTypeView, buyTypeView;
	ImageView iconView;
	final TrafficCardAdapter owner;
	
	TrafficCardViewHolder(TrafficCardAdapter owner){
		this.owner = owner ;
	}	
}
