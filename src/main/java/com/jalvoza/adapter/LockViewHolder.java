/*
 * Caches the icon, title and traffic total views of one LockListAdapter row.
 */
package com.jalvoza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LockViewHolder {
	TextView titleView, totalView;
	ImageView iconView;
	final LockListAdapter owner;
	
	LockViewHolder(LockListAdapter owner){
		this.owner = owner ;
	}	
}
