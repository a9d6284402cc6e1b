/*
 * Caches one phone row's picture and text views for PhoneAdapter, stored as the row view's tag
 * when the row is first inflated.
 */
package com.jalvoza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PhoneViewHolder {
	ImageView image ;
	TextView title ;
	TextView price;
	TextView marketPrice;
	TextView sales;
	TextView setting;
	final PhoneAdapter owner;
	PhoneViewHolder(PhoneAdapter owner){
		this.owner=owner;
	}
}
