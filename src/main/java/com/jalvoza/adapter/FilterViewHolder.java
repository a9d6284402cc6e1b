/*
 * Caches a filter row's child views, found once when FilterAdapter inflates the row and stored as
 * its tag, so rebinding skips findViewById.
 */
package com.jalvoza.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvoza.model.MyGridView;

class FilterViewHolder {
	TextView nameText ;
	ImageView arrowImage ;
	RelativeLayout panel;
	MyGridView gridView;
	final FilterAdapter owner;
	FilterViewHolder(FilterAdapter owner){
		this.owner=owner;
	}
}
