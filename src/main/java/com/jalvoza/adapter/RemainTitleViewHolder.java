/*
 * Caches a title row's text view and background panel so RemainTitleAdapter can restyle recycled
 * rows directly.
 */
package com.jalvoza.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class RemainTitleViewHolder {
	TextView title ;
	LinearLayout panel;
	final RemainTitleAdapter owner;
	RemainTitleViewHolder(RemainTitleAdapter owner){
		this.owner=owner;
	}
}
