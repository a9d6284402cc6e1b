/*
 * Caches the text view of one ChargeAdapter row so recycled rows skip findViewById.
 */
package com.jalvoza.adapter;

import android.widget.TextView;

class ChargeViewHolder {
	TextView textView;
	final ChargeAdapter owner;
	
	ChargeViewHolder(ChargeAdapter owner){
		this.owner = owner ;
	}		
}
