/*
 * Caches the child views of both product cells in a grid row, unsuffixed fields for the first cell
 * and fields ending in 2 for the second, so PhoneGridAdapter can refill a recycled row without
 * searching it.
 */
package com.jalvoza.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class PhoneGridViewHolder {
	LinearLayout item;
	LinearLayout item2;
	ImageView image;
	ImageView image2;
	TextView title;
	TextView title2;
	TextView price;
	TextView price2;
	TextView marketPrice;
	TextView marketPrice2;
	TextView sales;
	TextView sales2;
	TextView setting;
	TextView setting2;
	final PhoneGridAdapter owner;
	PhoneGridViewHolder(PhoneGridAdapter owner){
		this.owner=owner;
	}
}
